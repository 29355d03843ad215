/*
 * A text view that draws with a bundled asset font, whichever constructor creates it.
 */
package ibox.ocean.photo.frame.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ibox.snowhill.photo.frame.R;

public class AdsTextFont extends AppCompatTextView {

    public AdsTextFont(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyAttributes(attributeSet);
    }

    public AdsTextFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    public AdsTextFont(Context context) {
        super(context);
        applyAttributes(null);
    }


    /**
     * The styled attributes are obtained and recycled without any value being read. The font is
     * applied in every case, including the code-only constructor that passes null, and the asset
     * is loaded again for each instance.
     */
    private void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyMainTextView);

            typedArray.recycle();
        }
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
        setTypeface(customFont);
    }
}
