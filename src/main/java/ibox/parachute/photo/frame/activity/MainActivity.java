/*
 * Runs the home screen: a radial menu whose buttons start the camera, gallery, saved creations,
 * settings, trending apps, a more-apps link and an exit dialog, plus an ad grid filled through
 * onAdsLoaded. Camera and gallery taps first go through the permission checks of
 * RuntimePermissionsActivity, which call back into onPermissionGranted. From there a photo is
 * either captured into a new MediaStore entry or picked from the gallery. Either way it returns to
 * onActivityResult, goes to the crop screen, and the cropped result is handed to EditActivity. The
 * camera target URI lives in a field and in the saved instance state, because it must survive
 * until the capture result arrives.
 */
package ibox.parachute.photo.frame.activity;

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
import ibox.snowhill.photo.frame.activity.AdsGridAdapter;
import ibox.snowhill.photo.frame.activity.AdsTracker;
import ibox.snowhill.photo.frame.activity.Constants;
import ibox.snowhill.photo.frame.activity.AppNavigator;
import ibox.snowhill.photo.frame.activity.ActivityHelper;
import ibox.snowhill.photo.frame.activity.BoomButtonListener;
import ibox.snowhill.photo.frame.activity.BoomEnum;
import ibox.snowhill.photo.frame.activity.ButtonEnum;
import ibox.snowhill.photo.frame.activity.ButtonPlaceEnum;
import ibox.snowhill.photo.frame.activity.CreationActivity;
import ibox.snowhill.photo.frame.activity.EditActivity;
import ibox.snowhill.photo.frame.activity.ExitDialog;
import ibox.snowhill.photo.frame.activity.FileUtils;
import ibox.snowhill.photo.frame.activity.PiecePlaceEnum;
import ibox.snowhill.photo.frame.activity.ToastUtils;

import java.util.ArrayList;

public class MainActivity extends RuntimePermissionsActivity implements AdsTracker.AdsListener {

    /**
     * MediaStore entry the camera writes into. openCamera sets it, and onActivityResult reads it
     * back to crop or delete the entry. It is carried across activity recreation through the saved
     * instance state.
     */
    private Uri cameraImageUri;
    private Context context;
    private BoomMenuButton boomMenu;
    /**
     * Shown by both the Exit menu button and the back key, and both callers null-check it first.
     */
    ExitDialog exitHelper;
    AdsTracker adsController;
    ActivityHelper internetChecker;
    Activity activity;
    RelativeLayout adsTextLayout;
    GridView adsGridView;
    UnderlineTextView privacyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera URI when the activity is recreated while the camera app is
        // in front, so the capture result can still be matched to its entry. The key must match
        // the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        setContentView(R.layout.activity_main);


        // Initialises the mobile ads SDK with the app ID string resource.
        MobileAds.initialize(this, getString(R.string.APP_ID));
        // The grid and label fields must be set before onAdsLoaded runs, because it dereferences
        // both without a null check.
        findAdViews();

        context = this;
        // The anonymous listeners below and the ad click handler use this field as their Activity
        // reference.
        activity = this;
        internetChecker = new ActivityHelper(MainActivity.this);
        adsController = new AdsTracker(activity);
        exitHelper = new ExitDialog(activity);

