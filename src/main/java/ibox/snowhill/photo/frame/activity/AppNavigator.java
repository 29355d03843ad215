/*
 * Opens outside pages with view intents: the privacy policy address from resources, and the store
 * page for a package; rating the app opens the store page of the app's own package.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ibox.snowhill.photo.frame.R;

public class AppNavigator {

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_url))));
    }

    public static void rateApp(Context context) {
        openAdApp(context, context.getPackageName());
    }

    // Opens the store page of the package, in the store app or else in the browser
    public static void openAdApp(Context context, String packageName) {
        try {
            // A device with no app for the market scheme throws ActivityNotFoundException, and the
            // same page is then opened in a browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
