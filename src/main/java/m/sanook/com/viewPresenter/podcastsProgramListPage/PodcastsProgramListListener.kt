/*
 * Reports a tapped program row to its host by program id.
 */
package m.sanook.com.viewPresenter.podcastsProgramListPage

interface PodcastsProgramListListener {
    fun onProgramItemClick(programId: String)
}
