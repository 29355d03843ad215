/*
 * Full-screen settings page without a title bar, with rate-app, privacy-policy and back controls
 * plus the same ad grid as the home screen. Rate and privacy taps go to this activity's onClick,
 * while back has its own listener that finishes the screen. Ad items handed to onAdsLoaded reveal
 * the ad section and fill the grid, and each tap is recorded before the advertised app is opened.
 */
package ibox.newyear.photo.frame.activity;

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
import ibox.snowhill.photo.frame.activity.AppNavigator;
import ibox.snowhill.photo.frame.activity.ActivityHelper;
import ibox.snowhill.photo.frame.activity.AdsGridAdapter;
import ibox.snowhill.photo.frame.activity.AdItem;
import ibox.snowhill.photo.frame.activity.AdsTracker;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsTracker.AdsListener {

    ImageView backButton;

    LinearLayout rateNowButton;
    LinearLayout privacyButton;
    Activity activity;
    ActivityHelper internetChecker;

    LinearLayout adsViewLayout;
    GridView adsGridView;
    AdsTracker adsTracker;
    RelativeLayout adsTextLayout;

    UnderlineTextView privacyText;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);

        // initViews wires the buttons; the grid lookup below repeats one done there and finds the
        // same view.
        initViews();
        adsGridView = (GridView)findViewById(R.id.ads_gridview);
        adsTextLayout = (RelativeLayout)findViewById(R.id.layout_adstext);
        activity = SettingsActivity.this;
        internetChecker = new ActivityHelper(activity);
        adsTracker = new AdsTracker(activity);

        privacyText = (UnderlineTextView)findViewById(R.id.privacy);

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openPrivacyPolicy(activity);
            }
        });
    }

    private void initViews() {
        rateNowButton = (LinearLayout)findViewById(R.id.btn_ratenowST);
        privacyButton = (LinearLayout) findViewById(R.id.btn_privacyST);
        backButton = (ImageView) findViewById(R.id.btn_Back);
        adsViewLayout = (LinearLayout)findViewById(R.id.layout_adsview_setting);
        adsGridView = (GridView)findViewById(R.id.ads_gridview);

        rateNowButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // This listener replaces the activity as the back button's handler, so back taps call
        // finish directly and never reach onClick.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Privacy opens the privacy URL only when internet is available and does nothing otherwise;
     * rate hands off to AppNavigator.rateApp; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id != R.id.btn_privacyST) {
            if (id == R.id.btn_ratenowST) {
                AppNavigator.rateApp(this);
            }
        } else if (internetChecker.isInternetAvailable()) {
            String privacyUrl = getString(R.string.privacy_url);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onAdsLoaded(final ArrayList<AdItem> items) {

        // Unlike the home screen, the outer ad container is revealed too, because the settings
        // layout wraps the grid in its own layout.
        if(items!=null)
        {
            adsViewLayout.setVisibility(View.VISIBLE);
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);

            AdsGridAdapter adsGridAdapter = new AdsGridAdapter(activity,R.layout.ads_griditem,items);
            adsGridView.setAdapter(adsGridAdapter);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    String packageName = items.get(position).getPackageName();
                    adsTracker.recordClick(packageName);
                    AppNavigator.openAdApp(activity,packageName);
                }
            });
        }
    }
}
