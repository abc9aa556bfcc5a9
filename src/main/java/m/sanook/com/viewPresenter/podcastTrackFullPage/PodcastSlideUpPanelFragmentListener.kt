/*
 * Callback interface with a single notice that the slide-up panel has collapsed.
 */
package m.sanook.com.viewPresenter.podcastTrackFullPage

interface PodcastSlideUpPanelFragmentListener {
    fun collapsed()
}
