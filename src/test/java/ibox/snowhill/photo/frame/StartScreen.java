/*
 * Builds and runs one launcher activity as a manual start tool rather than as an assertion test.
 * It queries the launcher activities of the app's package and keeps the one whose class name
 * starts with "ibox.<launcher>."; if several match, the last one wins. It then alternates real
 * sleeps with main-looper time and relayouts so asynchronous responses can arrive. Finally it
 * prints the visible texts depth first and draws the decor view into a bitmap sized for the
 * configured 360x640dp xhdpi screen.
 */
package ibox.snowhill.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import adserver.AdServer;

/**
 * The start command (see README): starts the ad-server stand-in on a loopback port, runs the
 * launcher entry named by -Dlauncher (snowhill, newyear, ocean or parachute), prints the texts on
 * its screen and writes a PNG of it to target/start-LAUNCHER.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Without -Dlauncher the snowhill entry is run.
        String launcher = System.getProperty("launcher", "snowhill");
        AdServer server = TestSupport.startAdServer();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String activityName = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.startsWith("ibox." + launcher + ".")) {
                activityName = info.activityInfo.name;
            }
        }
        // An unknown launcher name fails at once instead of building nothing.
        if (activityName == null) {
            throw new IllegalArgumentException("no launcher entry " + launcher);
        }
        Activity activity = Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Volley answers on its own threads and delivers on the main looper; the grid's icons load when laid out
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestSupport.layout(activity);
        }
        System.out.println("Screen of " + activityName + ":");
        printTexts(root);
        // At xhdpi one dp is two pixels, so 360x640dp is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory doesn't exist.
        File png = new File("target/start-" + launcher + ".png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Wrote " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Skips whole subtrees that are GONE or INVISIBLE, so texts inside hidden containers are not
     * printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
