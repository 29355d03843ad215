/*
 * Shows the picture whose URI arrives as FINAL_URI inside a square layout beneath a chosen frame
 * overlay, with a strip of frame thumbnails for switching frames. Next captures the square layout
 * as a bitmap into StickerData.editedBitmap and starts FinalActivity. A picture that cannot be
 * read ends the screen with a message before anything else is set up.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.InputStream;

import ibox.newyear.photo.frame.activity.FinalActivity;
import ibox.newyear.photo.frame.utils.NewTouchImageView;
import ibox.snowhill.photo.frame.R;

public class EditActivity extends AppCompatActivity {

    public static final int[] FRAMES = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};
    /**
     * The longest side, in pixels, that loadPicture decodes down to.
     */
    private static final int MAX_SIZE = 1024;

    SquareLayout squareLayout;
    NewTouchImageView photoView;
    ImageView frameView;
    LinearLayout frameContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        squareLayout = (SquareLayout) findViewById(R.id.square_layout);
        photoView = (NewTouchImageView) findViewById(R.id.img_photo);
        frameView = (ImageView) findViewById(R.id.img_frame);
        frameContainer = (LinearLayout) findViewById(R.id.frame_container);

        Bitmap photo = loadPicture(getIntent().getStringExtra("FINAL_URI"));
        if (photo == null) {
            Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
            finish();
            // Returning stops onCreate before the buttons and frame strip are built for a screen
            // that is already finishing.
            return;
        }
        photoView.setImageBitmap(photo);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the capture fails, FinalActivity still starts, and the static field keeps
                    // whatever it held before.
                    StickerData.editedBitmap = StickerData.getBitmapFromView(squareLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(EditActivity.this, FinalActivity.class));
            }
        });
        buildFrameStrip();
        selectFrame(0);
    }

    // Decodes the picture, sampled down to at most MAX_SIZE pixels a side
    private Bitmap loadPicture(String uriString) {
        if (uriString == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(uriString);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side divided by it is at most MAX_SIZE;
            // 4000 by 3000 goes 1, 2, 4, since 4000 / 4 = 1000, and decodes at 1000 by 750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a stream that could not be opened, returns null, and onCreate
            // then closes the screen.
            return null;
        }
    }

    private void buildFrameStrip() {
        int size = getResources().getDimensionPixelSize(R.dimen.pf_thumb_size);
        int padding = getResources().getDimensionPixelSize(R.dimen.pf_item_padding);
        for (int i = 0; i < FRAMES.length; i++) {
            ImageView thumb = new ImageView(this);
            thumb.setPadding(padding, padding, padding, padding);
            thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            // The white layer under the frame fills the frame's transparent parts, so the
            // thumbnail stands out against the strip.
            thumb.setImageDrawable(new LayerDrawable(new Drawable[]{
                    new ColorDrawable(Color.WHITE), getResources().getDrawable(FRAMES[i])}));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(padding, 0, padding, 0);
            frameContainer.addView(thumb, params);
            // A final copy of the loop index for the listener to use.
            final int position = i;
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFrame(position);
                }
            });
        }
    }

    private void selectFrame(int position) {
        // Child i of the strip is matched with FRAMES[i], so the strip must hold only the frame
        // thumbnails, in table order.
        frameView.setImageResource(FRAMES[position]);
        for (int i = 0; i < frameContainer.getChildCount(); i++) {
            frameContainer.getChildAt(i).setBackgroundColor(getResources().getColor(
                    i == position ? R.color.pf_item_selected : R.color.pf_item_normal));
        }
    }
}
