/*
 * Compat text view that applies one font loaded from the app's assets in every constructor.
 */
package ibox.selfie.photo.frame.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ibox.snowhill.photo.frame.R;

public class AdsTextFont extends AppCompatTextView {

    public AdsTextFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context) {
        super(context);
        applyCustomFont(null);
    }

    /**
     * The styled array is obtained and recycled unread, so XML attributes cannot pick another
     * font. The no-attribute constructor passes null and skips it, and a missing asset makes
     * createFromAsset throw when the view is built.
     */
    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null){

            final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            arr.recycle();

        }
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf"));

    }
}
