/*
 * Runs the notification permission flow and reports the outcome through one statically held
 * PromptForPushNotificationPermissionCallback. askForPermission reports true at once when
 * notifications can already be shown; otherwise it starts BeltaraPermissionActivity. A rejection
 * with showAppSettings set opens a dialog that can send the user to the system notification
 * settings. Choosing settings sets a flag; a later fireCallback clears it and reports whether
 * notifications are now allowed. Missing app state, a missing current activity, the negative
 * button and cancelling all report false when a callback is set.
 */
package com.beltara.hoood.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.R;
import com.beltara.hoood.analytics.BeltaraAnalyticsAppState;
import com.beltara.hoood.push.notifications.BeltaraNotificationRenderer;

public final class BeltaraNotificationUtils {

    public static final String TAG = "BeltaraNotificationUtils";

    /*
     *  Single instance of the class, only this module has control on the instance
     * */
    private static BeltaraNotificationUtils INSTANCE;

    /*
     *  Callback to notify Hood when permissions flow has finished
     * */
    private static BeltaraHoood.PromptForPushNotificationPermissionCallback promptForPushNotificationPermissionCallback;

    /**
     * Set only by the settings button; fireCallback acts while it is set and clears it, so each
     * trip to settings produces one report.
     */
    private boolean awaitingForReturnFromSystemSettings;

    private BeltaraNotificationUtils(BeltaraHoood.PromptForPushNotificationPermissionCallback promptForPushNotificationPermissionCallback) {
        BeltaraNotificationUtils.promptForPushNotificationPermissionCallback = promptForPushNotificationPermissionCallback;
    }

    /**
     * The instance is created on the first call; later calls reuse it and adopt the passed
     * callback only while none is stored, so the first non-null callback stays.
     */
    public static BeltaraNotificationUtils getInstance(BeltaraHoood.PromptForPushNotificationPermissionCallback promptForPushNotificationPermissionCallback) {
        if (INSTANCE == null) INSTANCE = new BeltaraNotificationUtils(promptForPushNotificationPermissionCallback);
        if (BeltaraNotificationUtils.promptForPushNotificationPermissionCallback == null) BeltaraNotificationUtils.promptForPushNotificationPermissionCallback = promptForPushNotificationPermissionCallback;
        return INSTANCE;
    }

    /*
     * Triggers the prompt to ask for notification permission.
     * It also takes care of track the activity state to show the dialog on the activity in foreground
     * */
    public void askForPermission(boolean appSettings) {
        // When notifications are already allowed, no prompt is shown and true is reported.
        if (BeltaraNotificationRenderer.canShowNotifications(BeltaraHoood.getInstance().getContext())) {
            if (promptForPushNotificationPermissionCallback != null)
                promptForPushNotificationPermissionCallback.notificationsPermission(true);
            return;
        }

        // appSettings is handed on so the permission activity can decide whether a rejection
        // should lead to the settings dialog.
        BeltaraPermissionActivity.showPermissionPrompt(appSettings, new BeltaraPermissionActivity.ResultCallback() {
            @Override
            public void permissionAccepted() {
                if (promptForPushNotificationPermissionCallback != null)
                    promptForPushNotificationPermissionCallback.notificationsPermission(true);
            }

            @Override
            public void permissionRejected(boolean showAppSettings) {
                if (showAppSettings) {
                    BeltaraAnalyticsAppState beltaraAppState = BeltaraHoood.getInstance().getBeltaraAnalyticsAppState();
                    // The dialog needs an activity context; without one the flow ends with false.
                    if (beltaraAppState == null || beltaraAppState.getCurrentActivity() == null) {
                        if (promptForPushNotificationPermissionCallback != null)
                            promptForPushNotificationPermissionCallback.notificationsPermission(false);
                        return;
                    }

                    navigateToAppSettings(beltaraAppState.getCurrentActivity(), new ShowAppSettingsCallback() {
                        @Override
                        public void showAppSettings() {
                            // The current activity is read again when the button is pressed
                            // instead of reusing the dialog's context; if none is current, false
                            // is reported.
                            Activity activity = BeltaraHoood.getInstance().getBeltaraAnalyticsAppState().getCurrentActivity();
                            if (activity == null) {
                                if (promptForPushNotificationPermissionCallback != null)
                                    promptForPushNotificationPermissionCallback.notificationsPermission(false);
                                return;
                            }
                            // Opens this app's notification settings page, sending the package
                            // under both the platform extra and "app_package", plus the uid as
                            // "app_uid".
                            @SuppressLint("InlinedApi") Intent intent = new Intent()
                                    .setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                                    .putExtra("app_uid", activity.getApplicationInfo().uid)
                                    .putExtra("app_package", activity.getPackageName());
                            // No result is reported on this path; fireCallback reports later,
                            // using the flag set in the button handler.
                            activity.startActivity(intent);
                        }

                        @Override
                        public void ignore() {
                            if (promptForPushNotificationPermissionCallback != null)
                                promptForPushNotificationPermissionCallback.notificationsPermission(false);
                        }
                    });

                } else if (promptForPushNotificationPermissionCallback != null)
                    promptForPushNotificationPermissionCallback.notificationsPermission(false);
            }
        });
    }

    private void navigateToAppSettings(Context context, ShowAppSettingsCallback showAppSettingsCallback) {
        // The negative button and cancelling both lead to ignore, so a back press or a tap outside
        // the dialog counts as refusal.
        new AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog)
                .setTitle(R.string.beltara_notification_permission_title)
                .setMessage(R.string.beltara_notification_permission_desc)
                .setPositiveButton(R.string.beltara_notification_permission_settings, (dialog, which) -> {
                    // Set before leaving for settings, so the next fireCallback call reports.
                    awaitingForReturnFromSystemSettings = true;
                    showAppSettingsCallback.showAppSettings();
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> showAppSettingsCallback.ignore())
                .setOnCancelListener(dialog -> showAppSettingsCallback.ignore())
                .show();
    }
    
    public void fireCallback() {
        // Without a preceding settings-button press this returns at once, so calls at any other
        // time do nothing.
        if (!awaitingForReturnFromSystemSettings) return;
        awaitingForReturnFromSystemSettings = false;

        if (promptForPushNotificationPermissionCallback != null)
            promptForPushNotificationPermissionCallback.notificationsPermission(BeltaraNotificationRenderer.canShowNotifications(BeltaraHoood.getInstance().getContext()));
    }

    interface ShowAppSettingsCallback {
        void showAppSettings();
        void ignore();
    }
}
