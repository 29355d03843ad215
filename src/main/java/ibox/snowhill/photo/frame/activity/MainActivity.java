/*
 * Runs the app's home screen, where a seven-button boom menu launches camera capture, gallery
 * pick, saved creations, settings, trending apps, more apps and an exit dialog. Camera and gallery
 * each go through a runtime permission check first. Then onPermissionGranted opens the chosen
 * source, onActivityResult sends the picked or captured image to the crop screen, and a successful
 * crop opens EditActivity with the cropped URI. The camera output URI is kept in imageUri and
 * saved and restored around recreation so the capture result can still find it. Ads arriving
 * through onAdsLoaded fill a grid whose taps are recorded and then open the advertised app.
 */
package ibox.snowhill.photo.frame.activity;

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

import java.util.ArrayList;

public class MainActivity extends RuntimePermissionsActivity implements AdsTracker.AdsListener {

    Activity activity;
    ActivityHelper internetChecker;
    ExitDialog exitDialog;
    AdsTracker adClickTracker;
    UnderlineTextView privacyText;
    GridView adsGridView;
    RelativeLayout adsTextLayout;
    /**
     * MediaStore row created before a camera capture; it is the capture target, then either the
     * crop input on success or the row handed to FileUtils.deleteFile on cancel.
     */
    private Uri imageUri;
    private Context context;
    private BoomMenuButton boomMenuButton;

    /**
     * Main place for the code execution,
     * Initialize all objects and other things.
     *
     * @param savedInstanceState - for creating state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored because the activity may be recreated while the camera app is in front; without
        // it onActivityResult would crop or delete a null URI.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_main);

        // Initializes the Mobile Ads SDK with the app id held in string resources.
        MobileAds.initialize(this, getString(R.string.APP_ID));
        // Needs the content view set above, since findViewById returns null before setContentView.
        findAdViews();
        context = this;
        activity = this;
        internetChecker = new ActivityHelper(this);
        adClickTracker = new AdsTracker(activity);
        exitDialog = new ExitDialog(activity);

        privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.openPrivacyPolicy(activity);
            }
        });

        setupBoomMenu();
    }

    /**
     * find ads view
     */
    private void findAdViews() {
        adsGridView = (GridView) findViewById(R.id.ads_gridview);
        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
    }

