/*
 * Row holder for the track list. Each bind sets the item's current-track markers, fills in its
 * thumbnail and title, and replaces its click listener.
 */
package m.sanook.com.viewPresenter.podcastTrackDetailPage.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsLinearLayoutBinding
import m.sanook.com.viewPresenter.podcastTrackDetailPage.PodcastTrackDetailPageListener

class PodcastTrackDetailTrackListViewHolder(private val binding: PodcastsLinearLayoutBinding) : RecyclerView.ViewHolder(binding.root)
{
    fun onBindPodcastsTrackDetailTrackListViewHolder(
        trackItem:TrackModel,
        currentTrackModel: TrackModel?,
        trackItemModel: PodCastTrackItemModel?,
        listener: PodcastTrackDetailPageListener?
    ) {
        // A row counts as current only when a current track exists and equals this row's track
        // under TrackModel's equality.
        binding.podcastTrackDetailItem.showCurrentTrack(currentTrackModel != null && currentTrackModel == trackItem)
        binding.podcastTrackDetailItem.setTrackItem(trackItem)
        // Setting the listener on each bind replaces the one from the holder's previous position,
        // so a recycled row reports the track it now shows. A null listener makes taps do nothing.
        binding.podcastTrackDetailItem.setOnClickListener {
            listener?.onTrackItemClick(trackItem,trackItemModel)
        }
    }

}
