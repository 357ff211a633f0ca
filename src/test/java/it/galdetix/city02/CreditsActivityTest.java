/*
 * Builds the credits screen through setup and checks that each credit view shows its string
 * resource and that the app-code text holds the menu's app code. It then presses OK, expects the
 * activity to finish, and checks the ad calls logged during the run.
 */
package it.galdetix.city02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CreditsActivityTest {

	@Test
	public void showsTheCreditsAndAnAdAndOkClosesAndTearsAdsDown() {
		CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
		// The two arrays are paired by index, so views[i] must show texts[i]; an entry added to
		// one needs its partner at the same place in the other.
		int[] views = { R.id.text_appcode, R.id.title_owner, R.id.text_owner, R.id.title_galdetix,
				R.id.text_galdetix, R.id.title_ferrazzi, R.id.text_ferrazzi };
		int[] texts = { R.string.text_appcode, R.string.title_owner, R.string.text_owner, R.string.title_galdetix,
				R.string.text_galdetix, R.string.title_ferrazzi, R.string.text_ferrazzi };
		for (int i = 0; i < views.length; i++) {
			assertEquals(credits.getString(texts[i]), ((TextView) credits.findViewById(views[i])).getText().toString());
		}
		assertTrue(credits.getString(R.string.text_appcode).contains(MenuActivity.APP_CODE));

		credits.findViewById(R.id.button_ok).performClick();
		assertTrue(credits.isFinishing());
		List<String> adCalls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdBuddiz")) {
			// Only the first word of each message is kept, so "cacheAds for … with key …" reduces
			// to "cacheAds" and the activity name and key never matter.
			adCalls.add(item.msg.split(" ")[0]);
		}
		// The list must match exactly, so a missing, extra, repeated or reordered call fails the
		// test.
		assertEquals(List.of("cacheAds", "showAd", "onDestroy"), adCalls);
	}
}
