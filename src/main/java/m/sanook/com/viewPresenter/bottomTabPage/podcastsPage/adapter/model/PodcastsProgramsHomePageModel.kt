/*
 * Home page row wrapping a program model. Its type is always the fixed program constant, whatever
 * the wrapped model holds, even when that model is null.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model

import m.sanook.com.api.graphql.model.PodCastProgramModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.PodcastsHomePageConstants

class PodcastsProgramsHomePageModel : BasePodcastsHomePageModel {
    var podcastsProgramsModel: PodCastProgramModel? = null
    override val type: Int
        get() = PodcastsHomePageConstants.PROGRAM_TYPE
}
