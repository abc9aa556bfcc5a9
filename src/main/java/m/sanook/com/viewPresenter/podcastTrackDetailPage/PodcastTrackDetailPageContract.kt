/*
 * Declares the view and presenter pair for the podcast track detail screen. The view's only
 * operation receives one PodCastTrackItemModel to display.
 */
package m.sanook.com.viewPresenter.podcastTrackDetailPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.api.graphql.model.PodCastTrackItemModel

class PodcastTrackDetailPageContract{
    interface View : BaseView<Presenter> {
        fun showDetail(trackItemModel: PodCastTrackItemModel)
    }
    interface Presenter : BasePresenter {}
}
