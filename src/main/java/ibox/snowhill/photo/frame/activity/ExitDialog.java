/*
 * Asks before leaving a screen. show() builds an alert over the held activity with the exit
 * message text. Yes finishes that same activity. No has no listener, so it only closes the dialog.
 */
package ibox.snowhill.photo.frame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import ibox.snowhill.photo.frame.R;

public class ExitDialog {

    private final Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
