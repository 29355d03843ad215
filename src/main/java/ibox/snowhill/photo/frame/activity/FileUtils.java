/*
 * Deletes the content behind a Uri through the context's content resolver, and does nothing for a
 * null Uri.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.Context;
import android.net.Uri;

public class FileUtils {

    public static void deleteFile(Context context, Uri uri) {
        if (uri != null) {
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
