/*
 * Pairs the lottery content screen with its presenter. The presenter refreshes the result, shares
 * it, and loads related content in pages, with a cancel for refreshing and for related loading.
 * The view shows the result, related items and appended pages, progress, and the error,
 * no-internet and end-of-load-more states for both the page and the load-more row.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.LottoDataModel

class LottoContentContract {

    interface View : BaseView<Presenter> {

        fun hideLottoView()

        fun showProgressDialog()

        fun hideProgressDialog()

        fun showErrorPage()

        fun showErrorPageLoadMore()

        fun hideSwipeRefresh()

        fun share(dataModel: LottoDataModel?)

        fun showLotto(dataModel: LottoDataModel?)

        fun showRelated(contentData: ArrayList<ContentDataModel>)

        fun showLoadMoreData(listDataModel: List<ContentDataModel>)

        fun showNoInternet()

        fun showNoInternetLoadMore()

        fun loadMoreFinish()

        fun endOfLoadMore()
    }

    interface Presenter : BasePresenter {

        fun refreshData()

        fun share()

        fun loadRelated()

        fun cancelLoadRelated()

        fun loadMoreData()

        fun cancelRefreshData()

    }

}
