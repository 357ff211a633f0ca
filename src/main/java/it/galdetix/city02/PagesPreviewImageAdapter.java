/*
 * Supplies the thumbnail grid with one cell per page, NR_IMAGES in all. Each cell is built fresh
 * as a white vertical layout holding the page's preview image and a caption such as 3/40. The
 * constructor reads the display through the context, so it must be given an Activity. Sizes use
 * the same height ratio to a 540-pixel design as the screens.
 */
package it.galdetix.city02;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

public class PagesPreviewImageAdapter extends BaseAdapter {

    /**
     * Must be an Activity; the constructor casts it to reach the window manager.
     */
    private Context mContext;
    
    // variables
	private DisplayMetrics dm;
	private float DENSITY;
	private int HEIGHT;
	private int WIDTH;
	private float CONV_FACTOR;
	private float IMG_CONV_FACTOR;	
     
    public PagesPreviewImageAdapter(Context c) {
        mContext = c;
        
        // Get screen values
    	dm = new DisplayMetrics();
    	((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
    	DENSITY = dm.density;
    	HEIGHT = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
    	WIDTH = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
    	
    	// define conversion factor (from a screen height of 540)
    	CONV_FACTOR = (float) (HEIGHT / 540.0);
    	IMG_CONV_FACTOR = CONV_FACTOR / DENSITY;
    }
 
    public int getCount() {
        return MenuActivity.NR_IMAGES;
    }
 
    public Object getItem(int position) {
        // One-based page number for a position.
        return position + 1;
    }
 
    public long getItemId(int position) {
        // Every item reports id 0; the grid's click handler uses the position instead.
        return 0;
    }

    public View getView(int position, View convertView, 
    		ViewGroup parent) {
    	// For example, position 2 loads img/preview_page_3.png and is captioned 3/40.
    	LinearLayout layout = new LinearLayout(mContext);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	layout.setBackgroundColor(Color.WHITE);
    	
    	InputStream stream = null;
		try {
			ImageView imageView;

			imageView = new ImageView(mContext);
			stream = mContext.getAssets().open("img/preview_page_" + ( position + 1 ) + ".png");
			Drawable drawImage = Drawable.createFromStream(stream, null);
			imageView.setImageDrawable(drawImage);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The thumbnail is a square of 100 design units, 200 px at a factor of 2.0. FIT_CENTER
			// keeps the page's aspect ratio inside it.
			imageView.setLayoutParams(new AbsListView.LayoutParams( 
					(int) (CONV_FACTOR * 100),
					(int) (CONV_FACTOR * 100)));
			
			layout.addView(imageView);
			
		} catch (Exception e) {
			// Do nothing
		} finally {
			// The stream is closed whether or not decoding succeeded. If the asset cannot be
			// opened, the cell holds only the caption.
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) { }
			}
		}
		
    	TextView textView = new TextView(mContext);
    	// The caption is 10 design units, set in raw pixels.
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * CONV_FACTOR);
    	textView.setTextColor(Color.BLACK);
    	textView.setGravity(Gravity.CENTER);
    	textView.setText(( position + 1 ) + "/" + MenuActivity.NR_IMAGES);
		layout.addView(textView);
 
        return layout;
    }
}
