/*
 * Defines the read-history page's view and presenter roles. The presenter loads the list and
 * handles item taps, and the view shows exactly one outcome per load.
 */
package m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.ReadHistoryItemModel

interface ReadHistoryPageContract {
    /**
     * Each show method is one load outcome: a non-empty list, an empty result, a failed request,
     * or no connection.
     */
    interface View : BaseView<Presenter> {
        fun showContents(readHistoryList: ArrayList<ReadHistoryItemModel>)
        fun showNoContent()
        fun showErrorPage()
        fun showNoInternet()
    }

    interface Presenter : BasePresenter {
        fun cancelLoadContentList()
        fun loadPage()
        fun contentClick(readHistoryList: ArrayList<ReadHistoryItemModel>, position: Int)
    }
}
