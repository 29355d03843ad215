/*
 * Shows a grid of promoted apps fetched from a server, and reports installs and clicks back to it.
 * onCreate takes the server base URL from the native LoadMakSekure helper. When online, loadAds
 * sends the install report once and posts for the ad list. The response is parsed into AdItem
 * objects, and showAds fills the grid. Tapping a tile posts a click count and opens that app
 * through AppNavigator. Every request goes through the shared AppController queue, and Volley
 * delivers its callbacks on the main thread, where apps and success are written.
 */
package ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ibox.ocean.photo.frame.MitUtils.LoadMakSekure;
import ibox.ocean.photo.frame.MitUtils.UnderlineTextView;
import ibox.snowhill.photo.frame.R;
import ibox.snowhill.photo.frame.activity.AdItem;
import ibox.snowhill.photo.frame.activity.AdsGridAdapter;
import ibox.snowhill.photo.frame.activity.AppNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingAppActivity extends AppCompatActivity {

    /**
     * Flag key, stored in the preferences file named after the package, recording that the install
     * report was sent.
     */
    private static String installPrefKey = "install_pref";
    private GridView gridView;
    private Activity activity;
    private ArrayList<AdItem> apps;
    /**
     * Holds the server's "success" value; only 1 lets the data array be read. It stays 0 if
     * parsing fails before this field is set.
     */
    private int success = 0;
    /**
     * Body of the last reply from either count-reporting request.
     */
    private String updateResponse = "";
    private String clickedPackage = "";
    private String serverUrl = "";
    private LoadMakSekure sekure;
    RelativeLayout adsTextLayout;
    UnderlineTextView privacyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);
        activity = this;

        sekure = new LoadMakSekure(activity);
        // The endpoint file names are appended straight to this base, so it must end with a path
        // separator.
        serverUrl = sekure.MitAdsService();
        ImageView btn_Adsback = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout no_inetLayout = (RelativeLayout) findViewById(R.id.no_internet_layout);
        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        gridView = (GridView) findViewById(R.id.ads_gridview);
        apps = new ArrayList<AdItem>();

        // With no connection, no request is made and only the no-internet layout shows.
        if (ConnectivityReceiver.isConnected()) {

            no_inetLayout.setVisibility(View.GONE);
            loadAds();

        } else {
            no_inetLayout.setVisibility(View.VISIBLE);
        }


        btn_Adsback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openPrivacyPolicy(activity);
            }
        });
    }

    private void loadAds() {
        // The flag is set as soon as it is found false, before the report is sent, so the report
        // is tried once per install even if that request fails.
        if (!isInstallRecorded()) {
            updateDownloadCount();
        }
        // The ad list is requested on every open, whether or not the install report ran.
        fetchAds();
    }

    // Returns whether the install was already recorded; records it if not
    private boolean isInstallRecorded() {
        SharedPreferences pref = activity.getSharedPreferences(
                activity.getPackageName(), Context.MODE_PRIVATE);
        boolean launched = pref.getBoolean(installPrefKey, false);
        if (!launched) {
            // apply writes to disk in the background, but later reads in this process see true at
            // once.
            pref.edit().putBoolean(installPrefKey, true).apply();
        }
        return launched;
    }

    private void fetchAds() {
        try {
            String getAdsUrl = serverUrl + "getad.php";
            StringRequest str = new StringRequest(
                    Request.Method.POST, getAdsUrl,
                    new Response.Listener<String>() {
                        @Override
                        public
                        void onResponse(String response) {
                            parseAds(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error Grid Ads","==>" + error.getMessage() );
                }
            }) {

                // Form fields sent as the POST body, encoded to match getBodyContentType.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("packagename", activity.getPackageName());
                    params.put("adtype", "24");
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            // Any exception while building or queuing the request, such as getInstance returning
            // null, is only printed.
            AppController.getInstance().addToRequestQueue(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAds(String response) {
        try {
            // Expected shape is {"success":1,"data":[{"app_name","package_name","app_icon"}]}. A
            // missing key throws JSONException, which stops the loop, but the items already added
            // stay in apps.
            JSONObject obj = new JSONObject(response);

            success = obj.getInt("success");
            if (success == 1) {

                JSONArray array = obj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObject = array.getJSONObject(i);
                    String appName = itemObject.getString("app_name");
                    String packageName = itemObject.getString("package_name");
                    String appIcon = itemObject.getString("app_icon");

                    AdItem ai = new AdItem();
                    ai.setAppName(appName);
                    ai.setPackageName(packageName);
                    ai.setAppIcon(appIcon);
                    apps.add(ai);
                    // The shared list is handed to AdItem again after each item is added.
                    AdItem.setAds(apps);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse error. In that case success is not 1 or apps is empty, so
        // nothing is shown.
        showAds();

    }

    private void showAds() {
        // For example, success 1 with an empty data array still leaves the grid hidden.
        boolean hasAds = success == 1 && apps.size() > 0;
        if (hasAds)
            if (gridView
                    != null) {
                gridView
                        .setVisibility(View.VISIBLE);
                adsTextLayout.setVisibility(View.VISIBLE);

                AdsGridAdapter adapter = new AdsGridAdapter(activity,
                        R.layout.ads_griditem, apps);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // position indexes apps directly, because the adapter was built from the
                        // same list.
                        String packageName = apps.get(position).getPackageName();
                        // The click request is queued without waiting for its reply, and the app
                        // then opens at once.
                        recordClick(packageName);
                        AppNavigator.openAdApp(activity, packageName);
                    }
                });
            }
    }

    /**
     * Posts this package name to the download counter; it is called only when isInstallRecorded
     * first returns false, and errors are ignored.
     */
    private void updateDownloadCount() {

        try {
            String url = serverUrl + "updatedownloadcount.php";
            StringRequest str = new StringRequest(
                    Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public
                        void onResponse(String response) {
                            updateResponse = response;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("packagename", activity.getPackageName());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts both this app's package name and the tapped one to the click counter; clickedPackage
     * keeps the last value passed in.
     */
    public void recordClick(String packageName) {
        clickedPackage = packageName;
        try {
            String url = serverUrl + "updatecount.php";
            StringRequest str = new StringRequest(
                    Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public
                        void onResponse(String response) {
                            updateResponse = response;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("frompackagename", activity.getPackageName());
                    params.put("clickedpackagename", packageName);
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";

                }
            };
            AppController.getInstance().addToRequestQueue(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
