/*
 * Hosts the notification selection screen by reusing or adding its fragment in the container, then
 * building a presenter around it.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

class NotificationSelectionNewActivity : BaseActivity() {
    lateinit var mPresenter: NotificationSelectionContract.Presenter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_selection_new)
        // Looking up the container first keeps a recreated activity from adding a second copy of a
        // fragment the manager already restored.
        var notificationSelectionNewFragment =
                supportFragmentManager.findFragmentById(R.id.container) as NotificationSelectionNewFragment?
            if(notificationSelectionNewFragment == null){
                notificationSelectionNewFragment = NotificationSelectionNewFragment.newInstance()
                ActivityUtils.addFragmentToActivity(
                    supportFragmentManager, notificationSelectionNewFragment, R.id.container)
            }
        // Runs on every onCreate, including recreation; the activity does not keep this reference.
        NotificationSelectionPresenter(notificationSelectionNewFragment)
        }
    }
