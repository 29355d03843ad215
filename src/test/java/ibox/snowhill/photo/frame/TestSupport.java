package ibox.snowhill.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import adserver.AdServer;

/** What several tests share: the ad-server stand-in, the wait for Volley's answers, a laid-out screen, pictures. */
final class TestSupport {

    private TestSupport() {
    }

    /** Starts the ad-server stand-in on a free loopback port and points the app at it. */
    static AdServer startAdServer() throws IOException {
        AdServer server = AdServer.start(new File("stubs/adserver/ads.json"), 0);
        System.setProperty("maksekure.ads.url", server.baseUrl());
        return server;
    }

    /** Volley answers on its own threads and delivers on the main looper, some of it delayed. */
    static void waitForNetwork() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Measures and lays out the screen at 720x1280, so its views have a size and grids their items. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A PNG of one colour in the app's cache folder, as a file uri. */
    static Uri pictureFile(int color, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(file);
        solid(color, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }
}
