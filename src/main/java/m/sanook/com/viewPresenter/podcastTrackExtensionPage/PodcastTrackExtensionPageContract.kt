/*
 * Defines the view and presenter contract for the track extension page: the presenter loads one
 * track's details and drives the view through progress, detail, error and no-internet states.
 */
package m.sanook.com.viewPresenter.podcastTrackExtensionPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel

class PodcastTrackExtensionPageContract {
    interface View : BaseView<Presenter> {
        fun showDetail(trackItemModel: PodCastTrackItemModel)
        fun showErrorPage()
        fun showNoInternet()
        fun showProgressDialog()
        fun hideProgressDialog()
    }

    interface Presenter : BasePresenter {
        fun loadData(mTrackModel: TrackModel)
        fun cancelLoadData()
    }
}
