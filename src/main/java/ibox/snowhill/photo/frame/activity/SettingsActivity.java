/*
 * Shows a full-screen settings page with rate, privacy and back controls, plus an ad grid that
 * fills when onAdsLoaded receives a list. onCreate requests the no-title feature and fullscreen
 * flags before setting the layout, and initViews then wires the buttons. Rate and privacy taps go
 * to this activity's onClick. Ad taps are recorded by AdsTracker before the advertised app is
 * opened.
 */
package ibox.snowhill.photo.frame.activity;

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

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsTracker.AdsListener {
    LinearLayout rateNowButton;
    LinearLayout privacyButton;
    ImageView backButton;
    Activity activity;
    ActivityHelper internetChecker;
    LinearLayout adsLayout;
    AdsTracker adClickTracker;
    GridView adsGridView;
    RelativeLayout adsTextLayout;
    UnderlineTextView privacyText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView because it looks up views in that layout.
        initViews();
        adsGridView = (GridView) findViewById(R.id.ads_gridview);
        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        activity = this;
        internetChecker = new ActivityHelper(activity);
        adClickTracker = new AdsTracker(activity);
        privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openPrivacyPolicy(activity);
            }
        });
    }

    private void initViews() {
        rateNowButton = (LinearLayout) findViewById(R.id.btn_ratenowST);
        privacyButton = (LinearLayout) findViewById(R.id.btn_privacyST);
        backButton = (ImageView) findViewById(R.id.btn_Back);

        adsLayout = (LinearLayout) findViewById(R.id.layout_adsview_setting);
        adsGridView = (GridView) findViewById(R.id.ads_gridview);

        rateNowButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // This listener replaces the activity set just above, so back taps finish the screen
        // directly and never reach onClick.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the rate and privacy buttons are routed here.
        int id = view.getId();
        switch (id) {
            case R.id.btn_ratenowST:
                AppNavigator.rateApp(this);
                break;

            case R.id.btn_privacyST:
                // With no connection the tap does nothing and shows no message.
                if (internetChecker.isInternetAvailable()) {
                    String url = getString(R.string.privacy_url);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onAdsLoaded(final ArrayList<AdItem> apps) {
        // Shows the outer settings ad layout as well as the grid and header; a null list leaves
        // all three as they were.
        if (apps != null) {
            adsLayout.setVisibility(View.VISIBLE);
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, apps);
            adsGridView.setAdapter(adapter);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes the list given to the adapter, and the click is recorded
                    // before the app is opened.
                    String packageName = apps.get(i).getPackageName();
                    adClickTracker.recordClick(packageName);
                    AppNavigator.openAdApp(activity, packageName);
                }
            });
        }
    }
}
