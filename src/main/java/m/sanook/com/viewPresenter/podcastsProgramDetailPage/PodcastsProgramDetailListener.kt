/*
 * Receives taps from track rows, with one method for the row itself and one for its title.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage

import m.sanook.com.api.graphql.model.TrackModel

interface PodcastsProgramDetailListener {
    fun onTrackItemClick(trackItem: TrackModel)
    fun onTrackTitleClick(trackItem: TrackModel)
}
