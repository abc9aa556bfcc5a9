/*
 * On Android 13 and above, watches the notification permission and reports changes to an event
 * tracker and an optional listener. The constructor registers activity lifecycle callbacks on the
 * application, seeds a stored previous state, and runs a first check; later checks run whenever
 * any activity resumes. Each check compares the live permission result with the state saved in
 * private shared preferences and stores the new state when it differs. onDestroy unregisters the
 * callbacks and drops the listener; below Android 13 nothing is registered and checks return at
 * once.
 */
package com.cyratra.android.plus.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class NotificationPermissionObserver {
    
    private static final String TAG = "NotificationPermissionObserver";

    private static final String PREFS_NAME = "taboola_notification_prefs";
    private static final String KEY_PREVIOUS_PERMISSION_STATE = "previous_permission_state";
    private static final String KEY_PERMISSION_REQUESTED = "permission_requested";

    /**
     * Sentinel meaning no state has been recorded yet; the other two values match the results
     * checkSelfPermission returns for granted and denied.
     */
    private static final int PERMISSION_UNDEFINED = -2;
    private static final int PERMISSION_DENIED = -1;
    private static final int PERMISSION_GRANTED = 0;

    private final Context context;
    private final TaboolaEventTracker eventTracker;
    private final SharedPreferences preferences;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Optional; when null, changes are still tracked as events but no callback runs.
     */
    private PermissionChangeListener permissionChangeListener;

    public interface PermissionChangeListener {
        void onPermissionChanged(boolean isGranted);
    }

    public NotificationPermissionObserver(Context context, TaboolaEventTracker eventTracker) {
        this.context = context;
        this.eventTracker = eventTracker;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityResumed(Activity activity) {
                    checkAndTrackPermissionState();
                }

                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
                @Override public void onActivityStarted(Activity activity) {}
                @Override public void onActivityPaused(Activity activity) {}
                @Override public void onActivityStopped(Activity activity) {}
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
                @Override public void onActivityDestroyed(Activity activity) {}
            };

            // The cast assumes the application context is an Application; any failure is logged
            // and the remaining setup steps are skipped.
            try {
                ((Application) context.getApplicationContext())
                        .registerActivityLifecycleCallbacks(lifecycleCallbacks);

                // Seeding only when the key is absent keeps the state stored by earlier app runs.
                if (!preferences.contains(KEY_PREVIOUS_PERMISSION_STATE)) {
                    preferences.edit()
                            .putInt(KEY_PREVIOUS_PERMISSION_STATE, PERMISSION_UNDEFINED)
                            .apply();
                    Log.d(TAG, "Stored initial permission state: UNDEFINED");
                }

                checkAndTrackPermissionState();
            } catch (Exception e) {
                Log.e(TAG, "Failed to initialize permission observer", e);
                e.printStackTrace();
            }
        } else {
            lifecycleCallbacks = null;
            Log.d(TAG, "Device API level below Android 13, notification permission tracking disabled");
        }
    }

    public void setPermissionChangeListener(PermissionChangeListener listener) {
        this.permissionChangeListener = listener;
        Log.d(TAG, "Permission change listener set");
    }

    private void checkAndTrackPermissionState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        int currentState = context.checkSelfPermission(
                android.Manifest.permission.POST_NOTIFICATIONS
        );

        int previousState = preferences.getInt(
                KEY_PREVIOUS_PERMISSION_STATE,
                PERMISSION_UNDEFINED
        );

        Log.d(TAG, "Checking permission state. Current: " + currentState
                + ", Previous: " + previousState);

        // The first check after seeding records an ask event and returns without saving the live
        // state, so the next check still sees UNDEFINED as the previous state. Example: on the
        // next resume with permission granted, current 0 versus previous -2 tracks allow and
        // notifies the listener with true, then saves 0.
        if (previousState == PERMISSION_UNDEFINED &&
                !preferences.getBoolean(KEY_PERMISSION_REQUESTED, false)) {
            trackPermissionRequested();
            preferences.edit()
                    .putBoolean(KEY_PERMISSION_REQUESTED, true)
                    .apply();
            Log.d(TAG, "First time permission request detected");
        } else if (currentState != previousState) {
            if (currentState == PERMISSION_GRANTED &&
                    (previousState == PERMISSION_UNDEFINED || previousState == PERMISSION_DENIED)) {
                trackPermissionGranted();
                Log.d(TAG, "Permission granted, tracking event");
                if (permissionChangeListener != null) {
                    permissionChangeListener.onPermissionChanged(true);
                }
            }
            else if (currentState == PERMISSION_DENIED &&
                    previousState != PERMISSION_DENIED) {
                trackPermissionDenied();
                Log.d(TAG, "Permission denied, tracking event");
                if (permissionChangeListener != null) {
                    permissionChangeListener.onPermissionChanged(false);
                }
            }

            // Saved after every change so the same transition is not reported again on the next
            // resume.
            preferences.edit()
                    .putInt(KEY_PREVIOUS_PERMISSION_STATE, currentState)
                    .apply();
        }
    }

    /**
     * All three trackers send the same event name, with an action of ask, allow or block.
     */
    private void trackPermissionRequested() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "ask");
        eventTracker.trackEvent("notification_permission", params);
    }

    private void trackPermissionGranted() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "allow");
        eventTracker.trackEvent("notification_permission", params);
    }

    private void trackPermissionDenied() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "block");
        eventTracker.trackEvent("notification_permission", params);
    }

    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && lifecycleCallbacks != null) {
            try {
                ((Application) context.getApplicationContext())
                        .unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            } catch (Exception e) {
                Log.e(TAG, "Error during cleanup", e);
            }
        }
        permissionChangeListener = null;
    }
}
