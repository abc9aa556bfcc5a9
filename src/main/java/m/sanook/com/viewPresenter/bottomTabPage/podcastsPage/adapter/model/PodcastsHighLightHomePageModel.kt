/*
 * Home page row holding the highlight data. Its type is always the fixed highlight constant,
 * whatever the wrapped model holds, even when that model is null.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model

import m.sanook.com.api.graphql.model.PodCastHighLightModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.PodcastsHomePageConstants

class PodcastsHighLightHomePageModel : BasePodcastsHomePageModel {
    var podcastsHighLightModel: PodCastHighLightModel? = null

    override val type: Int
        get() = PodcastsHomePageConstants.HIGHLIGHT_TYPE
}
