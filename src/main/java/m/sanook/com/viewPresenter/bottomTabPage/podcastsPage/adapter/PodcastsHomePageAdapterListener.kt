/*
 * Callbacks that the adapter passes to every content row holder, so that taps on highlights,
 * programs and program tracks reach whatever set the adapter's listener.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter

import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel

interface PodcastsHomePageAdapterListener {

    fun onHighlightClick(trackModel: TrackModel, podcastTrackModel: PodCastTrackModel)
    fun onAllProgramTrackClick(podcastTrackModel: PodCastTrackModel)
    fun onProgramClick(podcastProgramModel: PodCastTrackModel, position: Int)
    fun onProgramTrackClick(podcastTrackModel: PodCastTrackModel, position: Int)
}
