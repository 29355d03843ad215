/*
 * Constructing a tracker at once posts the app's package name and an ad type to the getad.php page
 * at the server address from LoadMakSekure; a reply parsed into at least one ad is handed to the
 * activity if it implements AdsListener, and is otherwise dropped. Clicks are posted to
 * updatecount.php with both package names and no reply handling. Every request is a form POST
 * queued on AppController's shared Volley queue, and failures are only logged.
 */
package ibox.snowhill.photo.frame.activity;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils.AppController;
import ibox.ocean.photo.frame.MitUtils.LoadMakSekure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the ads of the ad server for an activity's grid and records the clicks on them.
 */
public class AdsTracker {

    public interface AdsListener {
        void onAdsLoaded(ArrayList<AdItem> ads);
    }

    private final Activity activity;
    private final String serverUrl;

    public AdsTracker(Activity activity) {
        this.activity = activity;
        // The page name is appended straight onto this address, so the address must end with a
        // path separator.
        serverUrl = new LoadMakSekure(activity).MitAdsService();
        Map<String, String> params = new HashMap<>();
        params.put("packagename", activity.getPackageName());
        params.put("adtype", "24");
        post("getad.php", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<AdItem> ads = parseAds(response);
                // An empty list, from a failed or unsuccessful reply, is not reported, so the
                // listener only ever receives ads.
                if (!ads.isEmpty() && activity instanceof AdsListener) {
                    ((AdsListener) activity).onAdsLoaded(ads);
                }
            }
        });
    }

    public void recordClick(String packageName) {
        Map<String, String> params = new HashMap<>();
        params.put("frompackagename", activity.getPackageName());
        params.put("clickedpackagename", packageName);
        post("updatecount.php", params, null);
    }

    private static ArrayList<AdItem> parseAds(String response) {
        ArrayList<AdItem> ads = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(response);
            // Only a success value of 1 yields ads; any other value gives an empty list.
            if (obj.getInt("success") == 1) {
                JSONArray array = obj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObject = array.getJSONObject(i);
                    AdItem ad = new AdItem();
                    ad.setAppName(itemObject.getString("app_name"));
                    ad.setPackageName(itemObject.getString("package_name"));
                    ad.setAppIcon(itemObject.getString("app_icon"));
                    ads.add(ad);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing drops any ads parsed before a malformed item, so a reply is used whole or
            // not at all.
            ads.clear();
        }
        return ads;
    }

    private void post(String page, final Map<String, String> params, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, serverUrl + page, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("AdsTracker", "==>" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
