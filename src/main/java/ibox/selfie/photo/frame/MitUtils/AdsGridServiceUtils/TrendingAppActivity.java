/*
 * Shows a grid of promoted apps fetched from a remote service, reports a one-time install and each
 * click back to it, and opens the chosen app. onCreate gets the service base address from the
 * native loader and, when a connection is reported, runs loadAds. That sends a first-run download
 * report and then posts for the ad list. The response flows through parseAds into adsList and on
 * to showAds, which binds the grid and hooks item clicks to updateClickCount and AppNavigator. All
 * three requests share baseUrl and the AppController queue.
 */
package ibox.selfie.photo.frame.MitUtils.AdsGridServiceUtils;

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

import ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils.AppController;
import ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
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
    private Activity activity;
    private GridView gridView;
    private ArrayList<AdItem> adsList;
    /**
     * Server's success value; it stays 0 unless a response parses, which keeps the grid hidden.
     */
    private int successFlag = 0;
    /**
     * Key of the boolean recording that the install report was sent.
     */
    private static String PREF_KEY = "install_pref";
    /**
     * Last body returned by either count request; it is only stored.
     */
    private String downloadCountResponse = "";
    private String clickedPackage = "";
    /**
     * Endpoint names are appended to it directly, so it must already end where a path name can
     * follow.
     */
    private String baseUrl ="";
    private LoadMakSekure loader;
    UnderlineTextView privacyView;
    RelativeLayout adsTextLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);
        activity = TrendingAppActivity.this;

        loader = new LoadMakSekure(activity);
        // Must be set before loadAds, since every request URL is built from it.
        baseUrl = loader.MitAdsService();

        ImageView backbtn = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout rlnointernet = (RelativeLayout) findViewById(R.id.no_internet_layout);

        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        gridView = (GridView) findViewById(R.id.ads_gridview);
        adsList = new ArrayList<>();

        // Offline, no request is made and only the no-internet layout shows.
        if (ConnectivityReceiver.isConnected()) {
            rlnointernet.setVisibility(View.GONE);
            loadAds();
        } else {
            rlnointernet.setVisibility(View.VISIBLE);
        }

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        privacyView = (UnderlineTextView) findViewById(R.id.privacy);
       privacyView.setOnClickListener(new View.OnClickListener() {
          @Override
           public void onClick(View v) {
               AppNavigator.openPrivacyPolicy(activity);
            }
      });

    }


    private void loadAds() {
        // The flag is written before the report is sent, so a failed report is not retried on
        // later runs.
        if(!isInstallRecorded())
        {
            updateDownloadCount();
        }
        // The ad list is requested on every visit, whatever the install flag says.
        fetchAds();
    }

    // Returns the stored flag and marks it as set for later runs
    private boolean isInstallRecorded() {
        // Preferences file named after the package, in private mode.
        SharedPreferences p = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean installRecorded = p.getBoolean(PREF_KEY,false);

        if (!installRecorded) {
            p.edit().putBoolean(PREF_KEY,true).apply();
        }
        return installRecorded;
    }

    private void fetchAds() {
        try {
            String subUrl = "getad.php";
            String url = baseUrl + subUrl;

            // Volley delivers listener callbacks on the main thread, so parseAds and showAds may
            // touch views directly.
            StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseAds(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; showAds is never reached, so the grid stays hidden.
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as a form body: this app's package name and a fixed adtype value.
                    Map<String, String> params = new HashMap<>();
                    params.put("packagename", activity.getPackageName());
                    params.put("adtype", "24");
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }

            };
            // Tagged with AppController's default TAG.
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void parseAds(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // getInt throws if success is missing or not numeric; the catch then falls through to
            // showAds with the flag unchanged.
            successFlag = jObj.getInt("success");
            if (successFlag == 1) {
                JSONArray jdata = jObj.getJSONArray("data");

                // Each element must carry app_name, package_name and app_icon. A missing key
                // throws and ends the loop, and the items added before it are still shown.
                for (int i = 0; i < jdata.length(); i++) {
                    JSONObject jObjdata = jdata.getJSONObject(i);
                    String app_name = jObjdata.getString("app_name");
                    String package_name = jObjdata.getString("package_name");
                    String icon_url = jObjdata.getString("app_icon");
                    AdItem item = new AdItem();
                    item.setAppName(app_name);
                    item.setPackageName(package_name);
                    item.setAppIcon(icon_url);
                    adsList.add(item);
                    AdItem.setAds(adsList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded; showAds decides from successFlag and adsList.
        showAds();
    }

    private void showAds() {
        boolean showAdsFlag = false;
        // Needs both success 1 and at least one item, so an empty data array leaves the grid
        // hidden.
        if (successFlag == 1 && adsList.size() > 0) {
            showAdsFlag = true;
        }
        if(showAdsFlag && gridView != null) {
            gridView.setVisibility(View.VISIBLE);
            // The ads header is revealed together with the grid.
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(activity,
                    R.layout.ads_griditem, adsList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes adsList, the same list handed to the adapter.
                    String clickedPackage = adsList.get(position).getPackageName();
                    // The click is reported first, and the app opens without waiting for the
                    // report's outcome.
                    updateClickCount(clickedPackage);
                    AppNavigator.openAdApp(activity, clickedPackage);

                }
            });
        }
    }

    /**
     * Sends only the package name; the response is stored and errors are dropped.
     */
    private void updateDownloadCount() {
        try {
            String subUrl = "updatedownloadcount.php";
            String url = baseUrl + subUrl;

            StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    downloadCountResponse = response;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("packagename", activity.getPackageName());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reports the source package and the clicked one. The field keeps the last clicked package,
     * while getParams reads the captured parameter.
     */
    public void updateClickCount(String clickedPackage) {
        this.clickedPackage = clickedPackage;
        try {
            String subUrl = "updatecount.php";
            String url = baseUrl + subUrl;

            StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    downloadCountResponse = response;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("frompackagename", activity.getPackageName());
                    params.put("clickedpackagename", clickedPackage);
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
