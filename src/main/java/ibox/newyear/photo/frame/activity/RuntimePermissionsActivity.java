/*
 * Base activity that wraps runtime permission requests for subclasses. A subclass calls
 * requestCameraPermissions or requestStoragePermissions, and requestMissingPermissions asks the
 * system only for permissions not yet held, or calls onPermissionGranted at once when all are
 * held. The system's answer arrives in onRequestPermissionsResult, which calls onPermissionGranted
 * when every result is granted, or shows a snackbar with a settings shortcut and then calls
 * onPermissionDenied. The request code passes through unchanged so the subclass can tell which
 * flow finished.
 */
package ibox.newyear.photo.frame.activity;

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

public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    /**
     * Request codes that identify the flow; they come back unchanged in onPermissionGranted and
     * onPermissionDenied.
     */
    public static final int PERMISSION_CAMERA_CODE = 100;
    public static final int PERMISSION_STORAGE_CODE = 200;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // entry is granted; for example [0, -1, 0] sums to -1 and takes the denied path. An empty
        // array also sums to 0, which is why the length is checked as well.
        int result = 0;
        for (int i : grantResults) {
            result += i;
        }

        if (grantResults.length > 0 && result == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {

            try {
                // The SETTING action opens this app's details page in system settings, where
                // permissions can still be granted after they were refused.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG).setAction("SETTING", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);

                    }
                }).setActionTextColor(Color.RED);


                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.CYAN);
                snackbar.show();
                // Runs only after the snackbar is shown; if building it throws, the exception is
                // logged and onPermissionDenied is not called.
                onPermissionDenied(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filters the list down to permissions still missing and, if there are any, requests only
     * those under requestCode.
     */
    public void requestMissingPermissions(String[] permissions, int requestCode) {
        int MissPermission = 0;
        boolean ShowRationale = false;
        String[] PermissionDeined = findDeniedPermissions(permissions);
        if (PermissionDeined.length != 0) {
            for (String permission : PermissionDeined) {
                MissPermission += ContextCompat.checkSelfPermission(this, permission);

                ShowRationale = (ShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
            }
            // Every entry in the denied list was refused by the check just made, so the sum is
            // negative and the request is sent; the else branch is reached only if they became
            // granted between the two checks.
            if (MissPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PermissionDeined, requestCode);
            } else
                onPermissionGranted(requestCode);
        } else {
            onPermissionGranted(requestCode);
        }
    }

    /**
     * Returns, in input order, the permissions not currently granted; when all are held the result
     * is empty.
     */
    public String[] findDeniedPermissions(String[] permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permissions[i]);
            }
        }
        return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
    }



    public void requestCameraPermissions() {
        // The camera flow also needs storage permissions because the captured photo is written to
        // a MediaStore entry.
        requestMissingPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CAMERA_CODE);
    }

    public void requestStoragePermissions() {
        requestMissingPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
    }

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);
}
