/*
 * Reports, through the given context, whether the active network is fully connected; a connection
 * still being set up, or no active network at all, counts as unavailable.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ActivityHelper {

    private final Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    public boolean isInternetAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
