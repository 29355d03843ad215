/*
 * Runs the settings screen: a rate button, a privacy button, a back button, an underlined privacy
 * link and an ad grid filled through onAdsLoaded. Rate and privacy taps go through the activity's
 * shared onClick, which tells them apart by view ID. The back button has its own listener, and the
 * privacy link opens the policy through AppNavigator.
 */
package ibox.parachute.photo.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ibox.ocean.photo.frame.MitUtils.UnderlineTextView;
import ibox.snowhill.photo.frame.R;
import ibox.snowhill.photo.frame.activity.ActivityHelper;
import ibox.snowhill.photo.frame.activity.AdItem;
import ibox.snowhill.photo.frame.activity.AdsGridAdapter;
import ibox.snowhill.photo.frame.activity.AdsTracker;
import ibox.snowhill.photo.frame.activity.AppNavigator;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsTracker.AdsListener {
    LinearLayout rateNowButton, privacyButton,adsContainer;
    ImageView backButton;
    GridView adsGridView;
    RelativeLayout adsTextLayout;
    ActivityHelper internetChecker;
    AdsTracker adsLoader;
    Activity activity;
    UnderlineTextView privacyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        bindViews();
        adsGridView = (GridView)findViewById(R.id.ads_gridview);
        adsTextLayout = (RelativeLayout)findViewById(R.id.layout_adstext);
        activity = this;
        internetChecker = new ActivityHelper(activity);
        // Created after activity is set, and onAdsLoaded later uses it to record ad clicks.
        adsLoader = new AdsTracker(activity);

        privacyText = (UnderlineTextView)findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                AppNavigator.openPrivacyPolicy(activity);
            }
        });
    }

    private void bindViews(){
        rateNowButton = (LinearLayout) findViewById(R.id.btn_ratenowST);
        privacyButton = (LinearLayout) findViewById(R.id.btn_privacyST);
        backButton = (ImageView) findViewById(R.id.btn_Back);
        adsContainer = (LinearLayout) findViewById(R.id.layout_adsview_setting);
        adsGridView = (GridView)findViewById(R.id.ads_gridview);
        rateNowButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // This listener replaces the activity-wide one set just above, so the back button only
        // finishes the screen and onClick never receives its ID.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_privacyST) {
            // The privacy page opens only when the internet is available; otherwise the tap does
            // nothing.
            if(internetChecker.isInternetAvailable()) {
                String url = getString(R.string.privacy_url);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } else if (i == R.id.btn_ratenowST) {
           AppNavigator.rateApp(SettingsActivity.this);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onAdsLoaded(final ArrayList<AdItem> ads){
        // A non-null list makes the container, the grid and the label visible. A null list leaves
        // them as the layout set them.
        if(ads != null) {
            adsContainer.setVisibility(View.VISIBLE);
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adsAdapter = new AdsGridAdapter(activity, R.layout.ads_griditem, ads);
            adsGridView.setAdapter(adsAdapter);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
                    // The grid position indexes the list the adapter was built from. The click is
                    // recorded before the advertised app is opened.
                    String packageName = ads.get(i).getPackageName();
                    adsLoader.recordClick(packageName);
                    AppNavigator.openAdApp(activity,packageName);
                }
            });
        }
    }
}
