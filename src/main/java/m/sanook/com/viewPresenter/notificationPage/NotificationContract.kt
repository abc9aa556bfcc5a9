/*
 * Declares the contract between the notification page's presenter and its view. The presenter
 * loads data, marks notifications read and manages a read-state subscription. The view renders the
 * list, read entry ids, progress, refresh and empty or error states.
 */
package m.sanook.com.viewPresenter.notificationPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.BaseNotificationModel
import m.sanook.com.model.NotificationModel

class NotificationContract {
    interface Presenter : BasePresenter {
        fun loadData()
        /**
         * Receives the same list and position that NotificationListener delivers.
         */
        fun readNotification(dataModel: ArrayList<NotificationModel>, position: Int)
        fun subscribeReadNotification()
        fun unsubscribeReadNotification()
        fun cancelLoadData()
    }

    interface View : BaseView<Presenter?> {
        fun showNotification(dataModel: List<BaseNotificationModel<*>>)
        fun showProgressDialog()
        /**
         * The ids given here feed NotificationAdapter's readedEntryId.
         */
        fun notifyReadNotification(readEntryId: List<String>)
        fun hideProgressDialog()
        fun showNoInternetPage()
        fun showErrorPage()
        fun hideSwipeRefreshLayout()
        fun showNoContent()
    }
}
