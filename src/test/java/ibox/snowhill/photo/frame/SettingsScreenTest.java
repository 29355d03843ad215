/*
 * Runs the same three checks against four SettingsActivity classes from different packages that
 * share layout ids. Rate Now opens the store page for the running app's own package. The privacy
 * button opens the policy URL only while the active network is connected. The Back button and the
 * back key both finish the screen.
 */
package ibox.snowhill.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @SuppressWarnings("unchecked")
    static final Class<? extends Activity>[] SETTINGS = new Class[]{
            ibox.snowhill.photo.frame.activity.SettingsActivity.class, ibox.newyear.photo.frame.activity.SettingsActivity.class,
            ibox.ocean.photo.frame.activity.SettingsActivity.class, ibox.parachute.photo.frame.activity.SettingsActivity.class};

    /**
     * Every class must build the market URI from the running application's package name, not from
     * the package the class comes from.
     */
    @Test
    public void rateNowOpensOwnStorePage() {
        for (Class<? extends Activity> settings : SETTINGS) {
            Activity activity = Robolectric.buildActivity(settings).setup().get();
            activity.findViewById(R.id.btn_ratenowST).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        }
    }

    @Test
    public void privacyOpensPolicyOnlineAndNothingOffline() {
        // The default active network from the shadow is used as the online case, and a
        // disconnected Wi-Fi info is built for the offline case.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        for (Class<? extends Activity> settings : SETTINGS) {
            Activity activity = Robolectric.buildActivity(settings).setup().get();
            // Online is restored for each activity because the inner loop leaves the network
            // offline.
            network.setActiveNetworkInfo(online);
            activity.findViewById(R.id.btn_privacyST).performClick();
            Intent privacy = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, privacy.getAction());
            assertEquals(activity.getString(R.string.privacy_url), privacy.getDataString());
            // Both a null active network and a disconnected one must start no activity.
            for (NetworkInfo offline : new NetworkInfo[]{null, disconnected}) {
                network.setActiveNetworkInfo(offline);
                activity.findViewById(R.id.btn_privacyST).performClick();
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    @Test
    public void backButtonAndBackKeyFinish() {
        for (Class<? extends Activity> settings : SETTINGS) {
            Activity activity = Robolectric.buildActivity(settings).setup().get();
            assertFalse(activity.isFinishing());
            activity.findViewById(R.id.btn_Back).performClick();
            assertTrue(activity.isFinishing());
            // A second activity is built because the first is already finishing. The back key is
            // sent as a down/up pair.
            activity = Robolectric.buildActivity(settings).setup().get();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
        }
    }
}
