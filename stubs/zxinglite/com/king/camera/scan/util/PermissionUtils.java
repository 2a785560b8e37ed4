// Stand-in for CameraScan (com.king.camera.scan.util) written for this project.
package com.king.camera.scan.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** The answer arrives in the activity's onRequestPermissionsResult with this request code. */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
