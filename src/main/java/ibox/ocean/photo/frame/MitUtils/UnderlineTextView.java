package ibox.ocean.photo.frame.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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

	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
			Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
			setTypeface(customFont);
			underline();
			a.recycle();
		}
	}
	
	private void underline()
	{
		SpannableString underlined = new SpannableString(getText());
	    underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
	    setText(underlined); 
	}

}
