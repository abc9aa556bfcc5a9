/*
 * Binds the highlight row at the top of the podcasts home page. When there is exactly one podcast
 * entry, it shows a static thumbnail with a title. With two or more entries, it rebuilds a slider
 * with one slide per entry, up to a fixed maximum. Entries in the track list and the podcast list
 * are paired by index. Both layouts route taps to onHighlightClick with the matching pair, and the
 * layout not in use is hidden.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.viewHolder

import android.os.Build
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.daimajia.slider.library.Animations.DescriptionAnimation

import kotlin.math.min
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.PodcastsHomePageConstants

import m.sanook.com.R
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsHighlightItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.view.sliderGallery.PodcastsHighLightSliderView
import m.sanook.com.view.sliderGallery.SliderLayout
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.PodcastsHomePageAdapterListener
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodcastsHighLightHomePageModel

class PodcastsHighLightViewHolder(private val binding: PodcastsHighlightItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Any missing or empty input returns before the views are touched. The holder then keeps
     * whatever it showed from an earlier bind.
     */
    fun onBindView(
        podcastsHighlightHomePageModel: PodcastsHighLightHomePageModel,
        listener: PodcastsHomePageAdapterListener?
    ) {

        if (podcastsHighlightHomePageModel.podcastsHighLightModel == null) return

        val podcastsHighLightModel = podcastsHighlightHomePageModel.podcastsHighLightModel!!
        val trackModels = podcastsHighLightModel.podcastsTrackListData
        if (trackModels == null || trackModels.isEmpty()) return

        val podCastTrackModels = podcastsHighLightModel.podCastTrackModels
        if (podCastTrackModels.isEmpty()) return
        // Both lists hold an element at index 0 at this point.
        if (podCastTrackModels.size < 2) {
            // Shows the static layout and hides the slider, so a recycled holder that last showed
            // a slider switches back.
            setHighlightThumbnailView(trackModels[0], podCastTrackModels[0], listener)
            binding.highlightThumbnailLayout.visibility = View.VISIBLE
            binding.highlightSliderLayout.visibility = View.GONE
        } else {
            // Configures the slider and removes the slides from any earlier bind before new ones
            // are added. Without the removal, a recycled holder would collect duplicate slides.
            binding.slider.apply {
                setPresetTransformer(SliderLayout.Transformer.Default)
                setCustomAnimation(DescriptionAnimation())
                setDuration(6000L)
                removeAllSliders()
            }
            val limitSize = PodcastsHomePageConstants.MAX_SLIDER_VIEW
            // For example, with 8 entries and a limit of 5, five slides are built. With 3 entries,
            // three are built. trackModels must hold at least that many entries, because it is
            // read at the same index.
            val finalLimitSize = min(limitSize, podCastTrackModels.size)
            for (i in 0 until finalLimitSize) {
                val podcastsHighLightSliderView = PodcastsHighLightSliderView(
                    itemView.context,
                    trackModels[i],
                    podCastTrackModels[i],
                    binding.slider,
                    listener
                )
                binding.slider.addSlider(podcastsHighLightSliderView)
            }
            // The indicator is attached after all slides are added.
            binding.slider.setCustomIndicator(binding.pagerIndicator)

            binding.slider.recoverCycle()
            binding.highlightSliderLayout.visibility = View.VISIBLE
            binding.highlightThumbnailLayout.visibility = View.GONE
        }
    }

    private fun setHighlightThumbnailView(
        trackModel: TrackModel,
        podCastTrackModel: PodCastTrackModel,
        listener: PodcastsHomePageAdapterListener?
    ) {

        // From API 24 the flagged fromHtml is used, and older versions use the single-argument
        // form. In both cases the title is parsed as HTML, so tags and entities in it are rendered
        // rather than shown as text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.podcastsHighlightSliderItem.titleTextView.text = Html.fromHtml(
                trackModel.title,
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.podcastsHighlightSliderItem.titleTextView.text = Html.fromHtml(trackModel.title)
        }
        // Fixes the title to two lines, so the layout height stays the same whatever the title
        // length.
        binding.podcastsHighlightSliderItem.titleTextView.setLines(2)

        // Builds a cropped, medium-size variant of the thumbnail URL with the same arguments as
        // the track cards use.
        val url = ImageDoraemonUtils.rip(
            trackModel.thumbnail,
            ImageDoraemonUtils.MODE_CROP,
            DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
            DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT,
            "c",
            "0"
        )

        // The target size comes from the thumbnail view's own display metrics, and a grey colour
        // resource is passed along with it.
        ImageLoaderManager.getInstance().loadImage(
            url,
            binding.podcastsHighlightSliderItem.thumbnailImageView,
            binding.podcastsHighlightSliderItem.thumbnailImageView.widthDisplayMetric,
            binding.podcastsHighlightSliderItem.thumbnailImageView.heightDisplayMetric,
            R.color.backgroundGrey
        )


        // Both the image and the title report the same track and podcast pair. The listeners are
        // replaced on every bind, so the previous pair is dropped.
        binding.podcastsHighlightSliderItem.thumbnailImageView.setOnClickListener {
            listener?.onHighlightClick(
                trackModel,
                podCastTrackModel
            )
        }
        binding.podcastsHighlightSliderItem.titleTextView.setOnClickListener {
            listener?.onHighlightClick(
                trackModel,
                podCastTrackModel
            )
        }
    }
}
