/*
 * Hands the stored track model to the view: construction registers the presenter with the view,
 * and start asks the view to display that model.
 */
package m.sanook.com.viewPresenter.podcastTrackFullScreenImage

import m.sanook.com.api.graphql.model.PodCastTrackItemModel

class TrackFullScreenImagePresenter(
    var mView: TrackFullScreenImageContract.View?,
    trackItemModel: PodCastTrackItemModel) : TrackFullScreenImageContract.Presenter {
    init {
        mView?.setPresenter(this)
    }

    var mTrackItemModel: PodCastTrackItemModel = trackItemModel

    override fun start() {
        mView?.showImage(mTrackItemModel)
    }
}
