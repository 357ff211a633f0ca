package it.galdetix.city02;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Page view: shows the whole page fitted and centred; two fingers zoom it around their midpoint,
 * between the fitted size and max zoom times it, and one finger moves a zoomed page without
 * uncovering space past its edges.
 */
public class TouchImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final PointF last = new PointF();
	private final ScaleGestureDetector scaleDetector;
	private float maxZoom = 1f;
	private float fitScale = 1f;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Other scale types ignore the image matrix, so without MATRIX none of the zoom or moves
		// would show.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.getValues(values);
				float scale = values[Matrix.MSCALE_X];
				// The new scale is held between the fitted scale and maxZoom times it; with
				// fitScale 0.5 and maxZoom 4 it stays within 0.5 to 2.
				float target = Math.max(fitScale, Math.min(scale * detector.getScaleFactor(), fitScale * maxZoom));
				// Scaling by the ratio to the clamped target keeps the point between the fingers
				// fixed on screen; MSCALE_X stands for both axes because both are always scaled
				// alike.
				matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
				keepInside();
				return true;
			}
		});
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	// Scales the page to fit the view and centres it.
	private void fit() {
		Drawable d = getDrawable();
		// Before layout the view has no size, so this returns early; onSizeChanged calls fit
		// again, so the bitmap and the size may arrive in either order.
		if (d == null || getWidth() == 0 || getHeight() == 0) return;
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.getValues(values);
		// Every new bitmap or size resets the page to the fitted scale, dropping any zoom.
		fitScale = values[Matrix.MSCALE_X];
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so isInProgress below is current for this event.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// With two fingers down, or during a pinch, the page is not also panned.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				keepInside();
			}
			// fall through: the move starts again from here
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger that stays goes on moving the page from where it is
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			break;
		}
		setImageMatrix(matrix);
		return true;
	}

	// Moves the page back over any space uncovered past its edges; a side smaller than the view
	// stays centred.
	private void keepInside() {
		Drawable d = getDrawable();
		if (d == null) return;
		RectF page = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(page);
		// mapRect gives the page's bounds on screen under the current matrix.
		matrix.postTranslate(shift(page.left, page.right, getWidth()), shift(page.top, page.bottom, getHeight()));
	}

	private static float shift(float start, float end, float size) {
		// With size 100, start 10 and end 60, the page is 50 long, so it shifts by 15, to 25..75,
		// centred.
		if (end - start <= size) return (size - start - end) / 2;
		if (start > 0) return -start;
		if (end < size) return size - end;
		return 0;
	}
}
