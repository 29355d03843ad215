package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;

import java.util.ArrayList;
import java.util.List;

import ibox.snowhill.photo.frame.activity.BoomEnum;
import ibox.snowhill.photo.frame.activity.ButtonEnum;
import ibox.snowhill.photo.frame.activity.ButtonPlaceEnum;
import ibox.snowhill.photo.frame.activity.PiecePlaceEnum;

/**
 * Stand-in for the boom menu library (not served here): a round button drawn with its pieces (dots).
 * A click "booms": a dimmed overlay over the activity's content shows one round button per builder
 * (image above text) in a column. Clicking one hides the overlay and calls that builder's listener
 * with the button's index; clicking the menu button or the dimmed area again hides it. No animation.
 */
public class BoomMenuButton extends FrameLayout {
    private final List<TextInsideCircleButton.Builder> builders = new ArrayList<TextInsideCircleButton.Builder>();
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_7_1;
    private FrameLayout overlay;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF4081"));
        setBackground(circle);
        piecePaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlay != null) {
                    reboom();
                } else {
                    boom();
                }
            }
        });
    }

    // The stand-in has one look: text inside circles in a column, shown without animation
    public void setButtonEnum(ButtonEnum buttonEnum) {
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        invalidate();
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
    }

    public void setBoomEnum(BoomEnum boomEnum) {
    }

    public void addBuilder(TextInsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    /** Shows the buttons. */
    private void boom() {
        Context context = getContext();
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(Color.parseColor("#99000000"));
        overlay.setClickable(true);
        overlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reboom();
            }
        });
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < builders.size(); i++) {
            column.addView(makeButton(context, i), new LinearLayout.LayoutParams(dp(88), dp(88)));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        overlay.addView(scroll, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View content = getRootView().findViewById(android.R.id.content);
        ViewGroup host = content instanceof ViewGroup ? (ViewGroup) content : this;
        host.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Hides the buttons. */
    private void reboom() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private View makeButton(Context context, final int index) {
        final TextInsideCircleButton.Builder builder = builders.get(index);
        TextView button = new TextView(context);
        button.setText(builder.getText());
        button.setTextColor(Color.WHITE);
        button.setTextSize(11);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(4), dp(8), dp(4), dp(8));
        if (builder.getImageResId() != 0) {
            Drawable image = context.getResources().getDrawable(builder.getImageResId());
            image.setBounds(0, 0, dp(40), dp(40));
            button.setCompoundDrawables(null, image, null, null);
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#3F51B5"));
        button.setBackground(circle);
        button.setClickable(true);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reboom();
                if (builder.getListener() != null) {
                    builder.getListener().onClick(index);
                }
            }
        });
        return button;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = piecePlaceEnum.pieceCount();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = Math.min(cx, cy) / 2f;
        float dot = Math.max(1f, ring / 5f);
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count;
            canvas.drawCircle(cx + (float) (ring * Math.sin(angle)), cy - (float) (ring * Math.cos(angle)),
                    dot, piecePaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
