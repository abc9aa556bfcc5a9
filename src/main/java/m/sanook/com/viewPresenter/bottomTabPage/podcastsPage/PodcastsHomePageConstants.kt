/*
 * Holds the view-type codes 0 to 3 for the podcasts home list, along with display caps and request
 * limits that are all 5.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage

object PodcastsHomePageConstants {
    const val HIGHLIGHT_TYPE = 0
    const val PROGRAM_TYPE = 1
    const val PROGRAM_TRACK_TYPE = 2
    const val LOADING_TYPE = 3
    const val MAX_SLIDER_VIEW = 5
    const val MAX_PROGRAM_TRACKS_ITEM_VIEW = 5
    const val LIMIT_PROGRAM_TRACKS = 5
    const val LIMIT_HIGHLIGHT = 5
}
