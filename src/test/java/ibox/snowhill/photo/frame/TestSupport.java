package ibox.snowhill.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import adserver.AdServer;

/** What several tests share: the ad-server stand-in and the wait for Volley's answers. */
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
}
