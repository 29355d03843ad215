/*
 * Robolectric tests for the ads grid that several screens fill from a local ad server. TestSupport
 * starts the server and waits out network work. LauncherTest supplies the main screens and the
 * menu lookup. The helpers here lay a screen out, read the names in its grid and tap an item to
 * capture the store intent it starts. The tests cover the offline layout, the three listed ads
 * with their icons, the install and click counts the server keeps, and that failed or malformed
 * answers leave the grid hidden with no adapter.
 */
package ibox.snowhill.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdServer;
import ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    // ads.json less the app's own package
    static final List<String> NAMES = Arrays.asList("Camera Studio", "Puzzle Fun", "Weather Now");

    @Test
    public void trendingAppScreenShowsAdsAndRecordsInstallAndClicks() throws Exception {
        AdServer server = TestSupport.startAdServer();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            ShadowConnectivityManager network = shadowOf(cm);
            // Keeps the live network info so it can be put back after the offline check.
            NetworkInfo up = cm.getActiveNetworkInfo();
            // With no active network the screen must show its no-internet layout and hide the
            // grid.
            network.setActiveNetworkInfo(null);
            Activity offline = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
            TestSupport.waitForNetwork();
            assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet_layout).getVisibility());
            assertEquals(View.GONE, offline.findViewById(R.id.ads_gridview).getVisibility());
            // The later screens need the network back to reach the server.
            network.setActiveNetworkInfo(up);

            // The Trending App menu item must start the imported TrendingAppActivity.
            Activity main = Robolectric.buildActivity(LauncherTest.MAINS[0]).setup().get();
            LauncherTest.menuButton(main, "Trending App").performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(TrendingAppActivity.class.getName(), opened.getComponent().getClassName());
            Class<?>[] copies = {TrendingAppActivity.class, ibox.selfie.photo.frame.MitUtils.AdsGridServiceUtils.TrendingAppActivity.class};
            for (int i = 0; i < copies.length; i++) {
                // The first copy reuses the intent the menu started; the second copy is built with
                // no intent.
                Activity trending = Robolectric.buildActivity(copies[i].asSubclass(Activity.class), i == 0 ? opened : null).setup().get();
                TestSupport.waitForNetwork();
                GridView grid = laidOutGrid(trending);
                // This second wait covers network work begun while layout makes the grid's
                // children, before their icons are checked.
                TestSupport.waitForNetwork();
                assertEquals(View.VISIBLE, trending.findViewById(R.id.layout_adstext).getVisibility());
                assertEquals(NAMES, names(grid));
                for (int c = 0; c < grid.getChildCount(); c++) {
                    BitmapDrawable icon = (BitmapDrawable) ((ImageView) grid.getChildAt(c).findViewById(R.id.ads_icon)).getDrawable();
                    assertNotNull(NAMES.get(c), icon.getBitmap());
                }
                // The count stays 1 on the second pass as well, so opening another copy records no
                // further install for this app's package.
                assertEquals(1, server.downloads(pkg));
                // Position 1 is the second listed ad, and tapping it must open its store page.
                assertEquals("market://details?id=com.example.puzzlefun", tap(trending, grid, 1).getDataString());
                TestSupport.waitForNetwork();
                // Clicks accumulate on the server across passes, so after pass i the count is i +
                // 1.
                assertEquals(i + 1, server.clicks("com.example.puzzlefun"));
                trending.findViewById(R.id.privacy).performClick();
                assertEquals(Uri.parse(trending.getString(R.string.privacy_url)), shadowOf(trending).getNextStartedActivity().getData());
                trending.findViewById(R.id.btn_Adsback).performClick();
                // The back button must finish the screen.
                assertTrue(trending.isFinishing());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void mainAndSettingsScreensShowAdsGridAndRecordTaps() throws Exception {
        AdServer server = TestSupport.startAdServer();
        try {
            // Tap counting allows a single check of the server's total after all screens: 4 mains
            // times 2 screens gives 8.
            int taps = 0;
            for (Class<? extends Activity> main : LauncherTest.MAINS) {
                Activity mainScreen = Robolectric.buildActivity(main).setup().get();
                LauncherTest.menuButton(mainScreen, "Setting").performClick();
                Intent settings = shadowOf(mainScreen).getNextStartedActivity();
                // The settings class must be SettingsActivity with the main activity's package and
                // prefix.
                assertEquals(main.getName().replace("MainActivity", "SettingsActivity"), settings.getComponent().getClassName());
                // The class named in the intent is built with that intent, so the settings screen
                // runs as the system would start it.
                Activity settingsScreen = Robolectric.buildActivity(
                        Class.forName(settings.getComponent().getClassName()).asSubclass(Activity.class), settings).setup().get();
                TestSupport.waitForNetwork();
                for (Activity screen : new Activity[]{mainScreen, settingsScreen}) {
                    GridView grid = laidOutGrid(screen);
                    assertEquals(screen.getClass().getName(), NAMES, names(grid));
                    assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_adstext).getVisibility());
                    assertEquals("market://details?id=com.example.weathernow", tap(screen, grid, 2).getDataString());
                    taps++;
                }
            }
            // One wait at the end lets every click report arrive before the total is read.
            TestSupport.waitForNetwork();
            assertEquals(taps, server.clicks("com.example.weathernow"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedAdAnswersLeaveNoGrid() throws Exception {
        // A one-element array lets the anonymous handler read whatever body the loop last set.
        final String[] body = {""};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body[0].getBytes("UTF-8");
                // A length of -1 tells HttpServer there is no body, which is how the empty answer
                // is sent.
                exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        // Points the app's ad requests at this server through a system property, which is cleared
        // in finally.
        System.setProperty("maksekure.ads.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        String ad = "{\"app_name\":\"A\",\"package_name\":\"a.b\",\"app_icon\":\"x.png\"}";
        String[] answers = {"{\"success\":0,\"data\":[" + ad + "]}", "{\"success\":1,\"data\":[]}", "{\"success\":1,\"data\":[" + ad, "", null};
        try {
            for (String answer : answers) {
                // Null stops the server so the request can't connect. Being the last answer, it
                // needs no restart.
                if (answer == null) {
                    server.stop(0);
                } else {
                    body[0] = answer;
                }
                Activity trending = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
                Activity main = Robolectric.buildActivity(LauncherTest.MAINS[0]).setup().get();
                TestSupport.waitForNetwork();
                for (Activity screen : new Activity[]{trending, main}) {
                    GridView grid = screen.findViewById(R.id.ads_gridview);
                    // The answer is the assertion message, so a failure names the case that broke.
                    assertEquals(answer, View.GONE, grid.getVisibility());
                    assertNull(answer, grid.getAdapter());
                    assertEquals(View.GONE, screen.findViewById(R.id.layout_adstext).getVisibility());
                }
            }
        } finally {
            server.stop(0);
            // Clearing the property keeps later tests from being sent to this stopped server.
            System.clearProperty("maksekure.ads.url");
        }
    }

    /**
     * Lays the activity out so the grid creates its child views, and requires the grid to be
     * visible.
     */
    private static GridView laidOutGrid(Activity activity) {
        TestSupport.layout(activity);
        GridView grid = activity.findViewById(R.id.ads_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        return grid;
    }

    /**
     * Reads only the children the grid has created, so it returns an empty list unless layout has
     * run.
     */
    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.ads_name)).getText().toString());
        }
        return names;
    }

    /**
     * Clicks the item as a user would and returns the intent that click started, failing if none
     * was started.
     */
    private static Intent tap(Activity activity, GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        return store;
    }
}
