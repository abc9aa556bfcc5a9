package com.cyratra.androidinternal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * A helper class for checking which permissions are granted to the hosting app.
 */
public class PermissionUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        // Checks against this process's own pid and uid, so it reports the host app's grants, not
        // the caller's.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
