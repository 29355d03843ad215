package ibox.snowhill.photo.frame.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import ibox.snowhill.photo.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All Runtime Permissions must be clean. to check runtime permission for your
 * device. This class will handle all stuff of runtime permission.
 * <p>
 * Inherit this class to your activity and override the required method.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public static final int REQUEST_CAMERA_PERMISSION = 100;
    public static final int REQUEST_STORAGE_PERMISSION = 200;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);

    /**
     * handles the result of a permission request.
     * notifies the grant, or shows a snackbar leading to the app settings and notifies the denial.
     *
     * @param requestCode  - user defined request code.
     * @param permissions  - requested permissions.
     * @param grantResults - grant results of the requested permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int sum = 0;
        for (int value : grantResults) {
            sum += value;
        }
        if ((grantResults.length > 0) && (sum == 0)) {
            onPermissionGranted(requestCode);
        } else {
            try {
                Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG)
                        .setAction("SETTING", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            /*Open setting manually to Enable the permission*/
                                final Intent i = new Intent();
                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setData(Uri.parse("package:" + getPackageName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(i);
                            }
                        })
                        .setActionTextColor(Color.RED);
                TextView tv = (TextView) snackBar.getView().findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.CYAN);
                snackBar.show();
                onPermissionDenied(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * check if permissions are already granted or not.
     * requests the missing ones.
     *
     * @param requestCode - user defined request code.
     * @param permissions - array of permissions to check and grant.
     */
    public void checkAndRequestPermissions(String[] permissions, int requestCode) {
        String[] deniedPermissions = getDeniedPermissions(permissions);
        if (deniedPermissions.length == 0) {
            onPermissionGranted(requestCode);
        } else {
            int sum = 0;
            boolean showRationale = false;
            for (String permission : deniedPermissions) {
                int value = ContextCompat.checkSelfPermission(this, permission);
                sum += value;
                showRationale = showRationale ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
            if (sum == 0) {
                onPermissionGranted(requestCode);
            } else {
                ActivityCompat.requestPermissions(RuntimePermissionsActivity.this, deniedPermissions, requestCode);
            }
        }
    }

    /**
     * get denied permissions array to pass to  ActivityCompat.requestPermissions source code.
     *
     * @param permissions - array of permissions to check and grant ,
     * @return denied permissions only.
     */
    public String[] getDeniedPermissions(String[] permissions) {
        List<String> arrList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(
                    getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                arrList.add(permissions[i]);
            }
        }
        return arrList.toArray(new String[arrList.size()]);
    }

    /**
     * request permissions of camera, write and read external storage.
     */
    public void requestCameraAndStoragePermissions() {
        checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * request permissions of write and read external storage.
     */
    public void requestStoragePermissions() {
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }
}
