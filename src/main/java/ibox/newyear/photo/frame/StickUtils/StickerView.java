/*
 * Wraps a content view in a bordered frame with a delete handle at the top-left and a
 * scale-and-rotate handle at the bottom-right, and drags the whole sticker by raw screen
 * coordinates. Touching the sticker or its rotate handle selects it: the border and handles show,
 * the shared opacity row appears, and the shared seek bar is rebound to this sticker, so the bar
 * drives whichever sticker was selected last. Subclasses add their view through setContent, and
 * scale and rotation are set on the sticker view itself.
 */
package ibox.newyear.photo.frame.StickUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import ibox.snowhill.photo.frame.R;

// A sticker that moves by drag, scales/rotates by its corner handle and is removed by its delete handle
public class StickerView extends FrameLayout {

    protected LinearLayout seekLayout, colorLayout;
    protected SeekBar seekBar;
    protected HorizontalScrollView smileyScroll;
    protected View border;
    protected ImageView deleteHandle, rotateHandle;
    protected int handleSize;
    /**
     * Gesture state: the last raw finger position for dragging, and the distance, angle, scale and
     * rotation captured when the rotate handle is pressed.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public StickerView(Context context, LinearLayout seekLayout, SeekBar seekBar, LinearLayout colorLayout) {
        super(context);
        this.seekLayout = seekLayout;
        this.seekBar = seekBar;
        this.colorLayout = colorLayout;
        // 28 dp; at density 2 this is 56 pixels, which makes the border stroke 56 / 14 = 4 pixels,
        // never under 2.
        handleSize = (int) (28 * getResources().getDisplayMetrics().density);

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(Math.max(2, handleSize / 14), getResources().getColor(R.color.pf_sticker_border));
        border.setBackground(frame);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half-handle margins put the border's corners at the handles' centres.
        borderParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(border, borderParams);

        deleteHandle = new ImageView(context);
        deleteHandle.setId(R.id.sticker_delete);
        deleteHandle.setImageResource(R.drawable.ic_sticker_delete);
        addView(deleteHandle, new LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.LEFT));
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(StickerView.this);
                    }
                    // The opacity row is hidden along with the deleted sticker.
                    if (StickerView.this.seekLayout != null) {
                        StickerView.this.seekLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rotateHandle = new ImageView(context);
        rotateHandle.setId(R.id.sticker_rotate);
        rotateHandle.setImageResource(R.drawable.ic_sticker_rotate);
        addView(rotateHandle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.RIGHT));
        rotateHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onHandleTouch(event);
            }
        });

        bindSeekBar();
    }

    // Puts the sticker's content inside the border
    protected void setContent(View content) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        // Index 0 puts the content below the border and handles, so the handles draw on top and
        // get touches first.
        addView(content, 0, params);
    }

    public void setControlItemsHidden() {
        setControlsVisibility(View.GONE);
    }

    protected void setControlsVisibility(int visibility) {
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
    }

    // Makes the seek bar change this sticker's opacity
    protected void bindSeekBar() {
        if (seekBar == null) {
            return;
        }
        seekBar.setMax(255);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                setAlpha(progress / 255f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    protected void onSelected() {
        setControlsVisibility(View.VISIBLE);
        if (seekLayout != null) {
            seekLayout.setVisibility(View.VISIBLE);
        }
        // Rebinding before setProgress sends the progress change to this sticker's listener, which
        // only rounds its alpha to a step of 1/255, instead of to the last sticker's listener.
        bindSeekBar();
        if (seekBar != null) {
            seekBar.setProgress(Math.round(getAlpha() * 255));
        }
        if (smileyScroll != null) {
            smileyScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onSelected();
                // Raw coordinates stay steady while the view moves under the finger; a raw x going
                // from 100 to 130 shifts the sticker 30 pixels right.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }

    // Corner handle: distance from the centre sets the scale, angle sets the rotation
    private boolean onHandleTouch(MotionEvent event) {
        int[] parentLocation = new int[2];
        if (getParent() instanceof View) {
            ((View) getParent()).getLocationOnScreen(parentLocation);
        }
        // The centre on screen is the parent's screen position plus the view's x and y and half
        // its size; scale and rotation about the default centre pivot do not move that point.
        float dx = event.getRawX() - (parentLocation[0] + getX() + getWidth() / 2f);
        float dy = event.getRawY() - (parentLocation[1] + getY() + getHeight() / 2f);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onSelected();
                startDistance = distance;
                startAngle = angle;
                startScale = getScaleX();
                startRotation = getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDistance > 1f) {
                    // Starting 50 pixels from the centre at scale 1, a drag out to 100 pixels
                    // gives scale 2; the 0.2 floor keeps the sticker visible, and the distance
                    // check avoids dividing by almost zero.
                    float scale = Math.max(0.2f, startScale * distance / startDistance);
                    setScaleX(scale);
                    setScaleY(scale);
                }
                // Turning the finger from 0 to 90 degrees around the centre adds 90 to the
                // rotation; atan2's jump across 180 degrees changes the angle by 360, which looks
                // the same.
                setRotation(startRotation + angle - startAngle);
                break;
        }
        return true;
    }
}
