/*
 * Declares the view and presenter pair for the program list screen. The view shows first-page
 * results, load-more results, and their error and finished states. The presenter loads, loads more
 * or cancels.
 */
package m.sanook.com.viewPresenter.podcastsProgramListPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.api.graphql.model.PodCastTrackModel

class PodcastsProgramListContract {

    interface View : BaseView<Presenter> {
        fun showErrorPage()
        fun showNoInternet()
        fun showProgressDialog()
        fun hideProgressDialog()
        fun showProgramList(programList: ArrayList<PodCastTrackModel>)

        fun showLoadmoreProgramList(programList: ArrayList<PodCastTrackModel>)
        fun finishLoadmore()
        fun showNoInternetLoadMore()
        fun showErrorPageLoadMore()
    }

    interface Presenter : BasePresenter {
        fun cancelLoadData()
        fun loadData()
        fun loadmoreData()
    }
}
