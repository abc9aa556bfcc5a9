/*
 * Extends the notification-selection fragment with the dialog's get-start behaviour. On Android 13
 * and later, it asks for the notification permission through PermissionUtils before saving when
 * the user picked a header type other than 3 or turned on any item. A denial forces header type 3
 * with every item off. In every branch the choices go to the presenter and the host activity is
 * finished.
 */
package m.sanook.com.viewPresenter.notificationSelectPage.dialogActivity

import android.Manifest
import android.app.Activity
import android.os.Build
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.helper.permission.IPermissionsResult
import m.sanook.com.helper.permission.PermissionUtils
import m.sanook.com.model.local.UserLocal
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionFragment

class NotificationSelectionDialogFragment : NotificationSelectionFragment(), NotificationSelectionDialogListener {
    private val requestPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    companion object {
        fun newInstance(): NotificationSelectionDialogFragment {
            return NotificationSelectionDialogFragment()
        }
    }

    /**
     * Permission results arrive at the fragment, so they are forwarded to PermissionUtils along
     * with the host activity, as requestPermission was given.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionUtils.get().onRequestPermissionsResult(requireContext() as Activity, requestCode, permissions, grantResults)
    }

    override fun onGetStartClick() {
        // Becomes true when at least one item switch is on; for example, header type 3 with all
        // switches off skips the permission request and saves at once.
        var flagReceive = false
        for (notificationSelectionModel in mNotificationSelectionAdapter.mNotificationSelectionModels) {
            if (notificationSelectionModel.receiveNotification) {
                flagReceive = true
            }
        }

        // 3 is the "nothing" notification type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && (mNotificationSelectionAdapter.mHeaderNotificationModel.notificationType != 3
                    || flagReceive)
            ) {

            PermissionUtils.get().requestPermission(requireActivity(), requestPermissions, object : IPermissionsResult {
                override fun passPermissions() {
                    TrackingAnalytics.getInstance()
                        .event("user", "os_noti_status_on", "")
                    changeNotificationReceive()
                }

                // A denial rewrites the adapter's models in place to the nothing state, so the
                // presenter saves header type 3 and every switch off rather than what the user
                // picked.
                override fun forbidPermissions() {
                    // Android 13
                    UserLocal.getInstance().setDeniedNotificationPermission(1)
                    TrackingAnalytics.getInstance()
                        .event("user", "os_noti_status_off", "")
                    val notificationHeaderModel = mNotificationSelectionAdapter.mHeaderNotificationModel
                    notificationHeaderModel.notificationType = 3
                    val notificationSelectionModels = mNotificationSelectionAdapter.mNotificationSelectionModels
                    for (notificationSelectionModel in notificationSelectionModels) {
                        notificationSelectionModel.receiveNotification = false
                    }
                    mNotificationSelectionAdapter.mHeaderNotificationModel = notificationHeaderModel
                    mNotificationSelectionAdapter.mNotificationSelectionModels = notificationSelectionModels
                    changeNotificationReceive()
                }
            })

        } else {
            changeNotificationReceive()
        }
    }

    /**
     * Saves the adapter's current header and item models through the presenter, then closes the
     * host activity; the activity's click handler has already set the result code.
     */
    private fun changeNotificationReceive() {
        mPresenter.changeNotificationReceive(
            mNotificationSelectionAdapter.mHeaderNotificationModel,
            mNotificationSelectionAdapter.mNotificationSelectionModels
        )
        requireActivity().finish()
    }
}
