/*
 * Robolectric tests that drive each main activity in LauncherTest.MAINS through its menu. They
 * cover camera capture and crop, gallery pick and crop into the edit screen, links to other
 * screens, the exit dialog and the runtime-permission flow. Every screen starts through launch,
 * and started drains both of Robolectric's started lists, so each check sees only what the last
 * step started. capture, cropPicked, answerExit and settingAction each replay one user step and
 * assert what it must show.
 */
package ibox.snowhill.photo.frame;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import ibox.snowhill.photo.frame.activity.Constants;
import ibox.snowhill.photo.frame.activity.CreationActivity;
import ibox.snowhill.photo.frame.activity.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The three permissions the camera path checks. Tests grant or deny them on the application's
     * shadow.
     */
    private static final String[] CAMERA_PERMISSIONS = {CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cameraCapturesIntoNewUriDeletedOnCancelAndCroppedWhenTaken() {
        // Granting all three up front lets Camera go straight to capture without a permission
        // request.
        shadowOf(app).grantPermissions(CAMERA_PERMISSIONS);
        for (Class<? extends Activity> main : LauncherTest.MAINS) {
            Activity activity = launch(main);
            // Without the camera feature the click only toasts and starts nothing.
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
            LauncherTest.menuButton(activity, "Camera").performClick();
            assertEquals("Sorry! Your device doesn't support Camera,\n Choose image from Gallery.", ShadowToast.getTextOfLatestToast());
            assertNull(started(activity));
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
            Intent cancelled = capture(activity);
            assertNull(shadowOf(activity).getLastRequestedPermission());
            // A cancelled capture must delete the Uri that was handed to the camera app.
            shadowOf(activity).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
            Uri deleted = cancelled.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(deleted));
            Intent taken = capture(activity);
            Uri photo = taken.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Each capture makes a new output Uri, not the one just deleted.
            assertNotEquals(deleted, photo);
            shadowOf(activity).receiveResult(taken, Activity.RESULT_OK, null);
            IntentForResult crop = started(activity);
            assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
            assertEquals(203, crop.requestCode);
            // The crop screen must receive the same Uri the camera wrote into.
            assertEquals(photo, crop.intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE));
            // the system recreates the screen while the camera is in front
            Intent again = capture(activity);
            Bundle saved = new Bundle();
            // Saving state and then building a new activity from the bundle imitates the system
            // recreating it.
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
            Activity recreated = Robolectric.buildActivity(main, activity.getIntent()).setup(saved).get();
            shadowOf(recreated).receiveResult(again, Activity.RESULT_OK, null);
            // The recreated screen must still crop the Uri chosen before recreation, so that Uri
            // has to survive in the saved state.
            assertEquals(again.getParcelableExtra(MediaStore.EXTRA_OUTPUT), started(recreated).intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE));
        }
    }

    @Test
    public void galleryPictureIsCroppedSquareIntoEditScreenAndCropFailureToasts() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // A 40x20 picture is used, and a square crop keeping the shorter side gives 20x20.
        Uri picture = TestSupport.pictureFile(Color.RED, 40, 20);
        for (Class<? extends Activity> main : LauncherTest.MAINS) {
            Activity activity = launch(main);
            cropPicked(activity, picture);
            Intent edit = started(activity).intent;
            assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
            // The edit screen receives the cropped picture as a Uri string in FINAL_URI.
            Bitmap cropped = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(Uri.parse(edit.getStringExtra("FINAL_URI"))));
            assertEquals(20, cropped.getWidth());
            assertEquals(20, cropped.getHeight());
            // A file that doesn't exist makes the crop fail, so the main screen toasts and starts
            // nothing.
            cropPicked(activity, Uri.fromFile(new File(app.getCacheDir(), "missing.png")));
            assertNull(started(activity));
            assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void creationSettingTrendingAndMoreAppsOpenTheirScreens() {
        for (Class<? extends Activity> main : LauncherTest.MAINS) {
            Activity activity = launch(main);
            assertEquals(CreationActivity.class.getName(), componentAfter(activity, "My Creation"));
            // The settings class is SettingsActivity in the main activity's own package.
            assertEquals(main.getPackage().getName() + ".SettingsActivity", componentAfter(activity, "Setting"));
            assertEquals(TrendingAppActivity.class.getName(), componentAfter(activity, "Trending App"));
            LauncherTest.menuButton(activity, "More Apps").performClick();
            Intent more = started(activity).intent;
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            // More Apps opens the Constants URL with a plain view intent.
            assertEquals(Constants.MORE_APPS_URL, more.getDataString());
        }
    }

    @Test
    public void exitAndBackAskAndOnlyYesFinishes() {
        for (Class<? extends Activity> main : LauncherTest.MAINS) {
            Activity activity = launch(main);
            LauncherTest.menuButton(activity, "Exit").performClick();
            // No must leave the screen running.
            answerExit(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(activity.isFinishing());
            // Back asks the same question, and only Yes finishes the screen.
            activity.onBackPressed();
            answerExit(DialogInterface.BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void privacyLinkOpensPolicy() {
        for (Class<? extends Activity> main : LauncherTest.MAINS) {
            Activity activity = launch(main);
            activity.findViewById(R.id.privacy).performClick();
            Intent privacy = started(activity).intent;
            assertEquals(Intent.ACTION_VIEW, privacy.getAction());
            assertEquals(app.getString(R.string.privacy_url), privacy.getDataString());
        }
    }

    @Test
    public void permissionsAskOnlyTheMissingAndARefusalLeadsToAppSettings() {
        // The camera feature is on, so only permissions decide the path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        for (Class<? extends Activity> main : LauncherTest.MAINS) {
            shadowOf(app).denyPermissions(CAMERA_PERMISSIONS);
            // Denying all three and then granting CAMERA leaves just the two storage permissions
            // missing.
            shadowOf(app).grantPermissions(CAMERA);
            Activity activity = launch(main);
            LauncherTest.menuButton(activity, "Camera").performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            // Only the missing permissions are requested, in this order.
            assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(activity).intent.getAction());
            // The request is the only thing started.
            assertNull(started(activity));
            // Granting both lets the waiting camera step go ahead and start capture.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(activity).intent.getAction());
            // A partial denial and an empty result, which Android sends for an interrupted
            // request, must each count as a refusal.
            for (int[] refused : new int[][]{{PERMISSION_GRANTED, PERMISSION_DENIED}, {}}) {
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
                // After a refusal, the snackbar's SETTING action opens this app's details page in
                // system settings.
                settingAction(activity).performClick();
                Intent details = started(activity).intent;
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
                assertEquals("package:" + app.getPackageName(), details.getDataString());
                assertNull(started(activity));
            }
        }
    }

    private Activity launch(Class<? extends Activity> main) {
        // A launcher intent starts the screen the way the home screen would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, main);
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    /** Takes the next started activity off both of Robolectric's lists; null when none. */
    private static IntentForResult started(Activity activity) {
        // Drains the plain list so the two lists stay in step. Only the for-result entry is
        // returned.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Clicks Camera and requires an image-capture intent started with request code 0. The intent
     * is returned so the test can answer it through receiveResult.
     */
    private static Intent capture(Activity activity) {
        LauncherTest.menuButton(activity, "Camera").performClick();
        IntentForResult capture = started(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
        return capture.intent;
    }

    private static String componentAfter(Activity activity, String button) {
        LauncherTest.menuButton(activity, button).performClick();
        // Clicks the button and returns the class name of the screen it started.
        return started(activity).intent.getComponent().getClassName();
    }

    /** Gallery, pick, the crop stand-in's Crop button, and its answer back to the main screen. */
    private static void cropPicked(Activity activity, Uri picked) {
        LauncherTest.menuButton(activity, "Gallery").performClick();
        // Gallery must start ACTION_PICK for a result. Answering with the picked Uri makes the
        // main screen start the crop screen.
        IntentForResult pick = started(activity);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = started(activity).intent;
        // The crop activity is built from the intent the main screen started. Its result code and
        // data are then forwarded back as that request's answer.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ArrayList<View> found = new ArrayList<>();
        cropper.getWindow().getDecorView().findViewsWithText(found, "Crop", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static void answerExit(int button) {
        // Requires the latest alert to be the exit question and still showing. It presses the
        // given button, then idles the main looper so posted effects such as finishing take hold.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View settingAction(Activity activity) {
        // Two seconds of main-looper time let the snackbar appear before its views are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView message = activity.findViewById(R.id.snackbar_text);
        assertTrue(message.isShown());
        assertEquals(activity.getString(R.string.runtime_permission_msg), message.getText().toString());
        TextView action = activity.findViewById(R.id.snackbar_action);
        // The action label must be SETTING, and the returned action view is what the test clicks.
        assertEquals("SETTING", action.getText().toString());
        return action;
    }
}
