/*
 * Carries out the chosen action on a finished bitmap. Action "1" writes it as a JPEG at quality 95
 * into a named folder under the app's external pictures directory, and action "3" makes it the
 * device wallpaper. Any other action string, including null, does nothing. Each success is
 * reported with a toast. An IOException from writing or from the wallpaper manager shows the
 * shared error toast instead.
 */
package ibox.snowhill.photo.frame.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import ibox.snowhill.photo.frame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Does what the final screen asks of its picture: "1" saves it, "3" sets it as the wallpaper.
 */
public class ImageSaver {

    private final Context context;
    private final String folderName;

    public ImageSaver(Context context, String folderName, String shareText) {
        this.context = context;
        this.folderName = folderName;
    }

    public void processBitmap(Bitmap bitmap, String action) {
        try {
            if ("1".equals(action)) {
                File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
                // The result of mkdirs is ignored; if the folder can't be made, opening the stream
                // below throws and the error toast shows.
                folder.mkdirs();
                // The current millisecond time keeps the names of saves made at different moments
                // apart.
                File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.close();
                Toast.makeText(context, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
            } else if ("3".equals(action)) {
                WallpaperManager.getInstance(context).setBitmap(bitmap);
                Toast.makeText(context, "Wallpaper set", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(context, R.string.error_went_wrong);
        }
    }
}
