/*
 * Defines the view and presenter roles for the full-screen image screen: the view toggles a
 * progress indicator and displays a track's image.
 */
package m.sanook.com.viewPresenter.podcastTrackFullScreenImage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.api.graphql.model.PodCastTrackItemModel

class TrackFullScreenImageContract {
    interface View : BaseView<Presenter> {
        fun showProgressDialog()

        fun hideProgressDialog()

        fun showImage(trackItemModel: PodCastTrackItemModel)
    }

    interface Presenter : BasePresenter
}
