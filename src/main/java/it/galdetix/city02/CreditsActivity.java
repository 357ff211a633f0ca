/*
 * Shows the credits screen. onCreate inflates the credits layout and measures the display. It then
 * rescales the logo, every text block and the OK button in proportion to screen height, and asks
 * AdBuddiz to show an ad. Sizes are written in units for a 540-pixel-tall screen and multiplied by
 * CONV_FACTOR, so the layout keeps its proportions at any height. closeActivity ends the screen
 * and then releases the ad SDK.
 */
package it.galdetix.city02;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class CreditsActivity extends Activity {

	// variables
	private DisplayMetrics dm;
	private float DENSITY;
	private int HEIGHT;
	private int WIDTH;
	/**
	 * Ratio of the real screen height to 540. All layout sizes here are multiplied by it, so a
	 * 1080-pixel-tall screen gives 2.0 and a 300 width becomes 600 pixels.
	 */
	private float CONV_FACTOR;
	/**
	 * CONV_FACTOR divided by density. It is used only for bitmap sizes, whose intrinsic dimensions
	 * already include density scaling.
	 */
	private float IMG_CONV_FACTOR;		
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// set no screen title
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// set fullscreen mode
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	// set portrait mode
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	
        // Window features must be requested before content is set, so the title, fullscreen and
        // orientation calls come before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits);
        
        // Get screen values
    	dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	DENSITY = dm.density;
    	HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
    	WIDTH = getWindowManager().getDefaultDisplay().getWidth();
    	
    	// define conversion factor (from a screen height of 540)
    	CONV_FACTOR = (float) (HEIGHT / 540.0);
    	IMG_CONV_FACTOR = CONV_FACTOR / DENSITY;
    	
    	// Change size and configure logo image
		Drawable logo = getResources().getDrawable(R.drawable.logo);
        // Multiplying the intrinsic size by CONV_FACTOR / DENSITY cancels density and keeps only
        // the height ratio. At 1080 px tall and density 2.0 the factor is 1.0, so a 200 px logo
        // stays 200 px.
        Bitmap img_logo = Bitmap.createScaledBitmap(
        		BitmapFactory.decodeResource(getResources(), R.drawable.logo), 
        		(int) (logo.getIntrinsicWidth() * IMG_CONV_FACTOR), 
        		(int) (logo.getIntrinsicHeight() * IMG_CONV_FACTOR), true);
    	ImageView iv_logo = (ImageView) findViewById(R.id.logo);
    	iv_logo.setImageBitmap(img_logo);
    	
    	// Change text size and width of gui objects
    	formatTextView(R.id.text_appcode, 18, 300);
    	// Titles use 22 and body text 18 in 540-scale units. Every block shares the 300 width so
    	// they line up centred.
    	formatTextView(R.id.title_owner, 22, 300);
    	formatTextView(R.id.text_owner, 18, 300);
    	formatTextView(R.id.title_galdetix, 22, 300);
    	formatTextView(R.id.text_galdetix, 18, 300);
    	formatTextView(R.id.title_ferrazzi, 22, 300);
    	formatTextView(R.id.text_ferrazzi, 18, 300);
    	
    	// Ok button
    	Button b_ok = (Button) findViewById(R.id.button_ok);
    	// The size is given in raw pixels so CONV_FACTOR alone decides it; at a factor of 2.0 this
    	// is 36 px.
    	b_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, CONV_FACTOR * 18);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams((int) (CONV_FACTOR * 300), LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.gravity = Gravity.CENTER;
		b_ok.setLayoutParams(parms);
		
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		// cacheAds starts loading ads before showAd asks to display one over this screen.
		AdBuddiz.cacheAds(this);
		AdBuddiz.showAd(CreditsActivity.this);
	}
    
    /**
     * Passes null so each block keeps the text set in the layout.
     */
    private void formatTextView(int R_TextView, float size, int width) {
    	formatTextView(R_TextView, size, width, null);
    }
	
	private void formatTextView(int R_TextView, float size, int width, String text) {
		TextView tv = (TextView) findViewById(R_TextView);
    	tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, CONV_FACTOR * size);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams((int) (CONV_FACTOR * width), LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.gravity = Gravity.CENTER;
		tv.setLayoutParams(parms);
		
		// Null leaves the layout's own text untouched.
		if (text != null) tv.setText(text);
		
		// Lets links inside the text respond to taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	// Close button showed on page
	public void closeActivity(View view) {
		finish();
		// Called after finish, so the SDK is released when the user leaves through the OK button.
		AdBuddiz.onDestroy();
	}
    
}
