package it.galdetix.city02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

	private static PageActivity open(int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class).putExtra("act_page", page);
		return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
	}

	private static boolean shows(PageActivity activity, int page) throws Exception {
		TouchImageView touch = (TouchImageView) activity.findViewById(R.id.page);
		return ((BitmapDrawable) touch.getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeStream(activity.getAssets().open("img/page_" + page + ".png")));
	}

	private static boolean askedForAd() {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdBuddiz")) {
			if (item.msg.startsWith("showAd")) return true;
		}
		return false;
	}

	@Test
	public void showsPageNPlusOneAndStepsWithNextPreviousAndStart() throws Exception {
		PageActivity activity = open(5);
		assertTrue(shows(activity, 6));
		activity.findViewById(R.id.right).performClick();
		assertTrue(shows(activity, 7));
		activity.findViewById(R.id.left).performClick();
		activity.findViewById(R.id.left).performClick();
		assertTrue(shows(activity, 5));
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.start).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void steppingBeforeTheFirstOrPastTheLastPageCloses() throws Exception {
		PageActivity first = open(0);
		assertTrue(shows(first, 1));
		first.findViewById(R.id.left).performClick();
		assertTrue(first.isFinishing());

		PageActivity last = open(39);
		assertTrue(shows(last, 40));
		last.findViewById(R.id.right).performClick();
		assertTrue(last.isFinishing());
	}

	@Test
	public void onlyTheThirdPageAsksForAnAd() {
		PageActivity activity = open(1);
		assertFalse(askedForAd());
		activity.findViewById(R.id.right).performClick();
		assertTrue(askedForAd());
	}
}
