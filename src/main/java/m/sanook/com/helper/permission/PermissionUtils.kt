/*
 * Provides a single shared helper that asks for the runtime permissions an activity lacks and
 * reports the outcome through an IPermissionsResult callback. requestPermission stores the
 * callback and optional denial texts, then either reports success at once or issues a request with
 * its own request code. The hosting activity must forward its permission result to
 * onRequestPermissionsResult, which answers through the stored callback. On denial it either calls
 * forbidPermissions or, when showSystemSetting is on, shows a dialog leading to the app's system
 * settings page. All state lives in the one shared instance, so a new request replaces the
 * callback and texts of an earlier one.
 */
package m.sanook.com.helper.permission

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import m.sanook.com.R

class PermissionUtils private constructor() {

    /**
     * API level from which permissions are checked at runtime; below it, success is reported
     * without any check.
     */
    private val ANDROID_M = 23

    //request code
    private val mRequestCode = 119

    private var showSystemSetting: Boolean = false

    /**
     * Callback from the latest requestPermission call; the result handler and the dialog's cancel
     * button use it with !!, so requestPermission must run first.
     */
    private var mPermissionsResult: IPermissionsResult? = null
    /**
     * Cached dialog, built once and reused until cancelPermissionDialog clears it.
     */
    private var mPermissionDialog: Dialog? = null

    private var mDenyPermissionTitle: String = ""
    private var mDenyPermissionMessage: String = ""

    /**
     * Requests the permissions that are not granted yet;
     * reports success right away when none are missing.
     */
    fun requestPermission(context: Activity?, permissions: Array<String>, permissionsResult: IPermissionsResult, denyPermissionTitle: String = "", denyPermissionMessage: String = "") {
        // Stored before the SDK check so that a later result or dialog action reaches this caller.
        mPermissionsResult = permissionsResult
        mDenyPermissionTitle = denyPermissionTitle
        mDenyPermissionMessage = denyPermissionMessage
        if (Build.VERSION.SDK_INT < ANDROID_M) {
            permissionsResult.passPermissions()
            return
        }
        // Only missing permissions are requested; e.g. camera granted and location not gives a
        // request for location alone.
        val permissionsArrayList = ArrayList<String>()
        for (i in permissions.indices) {
            // The activity must be non-null from API 23 on; !! throws otherwise.
            if (ContextCompat.checkSelfPermission(context!!, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsArrayList.add(permissions[i])
            }
        }
        val requestList = permissionsArrayList.toTypedArray()
        if (requestList.isNotEmpty()) {
            ActivityCompat.requestPermissions(context!!, requestList, mRequestCode)
        } else {
            permissionsResult.passPermissions()
        }
    }

    fun onRequestPermissionsResult(context: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results carrying other request codes are ignored, so other permission requests in the
        // same activity pass through untouched.
        if (requestCode == mRequestCode) {
            // An empty result array counts as a denial.
            var hasPermissionDismiss = grantResults.isEmpty()
            // One denial fails the whole request; e.g. [GRANTED, DENIED] ends in a denial.
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true
                }
            }
            if (hasPermissionDismiss) {
                if (showSystemSetting) {
                    showSystemPermissionsSettingDialog(context)
                } else {
                    mPermissionsResult!!.forbidPermissions()
                }
            } else {
                mPermissionsResult!!.passPermissions()
            }
        }
    }

    /**
     * Display the dialog prompt the user to open
     * setting page to configure permissions.
     */
    private fun showSystemPermissionsSettingDialog(context: Activity) {
        val packageName = context.packageName

        if (mPermissionDialog == null) {
            // Only the message is checked, so a custom title given with an empty message is
            // replaced by the default title as well.
            if (mDenyPermissionMessage == "") {
                mDenyPermissionTitle = "Enable notifications"
                mDenyPermissionMessage = "You need to enable notifications before you can use this feature. Tap on Settings and turn on Allow Notifications."
            }
            // The texts are fixed when the dialog is built; a cached dialog keeps its earlier
            // texts.
            mPermissionDialog = AlertDialog.Builder(context)
                    .setTitle(mDenyPermissionTitle)
                    .setMessage(mDenyPermissionMessage)
                    .setPositiveButton(R.string.settings) { _, _ ->
                        cancelPermissionDialog()
                        // The package: URI opens this app's details page in system settings.
                        val packageURI = Uri.parse("package:$packageName")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                        context.startActivity(intent)
                        // The activity is finished after settings open, and no callback is invoked
                        // on this path.
                        context.finish()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        cancelPermissionDialog()
                        mPermissionsResult!!.forbidPermissions()
                    }
                    .setCancelable(true)
                    .create()
        }
        mPermissionDialog!!.show()
    }

    /**
     * Cancel permission dialog.
     */
    private fun cancelPermissionDialog() {
        if (mPermissionDialog != null) {
            mPermissionDialog!!.cancel()
            // Clearing the reference makes the next prompt build a new dialog with the current
            // texts and activity.
            mPermissionDialog = null
        }
    }


    companion object {

        /**
         * The holder object is initialised on first access, so the instance is created lazily and
         * only once.
         */
        fun get(): PermissionUtils {
            return Instance.instance
        }
    }

    private object Instance {
        val instance = PermissionUtils()
    }
}
