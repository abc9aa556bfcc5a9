/*
 * Hosts the system POST_NOTIFICATIONS request in its own activity and passes the outcome to a
 * static ResultCallback. showPermissionPrompt stores the callback and the appSettings flag, then
 * registers a listener so that an available activity launches this one. onCreate may show a
 * CustomPermissionDialog before requesting the permission. onRequestPermissionsResult reports
 * acceptance or rejection after a delay and finishes the activity. The static requested flag
 * blocks a new prompt while a request is pending and is cleared when the result arrives.
 */
package com.beltara.hoood.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.analytics.BeltaraAnalyticsAppState;
import com.beltara.hoood.push.dialogs.CustomPermissionDialog;
import com.beltara.hoood.push.dialogs.BeltaraDialogClickListener;
import com.beltara.hoood.util.BeltaraUtils;

/**
 * This activity asks for the notification permission
 */
public class BeltaraPermissionActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "BeltaraPermissionActivity";

    /**
     * onRequestPermissionsResult reports only for this request code.
     */
    private static final int NOTIFICATION_PERMISSION_CODE = 672;

    private static boolean requested = false;
    private static boolean appSettings;
    /**
     * Static, so the callback outlives any one activity instance; each showPermissionPrompt call
     * that passes the requested check overwrites it.
     */
    private static ResultCallback sResultCallback;

    private CustomPermissionDialog mCustomPermissionDialog;
    private static final String NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API level M there are no runtime permissions, so the flow reports acceptance and
        // closes straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With prompts configured, the custom dialog comes first: positive goes on to the
            // system request, and negative reports a rejection without the settings option, then
            // ends the flow.
            if (BeltaraHoood.getInstance().configHasPrompts())
                showCustomDialog(this, new BeltaraDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        super.onPositiveButtonClick();
                        requestPermission();
                    }

                    @Override
                    public void onNegativeButtonClick() {
                        super.onNegativeButtonClick();
                        if (sResultCallback != null) sResultCallback.permissionRejected(false);
                        resetListenerAndFinishActivity();
                    }
                });
            else
                requestPermission();
        } else {
            if (sResultCallback != null) sResultCallback.permissionAccepted();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel listener is detached before dismissing, so closing the dialog here triggers
        // no cancel handling.
        if (mCustomPermissionDialog != null) {
            mCustomPermissionDialog.setOnCancelListener(null);
            mCustomPermissionDialog.dismiss();
            mCustomPermissionDialog = null;
        }
    }

    private void requestPermission() {
        // Keeps a second system request from being issued while one is pending.
        if (!requested) {
            requested = true;
            BeltaraHoood.getInstance().notificationsPromptRequested(202);
            requestPermissions(new String[]{NOTIFICATION_PERMISSION}, NOTIFICATION_PERMISSION_CODE);
        }
    }

    static void showPermissionPrompt(boolean appSettings, ResultCallback resultCallback) {
        if (requested) return;
        sResultCallback = resultCallback;
        BeltaraPermissionActivity.appSettings = appSettings;
        BeltaraAnalyticsAppState.ActivityExistListener listener = new BeltaraAnalyticsAppState.ActivityExistListener() {
            @Override
            public void exist(Activity activity) {
                // Skips the launch when the available activity is this one, so it does not start
                // itself again.
                if (!activity.getClass().equals(BeltaraPermissionActivity.class)) {
                    Intent intent = new Intent(activity, BeltaraPermissionActivity.class);
                    // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                    // new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent);
                }
            }
        };
        BeltaraAnalyticsAppState beltaraAppState = BeltaraHoood.getInstance().getBeltaraAnalyticsAppState();
        // Without app state no listener is registered and no prompt appears, although the callback
        // has already been stored.
        if (beltaraAppState != null) beltaraAppState.setActivityAvailableListener(listener);
    }

    private void showCustomDialog(Activity mContext, BeltaraDialogClickListener dialogClickListener) {
        // When offline, the custom dialog is skipped and the flow continues as if positive had
        // been pressed.
        if (!BeltaraUtils.isNetworkAvailable(mContext)) {
            dialogClickListener.onPositiveButtonClick();
            return;
        }

        mCustomPermissionDialog = new CustomPermissionDialog(mContext);
        mCustomPermissionDialog.setBeltaraDialogClickListener(dialogClickListener);
        mCustomPermissionDialog.show();
    }

    private void resetListenerAndFinishActivity() {
        BeltaraAnalyticsAppState beltaraAppState = BeltaraHoood.getInstance().getBeltaraAnalyticsAppState();
        // Clearing the listener stops the next available activity from launching this one again.
        if (beltaraAppState != null) beltaraAppState.resetActivityAvailableListener();
        finish();
    }

    /**
     * True only when appSettings was requested and the system reports no rationale: appSettings
     * true with rationale false gives true, and appSettings false always gives false.
     */
    private boolean showAppSettings() {
        if (!appSettings) return false;

        return !ActivityCompat.shouldShowRequestPermissionRationale(this, NOTIFICATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared first, so a new prompt can start even while the delayed report is still pending.
        requested = false;

        // The report runs 500 ms later on a Handler, after the finish call below; showAppSettings
        // then reads this activity's rationale state.
        new Handler().postDelayed(() -> {
            if (requestCode == NOTIFICATION_PERMISSION_CODE) {
                BeltaraHoood.getInstance().notificationsPromptRequested(502);
                // An empty grantResults array counts as a rejection.
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    sResultCallback.permissionAccepted();
                } else sResultCallback.permissionRejected(showAppSettings());
            }
        }, 500);

        resetListenerAndFinishActivity();
    }

    /**
     * Implemented in BeltaraNotificationUtils.askForPermission; showAppSettings tells it whether
     * to offer the settings dialog.
     */
    interface ResultCallback {
        void permissionAccepted();
        void permissionRejected(boolean showAppSettings);
    }
}
