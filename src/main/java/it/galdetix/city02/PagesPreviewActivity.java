/*
 * Presents a thumbnail grid of every page under the logo; tapping a cell opens the page viewer at
 * that page. onCreate scales the logo from a 540-pixel-tall design and gives the grid the height
 * left beneath it. It hands the cells to PagesPreviewImageAdapter, whose positions equal the
 * zero-based page indices the viewer expects. The start image under the grid is sized here, and
 * startPage closes the screen.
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PagesPreviewActivity extends Activity {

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
        setContentView(R.layout.grid_layout);
        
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
        Bitmap img_logo = Bitmap.createScaledBitmap(
        		BitmapFactory.decodeResource(getResources(), R.drawable.logo), 
        		(int) (logo.getIntrinsicWidth() * IMG_CONV_FACTOR), 
        		(int) (logo.getIntrinsicHeight() * IMG_CONV_FACTOR), true);
    	ImageView iv_logo = (ImageView) findViewById(R.id.logo);
    	iv_logo.setImageBitmap(img_logo);
    	
    	// Change height of grid view
    	int grid_height = HEIGHT - (int) (logo.getIntrinsicHeight() * IMG_CONV_FACTOR) - (int) (CONV_FACTOR * 56);
    	
    	// The grid gets what is left after the scaled logo and 56 design units. At 1080 px tall
    	// with a 200 px logo, that is 1080 - 200 - 112 = 768 px.
    	GridView gridView = (GridView) findViewById(R.id.grid_view);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, grid_height);
		parms.gravity = Gravity.CENTER;
		gridView.setLayoutParams(parms);
		
        // Column width in pixels, 180 at a factor of 2.0.
        gridView.setColumnWidth((int) (90 * CONV_FACTOR));
        gridView.setAdapter(new PagesPreviewImageAdapter(this));
        gridView.setOnItemClickListener(new OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View v, 
        			int position, long id) {
        		// The application context only names the target class; startActivity is still
        		// called on this activity.
        		Intent i = new Intent(getApplicationContext(), PageActivity.class);
        		// The grid position is already zero-based, so cell 0 opens page_1.png.
        		i.putExtra("act_page", position);
        		startActivity(i);
            }
        });
        
        // Start button
        ImageView iv_start = (ImageView) findViewById(R.id.start);
        // The start image is 120 by 50 design units.
        parms = new LinearLayout.LayoutParams((int) (CONV_FACTOR * 120), (int) (CONV_FACTOR * 50));
		parms.gravity = Gravity.CENTER;
		iv_start.setLayoutParams(parms);
	}

	// Blank button showed on PagePreview
	public void startPage(View view) {
		// Finishing returns to the menu, which stays underneath this screen.
		finish();
	}
}