    private void setupBoomMenu() {
        boomMenuButton = (BoomMenuButton) findViewById(R.id.bmb);
        assert boomMenuButton != null;
        // The place layouts are for seven pieces, matching the seven builders added below, so
        // adding or removing a button means changing these too.
        boomMenuButton.setButtonEnum(ButtonEnum.TextInsideCircle);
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

        // Builders are added in the order camera, gallery, creation, setting, trending, more apps,
        // exit; that order gives the indices 0 to 6 that each listener below checks.
        cameraButton.normalImageRes(R.drawable.btn_camera).normalText("Camera");
        boomMenuButton.addBuilder(cameraButton);
        galleryButton.normalImageRes(R.drawable.btn_gallery).normalText("Gallery");
        boomMenuButton.addBuilder(galleryButton);
        creationButton.normalImageRes(R.drawable.btn_mycreation).normalText("My Creation");
        boomMenuButton.addBuilder(creationButton);
        settingButton.normalImageRes(R.drawable.btn_setting).normalText("Setting");
        boomMenuButton.addBuilder(settingButton);

        trendingButton.normalImageRes(R.drawable.btn_trendingapps).normalText("Trending App");
        boomMenuButton.addBuilder(trendingButton);
        moreAppsButton.normalImageRes(R.drawable.btn_moreapps).normalText("More Apps");
        boomMenuButton.addBuilder(moreAppsButton);
        exitButton.normalImageRes(R.drawable.btn_exit).normalText("Exit");
        boomMenuButton.addBuilder(exitButton);

        // The loop runs once per piece and sets a listener on every builder in each pass. Each
        // listener acts only when the clicked index equals its own button's position, so
        // reordering the addBuilder calls requires updating those indices.
        for (int j = 0; j < boomMenuButton.getPiecePlaceEnum().pieceCount(); j++) {
            cameraButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        // Asks for camera and storage permissions; if they are already granted, or
                        // once the user grants them, onPermissionGranted receives
                        // REQUEST_CAMERA_PERMISSION and opens the camera.
                        requestCameraAndStoragePermissions();
                    }
                }
            });
            galleryButton.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 1) {
                        // Same flow with storage permissions only, ending in openGallery.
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
                        try {
                            // Wrapped because startActivity throws if no installed app can view
                            // the more-apps URL.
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
                        // Same exit path as the back key.
                        if (exitDialog != null) {
                            exitDialog.show();
                        }
                    }

                }
            });
        }
    }


    /**
     * start camera for  capture action.
     */
    private void openCamera() {
        try {
            if (hasCamera()) {
                // Inserting the MediaStore row first gives the camera app a destination through
                // EXTRA_OUTPUT; request code 0 tells onActivityResult that this was a capture.
                imageUri = createCameraImageUri();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, 0);
            } else {
                // No row is inserted on this path, so nothing needs cleanup.
                Toast.makeText(this, "Sorry! Your device doesn't support Camera,\n Choose image from Gallery.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the MediaStore insert, ends in a generic error toast instead
            // of a crash.
            ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * start pick image action.
     */
    private void openGallery() {
        try {
            // Request code 1 marks this as a gallery pick in onActivityResult; the picked image's
            // URI comes back as the result intent's data.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * check whether device has camera or not.
     *
     * @return true or false
     */
    private boolean hasCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            return true;
        else
            return false;
    }

    /**
     * start crop activity for result.
     */
    private void startCrop(Uri uri) {
        // The crop result returns to onActivityResult under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, with guidelines shown and the aspect ratio
        // locked.
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back, keeping the capture URI across
        // recreation.
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * get result of Camera and pick Image action.
     *
     * @param requestCode - checking unique request call.
     * @param resultCode  - checking unique result call by resultCode.
     * @param data        - result of the call back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are handled for every result code: success crops the captured image, and
        // cancel or failure passes the row inserted by createCameraImageUri to
        // FileUtils.deleteFile.
        if (requestCode == 0) {
            try {
                if (resultCode == RESULT_OK) {
                    startCrop(imageUri);
                } else {
                    FileUtils.deleteFile(getApplicationContext(), imageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                // A null result intent throws here and is caught, so such a pick is only logged.
                startCrop(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before the result code is checked; on a cancelled crop neither branch below
            // runs.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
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
     * open Edit Activity for editing selected img with all effects.
     *
     * @param resultUri - cropped image Uri.
     */
    private void openEditor(Uri resultUri) {
        if (resultUri != null) {
            try {
                Intent editActivity = new Intent(getApplicationContext(), EditActivity.class);
                // The URI travels as a string under the FINAL_URI key, which EditActivity must
                // read with the same name.
                editActivity.putExtra("FINAL_URI", resultUri.toString());
                startActivity(editActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * create Uri for camera images
     *
     * @return imageUri.
     */
    private Uri createCameraImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        // This URI becomes the EXTRA_OUTPUT target, so the captured photo is written into this
        // row.
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * when RuntimePermission granted that time call back this method.
     * you can get this callback and perform some action.
     *
     * @param requestCode - Permission request code.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Request codes come from the base class; any other code is ignored.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                openCamera();
                break;
            case REQUEST_STORAGE_PERMISSION:
                openGallery();
                break;
        }
    }

    /**
     * Occurs when runtime Permission Denied
     *
     * @param requestCode - Permission request code.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key alone does not close the activity; leaving goes
        // through the exit dialog.
        if (exitDialog != null) {
            exitDialog.show();
        }
    }

    @Override
    public void onAdsLoaded(final ArrayList<AdItem> apps) {
        // A null list leaves the grid and its header visibility unchanged.
        if (apps != null) {
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, apps);
            adsGridView.setAdapter(adapter);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click position indexes the same list handed to the adapter, so item i is
                    // the app shown in that cell.
                    String packageName = apps.get(i).getPackageName();
                    adClickTracker.recordClick(packageName);
                    AppNavigator.openAdApp(activity, packageName);
                }
            });
        }
    }
}
