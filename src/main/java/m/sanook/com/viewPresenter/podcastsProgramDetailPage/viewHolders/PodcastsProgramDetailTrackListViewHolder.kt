/*
 * Binds one track row of the program detail list. The row is highlighted with a pause or play icon
 * depending on whether it is the current track and what its status is. It also loads a cropped
 * thumbnail, fills the date, title and duration texts, and sends taps to the listener. The caller
 * passes the current track and status on every bind, so changing the highlight means rebinding
 * rows.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage.viewHolders

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsProgramDetailItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.utility.ResourceUtils
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailListener

class PodcastsProgramDetailTrackListViewHolder(private val binding: PodcastsProgramDetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBindPodcastsProgramDetailTrackListViewHolder(
        trackItem: TrackModel,
        currentTrackModel: TrackModel?,
        mCurrentTrackStatus: String,
        listener: PodcastsProgramDetailListener?
    ) {
        // A row counts as current when TrackModel's equals matches it. A null current track leaves
        // every row unhighlighted.
        if (currentTrackModel != null && currentTrackModel == trackItem) {
            binding.podcastsProgramTrackItem.setBackgroundColor(ResourceUtils.getColorTheme(itemView.context, R.attr.podcasts_highlight_color))
            // Only the exact string "play" shows the pause icon. Any other status, including an
            // empty one, shows play.
            if (mCurrentTrackStatus == "play") {
                val iconResource = R.drawable.ic_podcasts_pause_in_thumbnail
                binding.podcastsPlayIcon.setBackgroundResource(iconResource)
            } else {
                val iconResource = R.drawable.ic_podcasts_play_in_thumbnail
                binding.podcastsPlayIcon.setBackgroundResource(iconResource)
            }
        } else {
            // Non-current rows reset the background and icon on purpose, because a recycled holder
            // may still carry the highlight.
            binding.podcastsProgramTrackItem.setBackgroundColor(ResourceUtils.getColorTheme(itemView.context, R.attr.default_background_light))
            val iconResource = R.drawable.ic_podcasts_play_in_thumbnail
            binding.podcastsPlayIcon.setBackgroundResource(iconResource)
        }

        val imageUrl: String = ImageDoraemonUtils.rip(
            trackItem.thumbnail,
            ImageDoraemonUtils.MODE_CROP,
            DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
            DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT,
            "c",
            "0"
        )

        ImageLoaderManager.getInstance().load(imageUrl, binding.podcastsProgramTrackItemImage)
        binding.podcastsProgramTrackItemDateTextView.text = trackItem.createdAtHuman
        binding.podcastsProgramTrackItemTitle.text = trackItem.title
        binding.podcastsDurationTime.text = trackItem.durationAtHuman

        // Image taps and right-layout taps call different listener methods. With a null listener,
        // taps do nothing.
        binding.podcastsProgramTrackItemImage.setOnClickListener {
            listener?.onTrackItemClick(trackItem)
        }
        binding.rightLayout.setOnClickListener {
            listener?.onTrackTitleClick(trackItem)
        }
    }
}
