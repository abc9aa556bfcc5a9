/*
 * Pairs the presenter's loading and settings calls with the view methods through which it pushes
 * the header and the list to the fragment and hides the progress bar.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.NotificationHeaderModel
import m.sanook.com.model.NotificationSelectionModel

interface NotificationSelectionContract {

    interface Presenter : BasePresenter {
        fun loadData()
        fun cancelLoadData()
        /**
         * The fragment passes the date as year, month and day strings joined with no separator.
         */
        fun setUserSettingFeatureHoro(date: String, notificationSelectionModel: NotificationSelectionModel)
        fun setUserSetting(metaIds: String)
        fun changeNotificationReceive(headerModel: NotificationHeaderModel, notificationSelectionModels: List<NotificationSelectionModel>)
    }

    interface View : BaseView<Presenter> {
        fun showNotificationSelection(notificationSelectionModels: List<NotificationSelectionModel>)
        fun showHeaderNotificationSelection(headerNotificationSelectionModel: NotificationHeaderModel)
        fun hideProgressBar()
    }
}
