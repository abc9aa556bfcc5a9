/*
 * Defines the view and presenter pair for the podcasts home page. The presenter loads highlights,
 * programs and program tracks, and it can cancel each of those loads separately. The view receives
 * each kind of result, the progress state and the error callbacks.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.api.graphql.model.PodCastHighLightModel
import m.sanook.com.api.graphql.model.PodCastProgramModel
import m.sanook.com.api.graphql.model.PodCastProgramTracksModel

interface PodcastsHomePageContract {

    interface View : BaseView<Presenter> {
        fun showHighLight(podcastsHighLightModel: PodCastHighLightModel?)
        fun showPrograms(podCastProgramModel: PodCastProgramModel?)
        fun showProgramsTrack(podCastProgramTracksModel: PodCastProgramTracksModel?)
        fun showLoadMoreProgramsTrack(podCastProgramTracksModel: PodCastProgramTracksModel?)
        /**
         * Load-more failures have their own error, no-internet and end-of-data callbacks, separate
         * from the page-level errors below.
         */
        fun showErrorLoadMore()
        fun endOfLoadMore()
        fun showInternetErrorLoadMore()
        fun showProgressbar()
        fun hideProgressbar()
        fun showErrorLoadPage()
        fun showInternetErrorLoadPage()
    }

    interface Presenter : BasePresenter {
        fun loadPage()
        fun loadHighLight()
        fun loadProgram()
        /**
         * Track loads take their offset as a String; the first load and load-more each have a
         * matching view callback.
         */
        fun loadProgramTrack(offset : String)
        fun loadMoreProgramTracks(offset : String)
        fun cancelLoadHighLight()
        fun cancelLoadProgram()
        fun cancelLoadProgramTrack()

    }
}
