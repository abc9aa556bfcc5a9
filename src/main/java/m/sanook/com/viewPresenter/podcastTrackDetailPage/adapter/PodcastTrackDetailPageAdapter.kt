/*
 * Feeds a RecyclerView with one row per TrackModel in mTrackList. Every position reports the same
 * view type, so each row is a PodcastTrackDetailTrackListViewHolder built from
 * PodcastsLinearLayoutBinding. Binding passes the row's track along with the adapter-wide current
 * track, PodCastTrackItemModel and listener, which the holder uses to mark the current row and to
 * report taps. Callers set those fields and call addTrackListData to replace the list and redraw.
 */
package m.sanook.com.viewPresenter.podcastTrackDetailPage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsLinearLayoutBinding
import m.sanook.com.viewPresenter.podcastTrackDetailPage.PodcastTrackDetailPageListener
import m.sanook.com.viewPresenter.podcastTrackDetailPage.adapter.viewHolder.PodcastTrackDetailTrackListViewHolder

class PodcastTrackDetailPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val CONTENT_TYPE = 1
    var mTrackList: ArrayList<TrackModel> = ArrayList()
    var mTrackItemModel :PodCastTrackItemModel? = null
    /**
     * Compared against each row's track during binding, and null means no row is marked current.
     * Assigning it alone does not rebind rows that are already shown.
     */
    var mCurrentTrackModel :TrackModel? = null
    var listener :PodcastTrackDetailPageListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateTrackListViewHolder(parent)
    }

    private fun onCreateTrackListViewHolder(parent: ViewGroup): PodcastTrackDetailTrackListViewHolder {
        val binding = PodcastsLinearLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastTrackDetailTrackListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mTrackList.size
    }

    override fun getItemViewType(position: Int): Int {
        return CONTENT_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CONTENT_TYPE ->
            {
                onBindTrackListViewHolder(holder, mTrackList, position)
            }
        }
    }

    private fun onBindTrackListViewHolder(holder: RecyclerView.ViewHolder, trackList: ArrayList<TrackModel>, position: Int) {
        (holder as PodcastTrackDetailTrackListViewHolder).onBindPodcastsTrackDetailTrackListViewHolder(trackList[position],mCurrentTrackModel,mTrackItemModel,listener)
    }
    /**
     * Replaces rather than appends, so an empty list clears every row. notifyDataSetChanged
     * rebinds all rows, which also applies any earlier change to the current track or listener.
     */
    fun addTrackListData(newTrackList: List<TrackModel>) {
        mTrackList.clear()
        mTrackList.addAll(newTrackList)
        notifyDataSetChanged()
    }


}
