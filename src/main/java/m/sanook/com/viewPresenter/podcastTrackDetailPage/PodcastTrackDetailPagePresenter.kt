/*
 * Holds one PodCastTrackItemModel and registers itself with its view when constructed. On start it
 * hands that model to the view to display.
 */
package m.sanook.com.viewPresenter.podcastTrackDetailPage

import m.sanook.com.api.graphql.model.PodCastTrackItemModel

class PodcastTrackDetailPagePresenter(
    var mView: PodcastTrackDetailPageContract.View,
    trackItemModel: PodCastTrackItemModel )
    : PodcastTrackDetailPageContract.Presenter
{
    var mTrackItemModel: PodCastTrackItemModel = trackItemModel
    var mProgramId: String
    companion object {
        const val first = "10"
    }

    init {
        // Throws if the model has no programDetail or that has no id, so construction fails before
        // the view gets its presenter.
        mProgramId = trackItemModel.programDetail!!.id!!
        mView.setPresenter(this)
    }

    override fun start() {
        mView.showDetail( mTrackItemModel)
    }

}
