/*
 * Hosts the podcast program detail screen. It reads an optional program model, id and slug from
 * the intent, then reuses or adds the detail fragment in the base container. It builds a presenter
 * with those values for that fragment. None of the extras is asserted non-null here, so any of
 * them may reach the presenter as null.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.utility.ActivityUtils

class PodcastsProgramDetailActivity : BaseActivity() {
    private var programModel: PodCastTrackModel? = null
    /**
     * The empty-string defaults are overwritten in onCreate by getStringExtra, which returns null
     * when the extra is absent.
     */
    private var programId: String? = ""
    private var programSlug: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity_container)

        programModel = intent.getParcelableExtra(KEY_PROGRAM_MODEL)
        programId = intent.getStringExtra(KEY_PROGRAM_ID)
        programSlug = intent.getStringExtra(KEY_PROGRAM_SLUG)

        // A fragment restored after recreation is reused instead of being added twice; the
        // presenter is created on every call either way.
        var podcastsProgramDetailFragment = supportFragmentManager.findFragmentById(R.id.baseContainer) as PodcastsProgramDetailFragment?
        if (podcastsProgramDetailFragment == null) {
            podcastsProgramDetailFragment = PodcastsProgramDetailFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                podcastsProgramDetailFragment, R.id.baseContainer
            )
        }
        PodcastsProgramDetailPresenter(podcastsProgramDetailFragment, programId, programSlug, programModel)
    }

    companion object {
        const val KEY_PROGRAM_ID = "program_id"
        const val KEY_PROGRAM_MODEL = "program_model"
        const val KEY_PROGRAM_SLUG = "program_slug"
    }
}
