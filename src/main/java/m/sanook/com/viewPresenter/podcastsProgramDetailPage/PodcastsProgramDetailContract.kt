/*
 * Defines the roles for the program detail screen. The view shows the program and its header, the
 * first page of tracks and later pages, each with its own error, no-internet and progress states.
 * The presenter loads the program, the first track page and later pages, and can cancel loading.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.api.graphql.model.PodCastProgramItemModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.model.ProgramDetailHeaderModel

class PodcastsProgramDetailContract {
    interface View : BaseView<Presenter> {

        fun showProgramDetail(programItem: PodCastProgramItemModel)

        fun showHeaderProgramDetail(programItem: ProgramDetailHeaderModel)

        fun showTrackList(trackList: ArrayList<TrackModel>?)

        fun showLoadmoreTrackList(trackList: ArrayList<TrackModel>?)

        fun showErrorPage()

        fun showErrorPageLoadMore()

        fun showNoInternet()

        fun showNoInternetLoadMore()

        fun showProgressDialog()

        fun hideProgressDialog()

        fun finishLoadmore()
    }

    interface Presenter : BasePresenter {
        fun loadData()

        fun loadTrackList()

        fun loadmoreTrackList()

        fun cancelLoadData()
    }
}
