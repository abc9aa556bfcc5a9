/*
 * Hosts the full-page podcast track screen. It reads a track and its podcast from the launching
 * intent, places or reuses the fragment in the container, and wires a new presenter to it. If
 * either extra is missing, it opens the main activity's podcasts tab and closes this screen.
 */
package m.sanook.com.viewPresenter.podcastTrackFullPage

import android.content.Intent
import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseDefaultFontActivity
import m.sanook.com.activity.MainActivity
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.viewPresenter.bottomTabPage.Tab

class PodcastTrackFullPageActivity : BaseDefaultFontActivity() {

    private var trackModel: TrackModel? = null
    private var podcastTrackModel: PodCastTrackModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.podcast_track_full_page_activity)

        // Both extras are required. Pushes and links that name a track without the two models
        // open the podcasts tab instead.
        trackModel = intent.getParcelableExtra(KEY_TRACK_MODEL)
        podcastTrackModel = intent.getParcelableExtra(KEY_PODCAST_TRACK_MODEL)
        if (trackModel == null || podcastTrackModel == null) {
            startActivity(Intent(this, MainActivity::class.java).putExtra("mainTabName", Tab.PODCASTS_TAB))
            finish()
            return
        }

        // Reuses a fragment the fragment manager already restored, such as after a configuration
        // change, so only a missing one is created and added.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as PodcastTrackFullPageFragment?
            ?: PodcastTrackFullPageFragment.newInstance(trackModel!!,podcastTrackModel!!).apply {
                ActivityUtils.addFragmentToActivity(supportFragmentManager, this, R.id.container)
            }

        // A new presenter is built on each onCreate, and its constructor calls setPresenter on the
        // fragment, so the fragment receives the current one.
        PodcastTrackFullPagePresenter(fragment,trackModel!!,podcastTrackModel!!)
    }

    companion object {
        /**
         * Extra keys that callers must use when launching this activity; both values are read as
         * Parcelables.
         */
        const val KEY_TRACK_MODEL = "trackModel"
        const val KEY_PODCAST_TRACK_MODEL = "PodCastTrackModel"
    }
}
