/*
 * Lets the user drag, pinch-zoom and rotate the shown image by rebuilding a transform matrix on
 * every touch event. When the first or second finger goes down, the current matrix and the gesture
 * start values are saved: touch point, finger spacing, midpoint and angle. Each move resets the
 * matrix to that saved copy and applies the whole change since the gesture began, so changes are
 * measured from the start rather than added step by step. mode picks between a one-finger
 * translate and a two-finger scale plus rotate.
 */
package ibox.newyear.photo.frame.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class NewTouchImageView extends ImageView implements View.OnTouchListener {

	// These matrices will be used to move and zoom image
	private Matrix savedMatrix = new Matrix();
	private Matrix matrix = new Matrix();
	private PointF startPoint = new PointF();
	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_ZOOM = 2;
	private int mode = MODE_NONE;
	/**
	 * Finger spacing when the second finger went down, used as the divisor of the zoom factor;
	 * e.g. 100 px growing to 150 px gives scale 1.5.
	 */
	private float startDistance = 1f;
	private PointF midPoint = new PointF();
	/**
	 * Stays null until a second finger first goes down; only the null test is read, and it gates
	 * rotation.
	 */
	private float[] savedPoints=null;
	private float startAngle=0f;
	private float currentAngle=0f;

	public NewTouchImageView(Context context) {
		super(context);
		init(context);
	}

	public NewTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NewTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * The view listens to its own touches, so onTouch sees every event on this view.
	 */
	private final void init(Context context) {
		setOnTouchListener(this);
	}

	/**
	 * Get distance between two fingers
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Calculate the mid point between two fingers
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Calculate rotation
	 */
	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final ImageView imageView = (ImageView) v;
		// start from where the picture is shown, not from an empty matrix
		if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
			matrix.set(imageView.getImageMatrix());
		}
		// setImageMatrix below only changes the drawing while the scale type is MATRIX.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);

		// Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
		// finger moved.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(matrix);
				startPoint.set(event.getX(), event.getY());
				mode = MODE_DRAG;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == MODE_DRAG) {
					matrix.set(savedMatrix);
					// Offset from the start point, e.g. start (100,200) and now (130,180)
					// translates by (30,-20).
					matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);// create the
					// transformation
				} else if (mode == MODE_ZOOM && event.getPointerCount() == 2) {
					float currentDistance = spacing(event);
					matrix.set(savedMatrix);
					// With fingers within 10 px the scale is skipped, leaving the saved matrix
					// unscaled for this event.
					if (currentDistance > 10f) {
						float scale = currentDistance / startDistance;
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
					if (savedPoints!=null) {
						currentAngle = rotation(event);
						float angle = currentAngle - startAngle;
						// Rotation pivots on the view centre, not on the finger midpoint used for
						// scaling.
						matrix.postRotate(angle,
							imageView.getMeasuredWidth() / 2,
							imageView.getMeasuredHeight() / 2);
					}

				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				startDistance = spacing(event);
				// Zoom starts only when the fingers are more than 10 px apart; otherwise mode
				// stays as it was.
				if (startDistance > 10f) {
					savedMatrix.set(matrix);
					midPoint(midPoint, event);
					mode = MODE_ZOOM;
				}

				// The angle baseline is saved even when zoom mode was not entered.
				savedPoints = new float[4];
				savedPoints[0] = event.getX(0);
				savedPoints[1] = event.getX(1);
				savedPoints[2] = event.getY(0);
				savedPoints[3] = event.getY(1);
				startAngle = rotation(event);

				break;
			case MotionEvent.ACTION_POINTER_UP:
				// After one finger lifts, moves are ignored until a new first-finger ACTION_DOWN
				// starts a drag.
				mode = MODE_NONE;
				break;
		}
		// Returning true consumes the event, so the later move and up events keep arriving here.
		imageView.setImageMatrix(matrix);
		return true;
	}

}
