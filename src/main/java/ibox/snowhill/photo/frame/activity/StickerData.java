/*
 * Keeps static state shared across screens: a smiley list, the current edited bitmap and font file
 * names. It also has two bitmap helpers. One renders a laid-out view into a new ARGB bitmap of the
 * same size. The other decodes a resource scaled down by a power of two.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

/**
 * The picture being edited and what the editing screens share.
 */
public class StickerData {

    public static ArrayList<SmileyItem> smileys = new ArrayList<>();
    public static Bitmap editedBitmap;
    // Fonts in assets/style/
    public static String[] fontFiles = {"sans.ttf", "serif.ttf", "mono.ttf", "sans_bold.ttf", "serif_italic.ttf"};

    public static Bitmap getBitmapFromView(View view) {
        // The view must already have a size, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = 1;
        // The sample size doubles while the halved picture still covers the request. For example,
        // 4000x3000 with 1000x750 requested goes to 2, then 4, then stops, giving a 1000x750
        // decode.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
