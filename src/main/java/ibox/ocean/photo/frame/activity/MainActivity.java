/*
 * Home screen of a photo frame app. A seven-button boom menu leads to the camera, the gallery,
 * saved creations, settings, trending apps, a more-apps link and an exit dialog. The camera and
 * gallery buttons go through the permission helper in RuntimePermissionsActivity, and its
 * onPermissionGranted callback starts the capture (request code 0) or the picker (request code 1).
 * onActivityResult sends the chosen image to the crop screen, then passes the cropped Uri to
 * EditActivity. cameraImageUri is shared between openCamera and onActivityResult, and it is kept
 * in the saved instance state between those two calls.
 */
package ibox.ocean.photo.frame.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;

import ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import ibox.ocean.photo.frame.MitUtils.UnderlineTextView;
import ibox.snowhill.photo.frame.R;
import ibox.snowhill.photo.frame.activity.AdItem;
import ibox.snowhill.photo.frame.activity.ActivityHelper;
import ibox.snowhill.photo.frame.activity.AdsGridAdapter;
import ibox.snowhill.photo.frame.activity.AdsTracker;
import ibox.snowhill.photo.frame.activity.AppNavigator;
import ibox.snowhill.photo.frame.activity.BoomButtonListener;
import ibox.snowhill.photo.frame.activity.BoomEnum;
import ibox.snowhill.photo.frame.activity.ButtonEnum;
import ibox.snowhill.photo.frame.activity.ButtonPlaceEnum;
import ibox.snowhill.photo.frame.activity.Constants;
import ibox.snowhill.photo.frame.activity.CreationActivity;
import ibox.snowhill.photo.frame.activity.EditActivity;
import ibox.snowhill.photo.frame.activity.ExitDialog;
import ibox.snowhill.photo.frame.activity.FileUtils;
import ibox.snowhill.photo.frame.activity.PiecePlaceEnum;
import ibox.snowhill.photo.frame.activity.ToastUtils;

import java.util.ArrayList;

public class MainActivity extends RuntimePermissionsActivity implements AdsTracker.AdsListener {
    UnderlineTextView privacyText;
    GridView adsGridView;
    RelativeLayout adsTextLayout;
    private Context context;
    Activity activity;
    ActivityHelper internetChecker;
    /**
     * Content Uri of the MediaStore row made just before the camera launches; the camera writes
     * into it, and the request-code-0 result crops or discards it.
     */
    private Uri cameraImageUri;
    private BoomMenuButton boomMenuButton;
    AdsTracker adsManager;
    ExitDialog exitDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front, so the Uri is restored
        // here; without it the capture result would crop a null Uri.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        setContentView(R.layout.activity_main);

        // Ads SDK is initialised with the app id string before any ad views are used.
        MobileAds.initialize(this, getString(R.string.APP_ID));

        // initViews only looks up views, so it can run before context and activity are assigned.
        initViews();
        context = this;
        activity = this;

        internetChecker = new ActivityHelper(this);

        adsManager = new AdsTracker(activity);
        exitDialogManager = new ExitDialog(activity);

