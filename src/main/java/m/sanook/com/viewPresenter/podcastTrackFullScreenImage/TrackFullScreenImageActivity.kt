/*
 * Hosts the full-screen image screen for one podcast track. It reads the track model from the
 * launching intent and reuses or adds the image fragment in the container. It then wires a
 * presenter to that fragment, so the fragment's later start call can show the image. The close
 * button simply finishes the activity.
 */
package m.sanook.com.viewPresenter.podcastTrackFullScreenImage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.databinding.FullscreenImageActivityBinding
import m.sanook.com.utility.ActivityUtils

class TrackFullScreenImageActivity : BaseActivity() {
    private lateinit var binding: FullscreenImageActivityBinding
    private var trackItemModel: PodCastTrackItemModel? = null

    override fun setTheme() {
        setTheme(R.style.AppTheme_BlackStatusBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullscreenImageActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // The extra must be present under this key, because the non-null assertion passed to the
        // presenter below throws if it is missing.
        trackItemModel = intent.getParcelableExtra(KEY_TRACK_ITEM_MODEL)

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found. A presenter is still built on every call, so the fragment
        // always gets one.
        var trackFullScreenImageFragment = supportFragmentManager.findFragmentById(R.id.container) as TrackFullScreenImageFragment?
        if (trackFullScreenImageFragment == null) {
            trackFullScreenImageFragment = TrackFullScreenImageFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, trackFullScreenImageFragment, R.id.container)
        }
        TrackFullScreenImagePresenter(trackFullScreenImageFragment, trackItemModel!!)

        binding.closeImageView.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val KEY_TRACK_ITEM_MODEL = "trackItemModel"
    }
}
