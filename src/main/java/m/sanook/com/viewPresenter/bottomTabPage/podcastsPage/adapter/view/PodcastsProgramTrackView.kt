/*
 * A card for one track in a podcast's horizontal track row. It shows a cropped, medium-size
 * thumbnail, the title, a readable creation time and the duration. PodcastsProgramTrackViewHolder
 * creates one card per track and fills it through setProgramTrack before adding it to the row.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsHomeSectionItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils

class PodcastsProgramTrackView : LinearLayout {

    /**
     * Inflated and attached to this layout as the view is built, so every constructor path has the
     * child views ready before setProgramTrack is called.
     */
    private val binding: PodcastsHomeSectionItemBinding =
        PodcastsHomeSectionItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Delegates with null attributes, and the JvmOverloads default gives a defStyleAttr of 0.
     */
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Fills every field from trackModel. Calling it again overwrites the previous track's content,
     * and the same card is not reused across tracks in this code.
     */
    fun setProgramTrack(trackModel: TrackModel) {
        val url = ImageDoraemonUtils.rip(
            trackModel.thumbnail,
            ImageDoraemonUtils.MODE_CROP,
            DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
            DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT,
            "c",
            "0"
        )
        ImageLoaderManager.getInstance().load(url, binding.imageView)
        binding.titleTextView.text = trackModel.title
        binding.createdAtTextView.text = trackModel.createdAtHuman
        binding.podcastsDurationTime.text = trackModel.durationAtHuman
    }
}