        privacyText = findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.openPrivacyPolicy(activity);
            }
        });

        // The menu is built last, after exitDialogManager exists, because the exit button uses it.
        initBoomMenu();

    }

    private void initViews() {
        adsGridView = findViewById(R.id.ads_gridview);
        adsTextLayout = findViewById(R.id.layout_adstext);
    }

    private void initBoomMenu() {
        boomMenuButton = (BoomMenuButton) findViewById(R.id.bmb);
        assert boomMenuButton != null;

        boomMenuButton.setButtonEnum(ButtonEnum.TextInsideCircle);
        // DOT_7_1 pieces and SC_7_1 placement fit the seven builders added below.
        boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_1);
        boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_1);

        boomMenuButton.setBoomEnum(BoomEnum.RANDOM);

        TextInsideCircleButton.Builder cameraButton = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder galleryButton = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder creationButton = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder settingButton = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder trendingButton = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder moreAppsButton = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder exitButton = new TextInsideCircleButton.Builder();

        cameraButton.normalImageRes(R.drawable.btn_camera)
                .normalText("Camera");
        boomMenuButton.addBuilder(cameraButton);

        galleryButton.normalImageRes(R.drawable.btn_gallery)
                .normalText("Gallery");
        boomMenuButton.addBuilder(galleryButton);

        creationButton.normalImageRes(R.drawable.btn_mycreation)
                .normalText("My Creation");
        boomMenuButton.addBuilder(creationButton);

        settingButton.normalImageRes(R.drawable.btn_setting)
                .normalText("Setting");
        boomMenuButton.addBuilder(settingButton);

        trendingButton.normalImageRes(R.drawable.btn_trendingapps)
                .normalText("Trending App");
        boomMenuButton.addBuilder(trendingButton);

        moreAppsButton.normalImageRes(R.drawable.btn_moreapps)
                .normalText("More Apps");
        boomMenuButton.addBuilder(moreAppsButton);

        exitButton.normalImageRes(R.drawable.btn_exit)
                .normalText("Exit");
        boomMenuButton.addBuilder(exitButton);

        // Each listener only reacts to the index of its own menu button
        for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().pieceCount(); i++) {
            cameraButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    // Each check uses the button's position in addBuilder order: camera 0, gallery
                    // 1, creation 2, setting 3, trending 4, more apps 5, exit 6.
                    if (index == 0) {
                        // Leads to onPermissionGranted(PERMISSION_REQUEST_CAMERA) and then
                        // openCamera, either at once or after the system dialog.
                        requestCameraPermissions();
                    }
                }
            });
            galleryButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 1) {
                        // Storage permissions end in openGallery through onPermissionGranted.
                        requestStoragePermissions();
                    }
                }
            });
            creationButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 2) {
                        Intent intent = new Intent(getApplicationContext(), CreationActivity.class);
                        startActivity(intent);
                    }
                }
            });
            settingButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 3) {
                        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                        startActivity(intent);
                    }
                }
            });
            trendingButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 4) {
                        Intent intent = new Intent(getApplicationContext(), TrendingAppActivity.class);
                        startActivity(intent);
                    }
                }
            });
            moreAppsButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 5) {
                        // With no app to handle the link, ACTION_VIEW throws; the catch logs it so
                        // the menu keeps working.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MORE_APPS_URL)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            exitButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 6) {
                        if (exitDialogManager != null) {
                            exitDialogManager.show();
                        }
                    }
                }
            });

        }
    }

    /**
     * Starts a full-size capture into a new MediaStore row; the result comes back to
     * onActivityResult under request code 0.
     */
    private void openCamera() {
        try {

            if (hasCamera()) {
                // The target Uri is stored in the field before launch because the capture intent
                // returns no Uri of its own when EXTRA_OUTPUT is set.
                cameraImageUri = createCameraImageUri();

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(cameraIntent, 0);

            } else {

                Toast.makeText(this, "Sorry! Your device doesn't support Camera,\n Choose image from Gallery.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception here, such as no activity handling the capture intent, is logged and
            // shown as a generic error toast.
            e.printStackTrace();
            ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Opens the system image picker on external images; its result arrives with request code 1.
     * Failures are only logged, with no toast.
     */
    private void openGallery() {
        try {
            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(i, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the FEATURE_CAMERA system feature, so devices without that feature get the gallery
     * hint instead.
     */
    private boolean hasCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            return true;
        else
            return false;
    }

    /**
     * Opens the crop screen with guidelines and a fixed aspect ratio; its result returns with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(MainActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera results are handled for every result code, so a cancelled capture also reaches
        // the else branch.
        if (requestCode == 0) {
            try {

                if (resultCode == Activity.RESULT_OK) {

                    // Crops the row made in createCameraImageUri, which the camera has filled.
                    startCrop(cameraImageUri);

                } else {
                    // On cancel or failure the pre-created row is passed to FileUtils.deleteFile,
                    // since the capture did not fill it.
                    FileUtils.deleteFile(getApplicationContext(), cameraImageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                // getData holds the Uri of the picked image.
                startCrop(data.getData());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Result of the crop screen
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Success opens the editor; the library's error code gets a toast; a plain cancel is
            // silent.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    openEditor(result.getUri());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A null Uri is skipped. The Uri goes as a string under "FINAL_URI", so EditActivity must read
     * that same key.
     */
    private void openEditor(Uri inputUri) {
        if (inputUri != null) {
            try {
                Intent intent = new Intent(getApplicationContext(), EditActivity.class);
                intent.putExtra("FINAL_URI", inputUri.toString());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts an empty image row titled "Image" into external storage and returns its content Uri,
     * which the camera fills.
     */
    private Uri createCameraImageUri() {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        return this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Maps the request code back to the action that asked for the permissions; other codes are
     * ignored.
     */
    @Override
    public void onPermissionGranted(int requestCode) {

        switch (requestCode) {

            case PERMISSION_REQUEST_CAMERA:
                openCamera();
                break;

            case PERMISSION_REQUEST_STORAGE:
                openGallery();
                break;

        }

    }

    /**
     * Nothing to do here, because the base class has already shown the settings snackbar.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * super is not called, so Back never closes the screen directly; the exit dialog handles
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (exitDialogManager != null) {
            exitDialogManager.show();
        }

    }

    /**
     * A null list leaves the grid and its label as they are. Otherwise both are shown and filled.
     */
    @Override
    public void onAdsLoaded(final ArrayList<AdItem> ads) {

        if (ads != null) {
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adsGridAdapter = new AdsGridAdapter(activity, R.layout.ads_griditem, ads);
            adsGridView.setAdapter(adsGridAdapter);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same list given to the adapter; the click is recorded
                    // before the app is opened.
                    String packageName = ads.get(position).getPackageName();
                    adsManager.recordClick(packageName);
                    AppNavigator.openAdApp(activity, packageName);
                }
            });
        }
    }

}
