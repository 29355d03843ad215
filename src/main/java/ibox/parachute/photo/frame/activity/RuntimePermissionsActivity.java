/*
 * Checks and requests runtime permissions before a subclass action runs, and reports the outcome
 * through the abstract onPermissionGranted and onPermissionDenied. requestCameraPermissions and
 * requestStoragePermissions build a permission set and pass it to requestPermissionsIfNeeded. That
 * method calls onPermissionGranted at once when nothing is missing; otherwise it asks the system
 * for only the missing permissions. The system's answer arrives in onRequestPermissionsResult,
 * which treats the request as granted only when every result is granted. In any other case it
 * shows a snackbar linking to the app's settings page, then calls onPermissionDenied.
 */
package ibox.parachute.photo.frame.activity;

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
     * Request codes are passed unchanged to onPermissionGranted and onPermissionDenied, so they
     * must stay distinct for subclasses to tell camera and gallery apart.
     */
    public static final int REQUEST_CAMERA = 100;

    public static final int REQUEST_GALLERY = 200;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only if every
        // permission was granted. For example, results of 0, -1 and 0 sum to -1 and take the
        // denied path.
        int sum = 0;
        for (int grantResult : grantResults) {

            sum += grantResult;

        }

        // An empty results array sums to 0 as well, so the length check sends it to the denied
        // path.
        if (grantResults.length > 0 && sum == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            try {

                Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG)
                        .setAction("SETTING", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The package URI targets this app's own details page in system
                                // settings.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);

                            }
                        }).setActionTextColor(Color.RED);

                View view = snackBar.getView();

                TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                //noinspection ResourceAsColor
                tv.setTextColor(Color.CYAN);
                snackBar.show();
                // onPermissionDenied runs only after the snackbar is shown. If building the
                // snackbar throws, the catch below skips this call.
                onPermissionDenied(requestCode);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestPermissionsIfNeeded(String[] permission_array, final int requestCode) {

        // Lists the permissions that are not yet granted; an empty result means everything is
        // already granted.
        String[] denied_permission_array = getDeniedPermissions(permission_array);

        if (denied_permission_array.length == 0) {

            onPermissionGranted(requestCode);

        } else {

            int sum = 0;

            boolean shouldShowPermissionRationale = false;

            for (String permission : denied_permission_array) {

                // Adds up the current check results, using the same zero-sum rule as
                // onRequestPermissionsResult.
                sum = sum + ContextCompat.checkSelfPermission(this, permission);

                shouldShowPermissionRationale = shouldShowPermissionRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }

            if (sum != PackageManager.PERMISSION_GRANTED) {

                // Asks for only the missing permissions. The answer comes back through
                // onRequestPermissionsResult with the same request code.
                ActivityCompat.requestPermissions(this, denied_permission_array, requestCode);

            } else {

                onPermissionGranted(requestCode);
            }
        }
    }

    /**
     * This method will return a new array containing all the denied permission.
     *
     * @param permission_array : it will different permission to identify if any of them is denied
     * @return Array of denied permission.
     */

    public String[] getDeniedPermissions(String[] permission_array) {

        // Checks against the application context and keeps the input order. An empty input returns
        // an empty array.
        List<String> denied_permission_list = new ArrayList<>();

        for (int i = 0; i < permission_array.length; i++) {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission_array[i]) != PackageManager.PERMISSION_GRANTED) {

                denied_permission_list.add(permission_array[i]);
            }
        }
        return denied_permission_list.toArray(new String[denied_permission_list.size()]);
    }


    public void requestCameraPermissions() {

        // The camera path needs the camera permission and both storage permissions; if any one of
        // them is missing, a request is made.
        String[] permission_array = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int request_code = REQUEST_CAMERA;
        requestPermissionsIfNeeded(permission_array, request_code);
    }

    public void requestStoragePermissions() {

        String[] permission_array = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int request_code = REQUEST_GALLERY;
        requestPermissionsIfNeeded(permission_array, request_code);
    }

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);
}
