/*
 * Opens the page viewer with an "act_page" index and checks which asset page it shows as it steps,
 * that stepping past either end or pressing start finishes it, and that each page's asset stream
 * is closed. It also checks that only the third page asks for an ad, and that the zoom view fits,
 * clamps and pans the page. The helpers build raw multi-touch events and read the view's image
 * matrix, so the checks follow TouchImageView's own arithmetic.
 */
package it.galdetix.city02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.res.android.Registries;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

	/**
	 * The extra is a zero-based index, while the asset names are one-based: index 5 shows
	 * img/page_6.png.
	 */
	private static PageActivity open(int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class).putExtra("act_page", page);
		return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
	}

	/**
	 * The asset is decoded fresh and compared pixel by pixel, so the check holds only while the
	 * view shows that asset's bitmap unaltered.
	 */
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
		// Index 5 shows page 6; right goes to 7, and two lefts go back to 5.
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
		// Index 0 is the first page and index 39 the last, page 40, so one step outward from
		// either one ends the activity.
		PageActivity first = open(0);
		assertTrue(shows(first, 1));
		first.findViewById(R.id.left).performClick();
		assertTrue(first.isFinishing());

		PageActivity last = open(39);
		assertTrue(shows(last, 40));
		last.findViewById(R.id.right).performClick();
		assertTrue(last.isFinishing());
	}

	// Asset ids are handed out in turn, so every asset opened between two of the test's own is one
	// that the pages opened.
	private static long assetId(PageActivity activity) throws Exception {
		// The probe stream is closed at once, so the test's own opens leave nothing registered.
		AssetManager.AssetInputStream in = (AssetManager.AssetInputStream) activity.getAssets().open("img/page_1.png");
		long id = in.getNativeAsset();
		in.close();
		return id;
	}

	@Test
	public void steppingThroughPagesClosesEachPageStream() throws Exception {
		PageActivity activity = open(0);
		long before = assetId(activity);
		// Five rights and one left make six page changes. Each change opens at least one asset, so
		// at least six ids fall between the two probes and after − before is at least 7.
		for (int i = 0; i < 5; i++) activity.findViewById(R.id.right).performClick();
		activity.findViewById(R.id.left).performClick();
		long after = assetId(activity);
		assertTrue(after - before > 6);
		// An id still found in the registry belongs to a stream left open, so every id in between
		// must come back null.
		for (long id = before + 1; id < after; id++) assertNull(Registries.NATIVE_ASSET_REGISTRY.peekNativeObject(id));
	}

	@Test
	public void onlyTheThirdPageAsksForAnAd() {
		// Index 1 shows page 2, which must not ask for an ad; one step right reaches page 3, which
		// must.
		PageActivity activity = open(1);
		assertFalse(askedForAd());
		activity.findViewById(R.id.right).performClick();
		assertTrue(askedForAd());
	}

	// Pointers 0 and 1 at (x0, y0) and (x1, y1); a single pointer when only x0 and y0 are given.
	private static void touch(TouchImageView view, int action, float... xy) {
		// Coordinates come in x, y pairs, so count is half the array's length and a trailing odd
		// value is ignored.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The coordinates are given raw, with no transform, so they land on the view exactly where
		// they are given.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	// Spreads (or pinches) two fingers around the view's centre, from a distance of `from` to `to`
	// on each axis.
	private static void spread(TouchImageView view, float from, float to) {
		float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, cx - from, cy - from);
		// The shifted 1 puts pointer index 1 into the action, marking the second finger as the one
		// going down.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				cx - from, cy - from, cx + from, cy + from);
		for (int step = 1; step <= 10; step++) {
			// The distance moves in ten even steps; from 100 to 50, step 1 gives 95 and step 10
			// gives 50.
			float d = from + (to - from) * step / 10;
			touch(view, MotionEvent.ACTION_MOVE, cx - d, cy - d, cx + d, cy + d);
		}
		// Lifting pointer 1 leaves pointer 0, which TouchImageView takes as the new drag origin
		// before the final ACTION_UP.
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				cx - to, cy - to, cx + to, cy + to);
		touch(view, MotionEvent.ACTION_UP, cx - to, cy - to);
	}

	private static float scale(TouchImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private static RectF pageOnScreen(TouchImageView view) {
		RectF page = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
		view.getImageMatrix().mapRect(page);
		return page;
	}

	@Test
	public void twoFingersZoomUpToFourTimesTheFitAndOneFingerMovesWithinTheEdges() {
		PageActivity activity = open(0);
		TouchImageView view = (TouchImageView) activity.findViewById(R.id.page);
		// The scale is read before any touch, so it is the fitted scale.
		float fit = scale(view);
		RectF fitted = pageOnScreen(view);
		assertEquals(view.getWidth() / 2f, fitted.centerX(), 0.5f);
		assertEquals(view.getHeight() / 2f, fitted.centerY(), 0.5f);
		assertTrue(fitted.width() <= view.getWidth() + 0.5f && fitted.height() <= view.getHeight() + 0.5f);

		// Pinching in asks for half the fit, but the listener clamps the target at fitScale, so
		// the scale stays exactly at fit.
		spread(view, 100, 50);
		assertEquals(fit, scale(view), 0.0001f);

		// The distance grows only 1.3 times, so the new scale lies strictly between the fit and
		// the cap.
		spread(view, 100, 130);
		float zoomed = scale(view);
		assertTrue(zoomed > fit && zoomed < 4 * fit);

		// Going from 60 to 1000 asks for about 16.7 times the scale, so the clamp holds it at four
		// times the fit.
		spread(view, 60, 1000);
		assertEquals(4 * fit, scale(view), 0.0001f);

		RectF before = pageOnScreen(view);
		// The 20 and 10 pixel shift survives keepInside only while the zoomed page overhangs the
		// view on both axes by more than that.
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		touch(view, MotionEvent.ACTION_MOVE, 120, 110);
		assertEquals(before.left + 20, pageOnScreen(view).left, 0.01f);
		assertEquals(before.top + 10, pageOnScreen(view).top, 0.01f);
		// The large drag pushes the page right and down; shift then returns −start on each axis,
		// snapping left and top to 0.
		touch(view, MotionEvent.ACTION_MOVE, 5000, 5000);
		touch(view, MotionEvent.ACTION_UP, 5000, 5000);
		RectF moved = pageOnScreen(view);
		assertEquals(0, moved.left, 0.01f);
		assertEquals(0, moved.top, 0.01f);

		// A new page goes through setImageBitmap, which calls fit and resets any zoom to the
		// fitted scale.
		activity.findViewById(R.id.right).performClick();
		assertEquals(fit, scale(view), 0.0001f);
	}
}
