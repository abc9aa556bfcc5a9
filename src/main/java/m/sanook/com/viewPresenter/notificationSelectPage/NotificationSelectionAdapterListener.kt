/*
 * Callbacks the adapter fires after it has written a user's choice into the shared header or list
 * models.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import m.sanook.com.model.NotificationHeaderModel
import m.sanook.com.model.NotificationSelectionModel

interface NotificationSelectionAdapterListener {

    fun onChangeReceiveNotification(headerModel: NotificationHeaderModel, notificationSelectionModels: List<NotificationSelectionModel>)
    fun onContentNotificationChange(headerModel: NotificationHeaderModel)

    /**
     * preSelectNotification is true from the change-date link and false when a date row's switch
     * is turned on.
     */
    fun onSelectDate(notificationSelectionModel: NotificationSelectionModel, preSelectNotification: Boolean)
    fun onSwitchChange(notificationSelectionModel: NotificationSelectionModel)
}
