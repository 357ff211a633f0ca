/*
 * Checks that the launcher entry opens the menu and that each of its three buttons starts the
 * expected activity, with browse opening page index 0. A second test fixes the screen
 * configuration and checks the pixel sizes that the menu gives its cover, logo and buttons.
 */
package it.galdetix.city02;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void launcherOpensMenuWhoseButtonsStartPreviewPagesAndCredits() {
		// The launch intent is resolved through the package manager, so the manifest's launcher
		// entry is under test and not just the class; the same intent is then handed to the built
		// activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("it.galdetix.city02");
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();

		menu.findViewById(R.id.button_preview).performClick();
		// Each click is checked straight after it, so every queued start is read by the check that
		// belongs to its button.
		assertEquals(PagesPreviewActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		menu.findViewById(R.id.button_browse).performClick();
		Intent pages = shadowOf(menu).getNextStartedActivity();
		assertEquals(PageActivity.class.getName(), pages.getComponent().getClassName());
		// The -1 default makes a missing extra fail instead of passing as 0.
		assertEquals(0, pages.getIntExtra("act_page", -1));

		menu.findViewById(R.id.button_credits).performClick();
		assertEquals(CreditsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	// A 1080-pixel-high screen is twice the 540-pixel reference, so every size doubles.
	@Test
	@Config(qualifiers = "w540dp-h1080dp-mdpi")
	public void coverAndButtonsScaleFromThe540PixelReference() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

		// At mdpi one dp is one pixel, so the qualifiers give a 1080-pixel height, and each
		// asserted size is twice its reference: 500 here means a 250-pixel cover at 540.
		assertEquals(500, menu.findViewById(R.id.cover).getLayoutParams().width);
		assertEquals(500, menu.findViewById(R.id.cover).getLayoutParams().height);
		// The logo is checked by its measured width rather than its layout params, which only has
		// a value after setup has laid the view out.
		assertEquals(480, menu.findViewById(R.id.logo).getWidth());
		for (int id : new int[] { R.id.button_preview, R.id.button_browse, R.id.button_credits }) {
			Button button = (Button) menu.findViewById(id);
			assertEquals(600, button.getLayoutParams().width);
			// getTextSize reports pixels, so 36 is twice an 18-pixel reference; the tolerance
			// absorbs float rounding.
			assertEquals(36f, button.getTextSize(), 0.01f);
		}
	}
}
