/*
 * Builds the preview grid and checks that it holds forty cells. Each cell must show the matching
 * preview asset and a caption of the form "N/40". The test then taps a cell, checks that the page
 * viewer starts with that cell's index, and checks that start closes the grid.
 */
package it.galdetix.city02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesPreviewActivityTest {

	@Test
	public void gridShowsFortyCaptionedThumbnailsOpensTheTappedPageAndStartCloses() throws Exception {
		PagesPreviewActivity preview = Robolectric.buildActivity(PagesPreviewActivity.class).setup().get();
		GridView grid = (GridView) preview.findViewById(R.id.grid_view);
		ListAdapter cells = grid.getAdapter();

		assertEquals(40, cells.getCount());
		for (int position = 0; position < 40; position++) {
			// A null convertView makes the adapter build a fresh cell. The image is read as child
			// 0 and the caption as child 1, so a change to the cell's layout breaks these casts.
			LinearLayout cell = (LinearLayout) cells.getView(position, null, grid);
			ImageView thumbnail = (ImageView) cell.getChildAt(0);
			assertTrue(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(
					preview.getAssets().open("img/preview_page_" + (position + 1) + ".png"))));
			// The caption counts from 1, so position 0 reads "1/40" and position 39 reads "40/40".
			assertEquals((position + 1) + "/40", ((TextView) cell.getChildAt(1)).getText().toString());
		}

		// The fifth cell is tapped at position 4. The intent is expected to carry the same
		// zero-based index, which the page viewer shows as page 5.
		grid.performItemClick(grid.getChildAt(4), 4, 0);
		Intent page = shadowOf(preview).getNextStartedActivity();
		assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(4, page.getIntExtra("act_page", -1));

		preview.findViewById(R.id.start).performClick();
		assertTrue(preview.isFinishing());
	}
}
