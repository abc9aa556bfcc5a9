/*
 * Pairs the guessing-game view and presenter. The presenter takes load, load-more, cancel and
 * click requests and answers through the view. The view keeps first-page results (showHoro,
 * showErrorPage, showNoInternet) apart from next-page results (the LoadMore variants).
 */
package m.sanook.com.viewPresenter.horoGuessingGame

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel

class HoroGuessingGameContract {
    interface View : BaseView<Presenter> {

        fun showProgressDialog()

        fun hideProgressDialog()

        fun showHoro(contentDataModelList: List<ContentDataModel>)

        fun showErrorPage()

        fun showNoInternet()

        fun showLoadMoreHoro(contentDataModelList: List<ContentDataModel>)

        fun showNoInternetLoadMore()

        fun showErrorPageLoadMore()

        fun startReadPage(position: Int, contentDataModelList: List<ContentDataModel>,
                          category: CategoryModel, fromParent: String, page: Int)
    }

    interface Presenter : BasePresenter {

        fun loadData()

        fun loadMoreData()

        fun cancelLoadData()

        fun contentClick(listDataModel: List<ContentDataModel>, position: Int, fromParent: String)
    }
}
