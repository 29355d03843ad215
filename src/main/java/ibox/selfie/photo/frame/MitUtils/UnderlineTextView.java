/*
 * Plain TextView that applies a font from the app's assets and then underlines its text, in every
 * constructor.
 */
package ibox.selfie.photo.frame.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ibox.snowhill.photo.frame.R;

public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context) {
        super(context);
        applyCustomFont(null);

    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);

    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    /**
     * Attributes are fetched and recycled without being read, so the font asset is fixed.
     * underline runs after the typeface is set.
     */
    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null){

            final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            arr.recycle();

        }
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf"));
        underline();

    }

    private void underline() {
        // ORs in the underline flag so that the other paint flags already set, such as
        // anti-aliasing, stay on.
        this.setPaintFlags(this.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

}
