/*
 * Shows a short toast of a string resource in the given context.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}
