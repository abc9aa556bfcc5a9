/*
 * Callback the dialog activity's get-start button invokes on its fragment.
 */
package m.sanook.com.viewPresenter.notificationSelectPage.dialogActivity

interface NotificationSelectionDialogListener {
    fun onGetStartClick()
}
