/*
 * Lets a user drag, pinch-zoom and twist an image by rebuilding the view's image matrix on each
 * touch event. The view is its own touch listener. A press records the matrix and touch point, and
 * a second finger records spacing, midpoint and angle. Each move resets to the saved matrix before
 * applying a translation, or a scale plus a rotation, so changes never pile up within one gesture.
 */
package ibox.parachute.photo.frame.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class NewTouchImageView extends ImageView implements View.OnTouchListener {

    /**
     * Snapshot taken at each press or zoom start; every move rebuilds from it.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * Matrix shown on the view; it is kept between gestures, so a new drag continues from the last
     * result.
     */
    private Matrix matrix = new Matrix();
    private PointF startPoint = new PointF();
    /**
     * One of the MODE_ constants; it picks what a move event does.
     */
    private int mode = MODE_NONE;
    /**
     * Finger spacing at the second-finger press, used as the divisor for the zoom scale.
     */
    private float oldDist = 1f;
    private PointF midPoint = new PointF();
    /**
     * Only checked against null; once a second finger has pressed, rotation is enabled.
     */
    private float [] lastEvent = null;
    private float startAngle = 0,currentAngle = 0;
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    public NewTouchImageView(Context context){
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

    private void init(Context context) {
        setOnTouchListener(this);
    }

    /**
     * Straight-line distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
      float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of pointers 0 and 1 into the caller's point instead of allocating one per
     * event.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    // Angle in degrees of the line between the first two pointers
    private float rotation(MotionEvent event) {

        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 returns -π..π, so the result falls in -180..180 degrees.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Set on every event so that setImageMatrix below takes effect.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;

        // Masking strips the pointer index so POINTER_DOWN and POINTER_UP match for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                oldDist = spacing(event);
                // A spacing of 10 px or less leaves the mode unchanged, which keeps a near-zero
                // divisor out of the zoom scale.
                if(oldDist > 10f)
                {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = MODE_ZOOM;
                }

                // The rotation base is recorded on every second-finger press, even when zoom did
                // not start.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startAngle = rotation(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Moves do nothing from here until a new press or a wide second-finger press sets
                // a mode again.
                mode = MODE_NONE;

                break;
            case MotionEvent.ACTION_MOVE:
                if(mode == MODE_DRAG){
                    matrix.set(savedMatrix);
                    // The offset is measured from the press point against the saved matrix, so a
                    // 40 px finger move shifts the image 40 px from where the gesture began.
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY()
                            - startPoint.y);

                }else if (mode == MODE_ZOOM && event.getPointerCount() == 2){
                    // Zoom acts only while exactly two pointers are down; with a third finger the
                    // image holds still.
                    float newDist = spacing(event);

                    matrix.set(savedMatrix);
                    if (newDist > 10f) {
                        // Ratio to the starting spacing: 100 px growing to 150 px gives 1.5,
                        // centred on the starting midpoint.
                        scale = newDist / oldDist;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);	//THIS DOES THE ZOOMING
                    }

                    if(lastEvent != null)
                    {
                        currentAngle = rotation(event);
                        float angle = 0;

                        // A jump from 170 to -170 gives -340, which rotates the same as +20.
                        angle = (currentAngle - startAngle);

                        // Pivots on the view's centre, using integer halves (301 wide gives 150),
                        // and is applied after the scale.
                        matrix.postRotate(angle, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                    }
                }
                break;
        }
        view.setImageMatrix(matrix);

        // Returning true consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
