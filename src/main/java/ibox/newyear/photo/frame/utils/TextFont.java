/*
 * A text view that draws with a font loaded from the app's assets, whichever constructor creates
 * it.
 */
package ibox.newyear.photo.frame.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ibox.snowhill.photo.frame.R;

public class TextFont extends AppCompatTextView {
    public TextFont(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyAttributes(attributeSet);
    }

    public TextFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    public TextFont(Context context) {
        super(context);
        applyAttributes(null);
    }


    /**
     * The styled attributes are obtained and recycled without any value being read. The font is
     * set in every case, including the code-only constructor that passes null, and the asset is
     * loaded again for each instance.
     */
    private void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyMainTextView);

            typedArray.recycle();
        }
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "Aprikas_bold_Demo.ttf");
        setTypeface(customFont);
    }
}
