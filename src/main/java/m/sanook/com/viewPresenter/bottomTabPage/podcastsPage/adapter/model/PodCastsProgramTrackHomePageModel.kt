/*
 * Home page row for one podcast's track section. Its type is derived from the podcast id plus
 * 100000, so id 42 gives 100042, and each podcast gets its own type value.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model

import m.sanook.com.api.graphql.model.PodCastTrackModel

class PodCastsProgramTrackHomePageModel : BasePodcastsHomePageModel {
    var podCastTrackModel: PodCastTrackModel? = null
    var isAdded: Boolean = false
    /**
     * Throws if podCastTrackModel or its id is null.
     */
    override val type: Int
        get() = podCastTrackModel?.id!!.toInt() + 100000
}
