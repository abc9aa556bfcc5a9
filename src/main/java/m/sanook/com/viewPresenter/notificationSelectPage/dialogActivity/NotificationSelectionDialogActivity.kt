/*
 * Hosts the notification-selection fragment as a dialog-style screen with a Thai title and a
 * get-start button. On creation it reuses the fragment already in the container or adds a new one,
 * then builds a presenter for it. The button records the setting flag and RESULT_OK before handing
 * off to the fragment, and back presses are swallowed.
 */
package m.sanook.com.viewPresenter.notificationSelectPage.dialogActivity

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.databinding.NotificationSelectionDialogActivityBinding
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionPresenter

class NotificationSelectionDialogActivity : BaseActivity() {
    private lateinit var binding: NotificationSelectionDialogActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSelectionDialogActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleTextView.text = "เลือกการติดตามข่าวสาร"
        // Looking up the container first keeps a recreated activity from adding a second fragment
        // on top of the restored one.
        val notificationSelectionDialogFragment =
            supportFragmentManager.findFragmentById(R.id.container) as NotificationSelectionDialogFragment?
                ?: NotificationSelectionDialogFragment.newInstance().also {
                    ActivityUtils.addFragmentToActivity(supportFragmentManager, it, R.id.container)
                }
        NotificationSelectionPresenter(notificationSelectionDialogFragment)
        // Saving and finishing happen inside the fragment; the setting flag and RESULT_OK are
        // recorded first, since finish() takes the result as it is at that moment.
        binding.getStartTextView.setOnClickListener {
            UserLocal.getInstance().setShowNotificationSetting(true)
            setResult(RESULT_OK)
            notificationSelectionDialogFragment.onGetStartClick()
        }
    }

    /**
     * Because super is not called, back never closes the screen, so the get-start button is the
     * way out shown here.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
