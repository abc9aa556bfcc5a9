/*
 * Pairs the interactive screen's view and presenter: the view shows progress, error or offline
 * pages and appends messages, while the presenter handles send clicks.
 */
package m.sanook.com.viewPresenter.interactivePage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.InteractiveModel

class InteractiveContract {
    interface View : BaseView<Presenter> {
        fun showProgressDialog()
        fun hideProgressDialog()
        fun showErrorPage()
        fun showNoInternet()
        fun addInteractive(interactiveModel: InteractiveModel)
    }

    interface Presenter : BasePresenter {
        fun onSendClick(text: String)
    }
}
