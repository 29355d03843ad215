/*
 * Base activity that turns a set of runtime permissions into one granted or denied callback, keyed
 * by request code. A subclass calls requestCameraPermissions or requestStoragePermissions.
 * requestMissingPermissions drops what is already granted and calls onPermissionGranted at once if
 * nothing is left; otherwise it asks the system. The system's answer comes back through
 * onRequestPermissionsResult, which grants only when every entry was granted. When any entry was
 * refused it shows a snackbar linking to the app's settings page and then calls
 * onPermissionDenied.
 */
package ibox.ocean.photo.frame.activity;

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
     * Request codes that subclasses switch on in onPermissionGranted.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 100;
    public static final int PERMISSION_REQUEST_STORAGE = 200;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only if every entry
        // was granted; for example {0, -1} sums to -1 and counts as denied.
        int sum = 0;
        for (int i : grantResults) {
            sum += i;
        }

        // An empty result array, which the system sends when the request is interrupted, counts as
        // denied because of the length check.
        if (grantResults.length > 0 && sum == 0) {
            onPermissionGranted(requestCode);
        } else {

            try {

                // The SETTING action opens this package's app details page, where the user can
                // grant the permission by hand.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG)
                        .setAction("SETTING", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            }
                        })
                        .setActionTextColor(Color.RED);

                TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.CYAN);
                snackbar.show();

                // Called after the snackbar is shown, inside the same try block.
                onPermissionDenied(requestCode);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Callers get exactly one synchronous callback when nothing is missing; otherwise the answer
     * arrives later through onRequestPermissionsResult.
     */
    public void requestMissingPermissions(String[] permissions, int requestCode) {

        String[] deniedPermissions = filterDeniedPermissions(permissions);

        if (deniedPermissions.length == 0) {
            onPermissionGranted(requestCode);
        } else {

            // Every entry was just found not granted, so for any non-empty list the sum is below
            // zero; for example two missing gives -2, and the system request is made.
            int sum = 0;
            boolean rationale = false;
            for (String deniedPermission : deniedPermissions) {
                sum += ContextCompat.checkSelfPermission(this, deniedPermission);
                rationale = rationale || ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission);
            }
            if (sum != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
            } else {
                onPermissionGranted(requestCode);
            }
        }
    }

    public String[] filterDeniedPermissions(final String[] permissions) {
        List<String> deniedPermission = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(permissions[i]);
            }
        }
        // The array is sized to the list, so an all-granted input returns a zero-length array.
        return deniedPermission.toArray(new String[deniedPermission.size()]);
    }

    /**
     * Asks for camera and both storage permissions under code 100.
     */
    public void requestCameraPermissions() {
        String[] permission = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        requestMissingPermissions(permission, PERMISSION_REQUEST_CAMERA);

    }

    /**
     * Asks for read and write storage under code 200.
     */
    public void requestStoragePermissions() {
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        requestMissingPermissions(permission, PERMISSION_REQUEST_STORAGE);
    }

    /**
     * Runs on the main thread, either directly from requestMissingPermissions or later from
     * onRequestPermissionsResult.
     */
    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);
}
