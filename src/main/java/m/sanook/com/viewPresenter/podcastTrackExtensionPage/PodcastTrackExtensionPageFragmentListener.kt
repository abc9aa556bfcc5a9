/*
 * Callback interface through which the extension page reports that it collapsed.
 */
package m.sanook.com.viewPresenter.podcastTrackExtensionPage

interface PodcastTrackExtensionPageFragmentListener {
    fun collapsed()
}
