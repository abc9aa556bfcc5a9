/*
 * Declares the full-page contract. The presenter runs two independent loads, one for the track's
 * details and one for its program's track list. The view exposes separate results and error states
 * for each, plus playback.
 */
package m.sanook.com.viewPresenter.podcastTrackFullPage

import java.util.ArrayList

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel

class PodcastTrackFullPageContract {
    interface View : BaseView<Presenter> {
        fun showDetail(trackItemModel: PodCastTrackItemModel)
        fun showErrorPage()
        fun showNoInternet()
        fun showProgressDialog()
        fun hideProgressDialog()
        fun showTrackList(trackModels: ArrayList<TrackModel>?)
        fun showLoadTracksErrorPage()
        fun showLoadTracksNoInternetPage()
        fun playPodcast()
    }

    interface Presenter : BasePresenter {
        fun loadData()
        fun cancelLoadData()
        fun loadTracks()
        fun cancelLoadTracks()
    }
}
