/*
 * Pairs the horoscope presenter, which offers a first load, a paged load and cancellation, with a
 * view whose display calls come in two sets: full-list states and load-more states, each with its
 * own error and no-connection variant.
 */
package m.sanook.com.viewPresenter.newHoroContentPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.BaseContentDataModel

interface NewHoroContentContract {
    interface Presenter : BasePresenter {
        fun loadData()


        fun loadMoreData()

        fun cancelLoadData()
    }

    interface View : BaseView<Presenter> {
        fun showHoro(data: List<BaseContentDataModel<*>>)

        fun showLoadMoreHoro(data: List<BaseContentDataModel<*>>)

        fun showProgressbar()

        fun showErrorPage()

        fun showNoInternet()

        fun hideProgressbar()

        fun showNoInternetLoadMore()

        fun showErrorPageLoadMore()

        fun finishLoadMore()

        fun hideHoro()
    }
}
