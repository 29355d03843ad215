/*
 * Shows text as a sticker, 30 sp and centred, and paints its glyphs with a plain colour, a tiled
 * pattern bitmap or a linear gradient by setting a shader on the text view's paint. The two public
 * tables are indexed by the positions that the text editor screen returns, so their order is the
 * order of the choices shown there. Out-of-range positions and disabled flags leave the current
 * fill as it was.
 */
package ibox.newyear.photo.frame.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ibox.snowhill.photo.frame.R;

// A text sticker; its fill may be a pattern image or a colour combination
public class StickerTextView extends StickerView {

    // Pattern images and colour combinations, shared with AddtextActivity
    public static final int[] PATTERNS = {
            R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern4};

    /**
     * Each row becomes the colours of a LinearGradient, spread evenly across the gradient, so each
     * row needs at least two colours.
     */
    public static final int[][] COLOR_COMBINATIONS = {
            {0xFFE53935, 0xFFFDD835},
            {0xFF1E88E5, 0xFF00E5FF},
            {0xFF8E24AA, 0xFFFF4081},
            {0xFF2E7D32, 0xFFC6FF00},
            {0xFFFF6F00, 0xFFD81B60, 0xFF3949AB}};

    TextView textView;

    public StickerTextView(Context context, LinearLayout seekLayout, SeekBar seekBar, LinearLayout colorLayout) {
        super(context, seekLayout, seekBar, colorLayout);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        setContent(textView);
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setshader(int patternPos, boolean enabled) {
        if (!enabled || patternPos < 0 || patternPos >= PATTERNS.length) {
            return;
        }
        try {
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), PATTERNS[patternPos]);
            // REPEAT on both axes tiles the pattern bitmap across the glyphs.
            setTextShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setColorCombinationShaderAddText(int pos, boolean enabled) {
        if (!enabled || pos < 0 || pos >= COLOR_COMBINATIONS.length) {
            return;
        }
        // At a text size of 60 pixels the gradient runs from (0,0) to (180,60), and MIRROR
        // reflects it beyond that, so long text cycles back and forth through the colours.
        float size = textView.getTextSize();
        setTextShader(new LinearGradient(0, 0, size * 3, size, COLOR_COMBINATIONS[pos], null,
                Shader.TileMode.MIRROR));
    }

    private void setTextShader(Shader shader) {
        textView.getPaint().setShader(shader);
        // Setting the shader alone does not redraw; invalidating makes the text repaint with the
        // new fill.
        textView.invalidate();
    }
}
