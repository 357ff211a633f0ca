/*
 * Shows one full-size page image at a time in a zoomable view, with a row of three navigation
 * images below it. onCreate reads the zero-based act_page index from the launching intent and
 * prepares the ad SDK. disposeLayout then sizes the views and calls showPage. previousPage and
 * nextPage move act_page by one and reload, finishing the screen once the index leaves 0 to
 * NR_IMAGES - 1. startPage finishes at once, back to whichever screen launched the viewer.
 */
package it.galdetix.city02;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class PageActivity extends Activity {

	// Logging tag
	private static final String TAG = "GaldeTix";
	
	// variables
	private DisplayMetrics dm;
	private float DENSITY;
	private int HEIGHT;
	private int WIDTH;
	private float CONV_FACTOR;
	private float IMG_CONV_FACTOR;
	/**
	 * Zero-based index of the shown page; the asset file number is one higher.
	 */
	private int act_page = 0;

	private TouchImageView touch;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// set no screen title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set fullscreen mode
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set portrait mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);

		// Get screen values
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		DENSITY = dm.density;
		HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		WIDTH = getWindowManager().getDefaultDisplay().getWidth();

		// define conversion factor (from a screen height of 540)
		CONV_FACTOR = (float) (HEIGHT / 540.0);
		IMG_CONV_FACTOR = CONV_FACTOR / DENSITY;

		// get params from intent
		Bundle params = getIntent().getExtras();
		// Both launchers in this code put act_page, so the extras bundle is expected to hold it.
		act_page = params.getInt("act_page");

		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
			
		disposeLayout();
	}

	private void disposeLayout() {
		// Change screen layout
		touch = (TouchImageView) findViewById(R.id.page);
		touch.setMaxZoom(4f);
		// The page fills the width and all of the height except a 40-unit bar. At 1080 px tall the
		// bar is 80 px and the page 1000 px.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(WIDTH, (int) (HEIGHT - (CONV_FACTOR * 40)));
		touch.setLayoutParams(parms);

		ImageView left = (ImageView) findViewById(R.id.left);
		// The three navigation images split the bar into equal thirds of the width.
		parms = new LinearLayout.LayoutParams(WIDTH / 3, (int) (CONV_FACTOR * 40));
		left.setLayoutParams(parms);

		ImageView start = (ImageView) findViewById(R.id.start);
		parms = new LinearLayout.LayoutParams(WIDTH / 3, (int) (CONV_FACTOR * 40));
		start.setLayoutParams(parms);

		ImageView right = (ImageView) findViewById(R.id.right);
		parms = new LinearLayout.LayoutParams(WIDTH / 3, (int) (CONV_FACTOR * 40));
		right.setLayoutParams(parms);

		// Load images
		showPage(act_page);
	}

	private void showPage(int nr_page) {
		// Try-with-resources closes the asset stream; for example, index 4 opens img/page_5.png.
		try (InputStream stream = getAssets().open("img/page_" + (nr_page + 1) + ".png")) {
			Drawable drawImage = Drawable.createFromStream(stream, null);
			// The cast expects a bitmap asset. Any exception lands in the empty catch and the view
			// keeps its previous image.
			Bitmap bm = ((BitmapDrawable) drawImage).getBitmap();
			touch.setImageBitmap(bm);
		} catch (Exception e) {
		}
		// show an ad on the third page
		if (nr_page == 2) {
			AdBuddiz.showAd(this);
		}
	}

	// Left button showed on page
	public void previousPage(View view) {
		act_page--;
		// Stepping back from page 0 closes the viewer instead of loading index -1.
		if (act_page < 0) {
			finish();
		} else {
			showPage(act_page);
		}
	}

	// Right button showed on page
	public void nextPage(View view) {
		act_page++;
		// Equality is enough, because the index grows by one per call from at most NR_IMAGES - 1.
		if (act_page == MenuActivity.NR_IMAGES) {
			finish();
		} else {
			showPage(act_page);
		}
	}

	// Blank button showed on page
	public void startPage(View view) {
		finish();
	}

}
