/*
 * A text view that draws with a bundled asset font and underlines its text, whichever constructor
 * creates it.
 */
package ibox.ocean.photo.frame.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ibox.snowhill.photo.frame.R;

public class UnderlineTextView extends TextView {

	public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	public UnderlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public UnderlineTextView(Context context) {
		super(context);
		applyAttributes(null);
	}

	/**
	 * The styled attributes are recycled without any value being read. The font and the underline
	 * are applied in every case, including when attrs is null.
	 */
	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
			a.recycle();
		}
		Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
		setTypeface(customFont);
		underline();
	}
	
	private void underline()
	{
		// ORs in the underline flag, so any paint flags already set are kept.
		setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

}
