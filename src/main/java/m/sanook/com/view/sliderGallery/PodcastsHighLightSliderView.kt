/*
 * Podcast highlight slider page: getView inflates a fresh item layout on each call, fills the
 * title from HTML and the thumbnail from a cropped image URL, and sends a tap to the listener with
 * both track models.
 */
package m.sanook.com.view.sliderGallery

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import m.sanook.com.R
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsHighlightSliderItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.PodcastsHomePageAdapterListener

/**
 * One page of the podcast highlight slider; a tap on it opens the highlighted track.
 */
class PodcastsHighLightSliderView(
    context: Context,
    private val trackModel: TrackModel,
    private val podCastTrackModel: PodCastTrackModel,
    sliderLayout: SliderLayout,
    private val listener: PodcastsHomePageAdapterListener?
) : BaseSliderView(context) {

    override fun getView(): View {
        val binding = PodcastsHighlightSliderItemBinding.inflate(LayoutInflater.from(context))
        // From API 24 the flagged fromHtml overload is used; older releases only have the
        // one-argument form, which legacy mode matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleTextView.text = Html.fromHtml(trackModel.title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.titleTextView.text = Html.fromHtml(trackModel.title)
        }
        // The title box is always two lines tall, even for a short title.
        binding.titleTextView.setLines(2)
        // Asks ImageDoraemonUtils for a cropped thumbnail URL at the medium stable width and
        // height.
        val url = ImageDoraemonUtils.rip(
            trackModel.thumbnail,
            ImageDoraemonUtils.MODE_CROP,
            DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
            DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT,
            "c",
            "0"
        )
        // Loads into the thumbnail at sizes taken from that view's own display metrics, with the
        // grey background colour as the last argument.
        ImageLoaderManager.getInstance().loadImage(
            url,
            binding.thumbnailImageView,
            binding.thumbnailImageView.widthDisplayMetric,
            binding.thumbnailImageView.heightDisplayMetric,
            R.color.backgroundGrey
        )
        // With a null listener the tap does nothing.
        binding.root.setOnClickListener { listener?.onHighlightClick(trackModel, podCastTrackModel) }
        return binding.root
    }
}
