/*
 * Makes a sticker whose content is a drawable shown fit-centre in a square of 150 dp, centred in
 * its RelativeLayout parent; at density 2 the square is 300 by 300 pixels. It keeps the smiley
 * scroll row so that selecting the sticker hides that row, and it hides its own border and handles
 * on request.
 */
package ibox.newyear.photo.frame.StickUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

// A smiley sticker
public class ClipArt extends StickerView {

    ImageView image;

    public ClipArt(Context context, Drawable drawable, LinearLayout seekLayout, SeekBar seekBar,
                   LinearLayout colorLayout, HorizontalScrollView smileyScroll) {
        super(context, seekLayout, seekBar, colorLayout);
        this.smileyScroll = smileyScroll;

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(drawable);
        setContent(image);

        int size = (int) (150 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(params);
    }

    public void hideControls() {
        setControlItemsHidden();
    }
}
