/*
 * Callback for a tapped notification with its list position.
 */
package m.sanook.com.viewPresenter.notificationPage

import m.sanook.com.model.NotificationModel

interface NotificationListener {
    fun onNotificationClick(notificationModels: ArrayList<NotificationModel>, position: Int)
}
