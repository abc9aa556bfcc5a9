/*
 * Screen that shows the notification selection fragment in its container, adding it only when none
 * is there yet, then builds a presenter around whichever fragment instance is in place.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.utility.ActivityUtils

class NotificationSelectionActivity : BaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_selection_activity)
        title = getString(R.string.setting_notification_title)
        // After recreation the fragment manager still holds the earlier fragment, so it is looked
        // up first to avoid adding a second copy.
        var notificationSelectGuideFragment = supportFragmentManager.findFragmentById(R.id.container) as NotificationSelectionFragment?
        if (notificationSelectGuideFragment == null) {
            notificationSelectGuideFragment = NotificationSelectionFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    notificationSelectGuideFragment!!, R.id.container)
        }

        // Create the presenter
        NotificationSelectionPresenter(notificationSelectGuideFragment)
    }


}
