/*
 * Drives the main menu. onCreate lays out the logo, a square cover image and three buttons, all
 * scaled from a 540-pixel-tall design by the screen height. Three click handlers each launch one
 * other screen: the thumbnail grid, the page viewer at its first page, or the credits. NR_IMAGES
 * is the page count that the viewer and the thumbnail adapter also read, so it must match the
 * number of page images in the assets.
 */
package it.galdetix.city02;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MenuActivity extends Activity {
	
	// static variables
	public static final int NR_IMAGES = 40;
	public static final String APP_CODE = "74F9H2";
	
	// variables
	private DisplayMetrics dm;
	private float DENSITY;
	private int HEIGHT;
	private int WIDTH;
	private float CONV_FACTOR;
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
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Get screen values
    	dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	DENSITY = dm.density;
    	HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
    	WIDTH = getWindowManager().getDefaultDisplay().getWidth();
    	
    	// define conversion factor (from a screen height of 540)
    	CONV_FACTOR = (float) (HEIGHT / 540.0);
    	// The image factor cancels the density already present in intrinsic drawable sizes,
    	// leaving only the height ratio.
    	IMG_CONV_FACTOR = CONV_FACTOR / DENSITY;
    	
    	// Change size and configure logo image
		Drawable logo = getResources().getDrawable(R.drawable.logo);
        Bitmap img_logo = Bitmap.createScaledBitmap(
        		BitmapFactory.decodeResource(getResources(), R.drawable.logo), 
        		(int) (logo.getIntrinsicWidth() * IMG_CONV_FACTOR), 
        		(int) (logo.getIntrinsicHeight() * IMG_CONV_FACTOR), true);
    	ImageView iv_logo = (ImageView) findViewById(R.id.logo);
    	iv_logo.setImageBitmap(img_logo);
    	
    	// Change size of cover image
    	ImageView iv_cover = (ImageView) findViewById(R.id.cover);
    	// The cover is square, 250 design units per side, which is 500 by 500 px on a 1080 px tall
    	// screen.
    	LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams((int) (CONV_FACTOR * 250), (int) (CONV_FACTOR * 250));
		parms.gravity = Gravity.CENTER;
		iv_cover.setLayoutParams(parms);
    	    	
    	// Preview button
    	Button b_preview = (Button) findViewById(R.id.button_preview);
    	b_preview.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * CONV_FACTOR);
		// A fresh params object is made for each button so each view holds its own. All three
		// buttons share the 300-unit width and 18-unit text.
		parms = new LinearLayout.LayoutParams((int) (CONV_FACTOR * 300), LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.gravity = Gravity.CENTER;
		b_preview.setLayoutParams(parms);
		
		// Browse button
    	Button b_browse = (Button) findViewById(R.id.button_browse);
    	b_browse.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * CONV_FACTOR);
		parms = new LinearLayout.LayoutParams((int) (CONV_FACTOR * 300), LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.gravity = Gravity.CENTER;
		b_browse.setLayoutParams(parms);
		
		// Credits button
    	Button b_credits = (Button) findViewById(R.id.button_credits);
    	b_credits.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * CONV_FACTOR);
		parms = new LinearLayout.LayoutParams((int) (CONV_FACTOR * 300), 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.gravity = Gravity.CENTER;
		b_credits.setLayoutParams(parms);
	}
    
    public void showPagesPreview(View view) {
    	// No extras are passed; the preview screen needs only the display size.
    	Intent i = new Intent(this, PagesPreviewActivity.class);
	    startActivity(i);
    }
    
	// Opens the instruction pages at the first page
	public void showInstruction(View view) {
		Intent i = new Intent(this, PageActivity.class);
		// This is a zero-based index, for which PageActivity loads img/page_1.png.
		i.putExtra("act_page", 0);
	    startActivity(i);
	}
    
	// Credits button showed on Menu
	public void showCredits(View view) {
		// This activity is not finished, so closing the credits lands back on the menu.
		Intent i = new Intent(this, CreditsActivity.class);
		startActivity(i);
		
	}
    
}