        privacyText = (UnderlineTextView)findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                AppNavigator.openPrivacyPolicy(activity);
            }
        });

        setupBoomMenu();
    }

    private void findAdViews() {
        adsGridView = (GridView) findViewById(R.id.ads_gridview);
        adsTextLayout = (RelativeLayout)findViewById(R.id.layout_adstext);
    }

    private void setupBoomMenu() {

        boomMenu = (BoomMenuButton) findViewById(R.id.bmb);
        assert boomMenu != null;

        // The seven builders are added below in a fixed order, and that order sets the index each
        // listener checks: camera 0, gallery 1, my creation 2, setting 3, trending 4, more apps 5,
        // exit 6.
        boomMenu.setButtonEnum(ButtonEnum.TextInsideCircle);
        boomMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_1);
        boomMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_1);
        boomMenu.setBoomEnum(BoomEnum.RANDOM);


        TextInsideCircleButton.Builder btnCamera = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder btnGallery = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder btnMyCreation = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder btnSetting = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder btnTrending = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder btnMoreApps = new TextInsideCircleButton.Builder();
        TextInsideCircleButton.Builder btnExit = new TextInsideCircleButton.Builder();

        btnCamera.normalImageRes(R.drawable.btn_camera).normalText("Camera");
        boomMenu.addBuilder(btnCamera);

        btnGallery.normalImageRes(R.drawable.btn_gallery).normalText("Gallery");
        boomMenu.addBuilder(btnGallery);

        btnMyCreation.normalImageRes(R.drawable.btn_mycreation).normalText("My Creation");
        boomMenu.addBuilder(btnMyCreation);

        btnSetting.normalImageRes(R.drawable.btn_setting).normalText("Setting");
        boomMenu.addBuilder(btnSetting);

        btnTrending.normalImageRes(R.drawable.btn_trendingapps).normalText("Trending App");
        boomMenu.addBuilder(btnTrending);

        btnMoreApps.normalImageRes(R.drawable.btn_moreapps).normalText("More Apps");
        boomMenu.addBuilder(btnMoreApps);

        btnExit.normalImageRes(R.drawable.btn_exit).normalText("Exit");
        boomMenu.addBuilder(btnExit);


        // The loop bound comes from the piece layout's pieceCount. On each pass a listener is
        // attached to every builder. The menu passes the tapped button's index, and each listener
        // acts only when that index equals its own position in the add order.
        for (int i = 0; i < boomMenu.getPiecePlaceEnum().pieceCount(); i++) {
            //0-camera, 1-gallery, 2-mycreation, 3-settings, 4-trending apps, 5-more apps, 6-exit


            btnCamera.listener(new BoomButtonListener(){
                @Override
                public void onClick(int index){
                    if (index == 0) {
                        // Only starts the permission check; openCamera runs later from
                        // onPermissionGranted with REQUEST_CAMERA, after the user grants the
                        // permissions if needed.
                        requestCameraPermissions();
                    }
                }
            });

            btnGallery.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 1) {
                        // Only starts the permission check; openGallery runs later from
                        // onPermissionGranted with REQUEST_GALLERY.
                        requestStoragePermissions();
                    }
                }
            });

            btnMyCreation.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 2) {
                        Intent intent = new Intent(getApplicationContext(), CreationActivity.class);
                        startActivity(intent);
                    }
                }
            });

            btnSetting.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 3) {

                        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                        startActivity(intent);
                    }
                }
            });

            btnTrending.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 4) {
                        Intent intent = new Intent(getApplicationContext(), TrendingAppActivity.class);
                        startActivity(intent);
                    }
                }
            });

            btnMoreApps.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index){
                    if (index == 5) {

                        // If no installed app can view the URL, startActivity throws. The
                        // exception is printed and the tap has no other effect.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.MORE_APPS_URL)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            btnExit.listener(new BoomButtonListener() {
                @Override
                public void onClick(int index) {
                    if (index == 6) {
                        if(exitHelper != null)
                        exitHelper.show();

                    }
                }
            });
        }

    }


    /**
     * Creates the MediaStore entry first and passes it as EXTRA_OUTPUT, so the camera app writes
     * the photo into that entry. The URI is stored in the field before the camera starts, because
     * onActivityResult needs it. Any exception ends in a generic error toast.
     */
    private void openCamera() {
        try {
            if (hasCamera()) {
                cameraImageUri = createCameraImageUri();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                // Request code 0 routes the capture result to the camera branch of
                // onActivityResult.
                startActivityForResult(intent, 0);
            } else {
                Toast.makeText(this, "Sorry! Your device doesn't support Camera,\n Choose image from Gallery.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    private void openGallery() {
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            // Request code 1 routes the pick to the gallery branch of onActivityResult, which
            // reads the chosen image from data.getData().
            startActivityForResult(galleryIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasCamera() {

        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);

    }

    /**
     * Opens the crop screen with guidelines and a fixed aspect ratio. Its result comes back to
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(Uri fileUri) {
        CropImage.activity(fileUri).setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true).start(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera URI under the same key that onCreate reads back.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The camera branch runs for every result code, so a cancelled capture can still clean up
        // its pre-created entry.
        if (requestCode == 0) {

            try {
                if (resultCode == RESULT_OK) {

                    cropImage(cameraImageUri);

                }
                else {
                    // A cancelled or failed capture leaves the MediaStore entry from
                    // createCameraImageUri unused, so it is removed here.
                    FileUtils.deleteFile(getApplicationContext(), cameraImageUri);
                }
            }
            catch (Exception e){e.printStackTrace();
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 1) {
            // Gallery branch. Only a successful pick is cropped; a cancelled pick matches none of
            // the branches and is ignored.
            try {
                // open crop activity from here
                cropImage(data.getData());
            }
            catch (Exception e){e.printStackTrace();
            }
        }


        // result of the crop activity
        else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){

            // Parsed before the result code is checked, but the result is only used on success.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if(resultCode == RESULT_OK) {
                try {
                    // Opens the editor with the URI of the cropped image.
                    openEditor(result.getUri());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // crop failed
            else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this,"Something Went Wrong",Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Passes the image to EditActivity as a string extra under FINAL_URI. A null URI opens
     * nothing.
     */
    private void openEditor(Uri fileUri){

        if(fileUri != null){

            try{
                Intent intent = new Intent(getApplicationContext(), EditActivity.class);
                intent.putExtra("FINAL_URI",fileUri.toString());
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts a new external image row that holds only a title and a description. It returns that
     * row's content URI for the camera to fill.
     */
    private Uri createCameraImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onPermissionGranted(int requestCode) {

        // Any request code other than the two below is ignored.
        switch (requestCode) {

            case REQUEST_CAMERA:

                openCamera();

                break;
            case REQUEST_GALLERY:
                openGallery();
                break;
        }
    }

    /**
     * The base class has already shown the settings snackbar by the time this runs, so nothing
     * more is done here.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * super is not called, so the back key never finishes the activity directly; it only shows the
     * exit dialog.
     */
    @Override
    public void onBackPressed(){
        if(exitHelper != null)
        exitHelper.show();

    }

    /**
     * A null list leaves the grid and its label exactly as the layout set them.
     */
    @Override
    public void onAdsLoaded(final ArrayList<AdItem> ads){
        if(ads != null) {
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adsAdapter = new AdsGridAdapter(activity, R.layout.ads_griditem, ads);
            adsGridView.setAdapter(adsAdapter);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
                    // The grid position indexes the same list the adapter was built from. The
                    // click is recorded before the advertised app is opened.
                    String packageName = ads.get(i).getPackageName();
                    adsController.recordClick(packageName);
                    AppNavigator.openAdApp(activity,packageName);
                }
            });
        }
    }
}
