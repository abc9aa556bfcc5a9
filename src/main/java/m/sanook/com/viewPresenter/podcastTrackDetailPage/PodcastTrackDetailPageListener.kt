/*
 * Callback for a tapped track row, passing the tapped TrackModel and the row's
 * PodCastTrackItemModel, which may be null.
 */
package m.sanook.com.viewPresenter.podcastTrackDetailPage

import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel

interface PodcastTrackDetailPageListener {
    fun onTrackItemClick(trackItem:TrackModel,trackItemModel: PodCastTrackItemModel?)
}
