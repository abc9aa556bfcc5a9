/*
 * Pairs the privacy screen's view and presenter: the presenter loads the PrivacyModel list and
 * saves changes, while the view shows rows, hides progress and alerts.
 */
package m.sanook.com.viewPresenter.privacyPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.PrivacyModel

interface PrivacyContract {
    interface View : BaseView<Presenter?> {
        fun hideProgressBar()
        fun showPrivacySelection(privacyModel: List<PrivacyModel>)
        fun alert()
    }

    interface Presenter : BasePresenter {
        fun cancelLoadData()
        fun loadData()
        fun changePrivacySetting(models: List<PrivacyModel>)
    }
}
