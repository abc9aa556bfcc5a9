/*
 * Holds the program and track results of one deep-link load, paired by zip.
 */
package m.sanook.com.viewPresenter.deepLinkPodcastsController

import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel

class ZipPodcastTrackModel {
    var podCastTrackModel: PodCastTrackModel? = null
    var trackModel: TrackModel? = null
}
