/*
 * Feeds a RecyclerView laid out as one header row, then one row per track, then one footer row.
 * Positions map to view types by index, and each bind is routed to a matching helper. The footer's
 * look comes from three public flags that the caller sets before a refresh. Track rows also
 * receive the current track, its status and the listener. Data changes replace or append data and
 * then refresh the whole list.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsProgramDetailBinding
import m.sanook.com.databinding.PodcastsProgramDetailItemBinding
import m.sanook.com.helper.recyclerView.ProgressViewHolder
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.model.ProgramDetailHeaderModel
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.viewHolders.PodcastsProgramDetailHeaderViewHolder
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.viewHolders.PodcastsProgramDetailTrackListViewHolder

class PodcastsProgramDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These three values must stay distinct, since getItemViewType and onCreateViewHolder both
     * switch on them.
     */
    private var HEADER_TYPE = 0
    private val CONTENT_TYPE = 1
    private val FOOTER_TYPE = 2

    /**
     * Footer flags: when isHideLoadMore is true the footer shows its finished state whatever the
     * other two say; otherwise no-internet takes precedence over a generic failure.
     */
    var isHideLoadMore = true
    var isFailToLoadMore = false
    var isNoInternetToLoadMore = false

    var listener: PodcastsProgramDetailListener? = null
    var mProgramItem: ProgramDetailHeaderModel = ProgramDetailHeaderModel()
    var mTrackList: ArrayList<TrackModel> = ArrayList()
    var mCurrentTrackModel: TrackModel? = null
    /**
     * Passed unchanged to every track row together with mCurrentTrackModel and the listener.
     */
    var mCurrentTrackStatus: String = "play"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than header or footer gets a track row holder.
        return when (viewType) {
            HEADER_TYPE -> onCreateHeaderViewHolder(parent)
            FOOTER_TYPE -> onCreateFooterViewHolder(parent)
            else -> onCreateTrackListViewHolder(parent)
        }
    }

    private fun onCreateHeaderViewHolder(parent: ViewGroup): PodcastsProgramDetailHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PodcastsProgramDetailBinding.inflate(inflater, parent, false)
        return PodcastsProgramDetailHeaderViewHolder(binding)
    }

    private fun onCreateTrackListViewHolder(parent: ViewGroup): PodcastsProgramDetailTrackListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PodcastsProgramDetailItemBinding.inflate(inflater, parent, false)
        return PodcastsProgramDetailTrackListViewHolder(binding)
    }

    private fun onCreateFooterViewHolder(parent: ViewGroup): ProgressViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_loading_view, parent, false)
        return ProgressViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Header and footer are always counted, so an empty track list still yields 2 rows.
        return 1 + mTrackList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 tracks, position 0 is the header, positions 1 to 3 are tracks, and
        // position 4 is the footer.
        return if (position == 0)
            HEADER_TYPE
        else if (position == mTrackList.size + 1)
            FOOTER_TYPE
        else
            CONTENT_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val positionItemType = getItemViewType(position)
        if (positionItemType == HEADER_TYPE) {
            onBindHeaderViewHolder(holder, mProgramItem)
        } else if (positionItemType == CONTENT_TYPE) {
            // Subtracts the header row, so adapter position 1 reads track index 0.
            val actualPosition = position - 1
            onBindTrackListViewHolder(holder, mTrackList, actualPosition)
        } else if (positionItemType == FOOTER_TYPE) {
            onBindFooterViewHolder(holder)
        }
    }

    private fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, programItem: ProgramDetailHeaderModel) {
        val holderViewHolder: PodcastsProgramDetailHeaderViewHolder = holder as PodcastsProgramDetailHeaderViewHolder
        holderViewHolder.onBindPodcastsProgramDetailHeaderViewHolder(programItem)
    }

    private fun onBindTrackListViewHolder(
        holder: RecyclerView.ViewHolder,
        trackList: ArrayList<TrackModel>,
        position: Int
    ) {
        val holderViewHolder: PodcastsProgramDetailTrackListViewHolder = holder as PodcastsProgramDetailTrackListViewHolder
        val rowData = trackList[position]
        holderViewHolder.onBindPodcastsProgramDetailTrackListViewHolder(rowData, mCurrentTrackModel, mCurrentTrackStatus, listener)
    }

    private fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        val headerHolder = holder as ProgressViewHolder
        // The checks run in order, so the no-internet message wins when both error flags are true;
        // with neither set the error is hidden.
        if (!isHideLoadMore) {
            if (isNoInternetToLoadMore) {
                val noInternet: String = holder.itemView.context.getString(R.string.load_more_no_internet)
                headerHolder.setFooterError(noInternet)
            } else if (isFailToLoadMore) {
                val somethingWrong: String = holder.itemView.context.getString(R.string.load_more_something_wrong)
                headerHolder.setFooterError(somethingWrong)
            } else {
                headerHolder.hideFooterError()
            }
        } else {
            headerHolder.loadMoreFinish()
        }
    }

    /**
     * Appends the next page, and a null list throws on the assertion. The full refresh also
     * rebinds the footer, so flags set before this call take effect.
     */
    fun addTrackListData(newTrackList: ArrayList<TrackModel>?) {
        mTrackList.addAll(newTrackList!!)
        notifyDataSetChanged()
    }

    /**
     * The header is always at position 0, but the whole list is refreshed.
     */
    fun replaceProgramItemData(newProgramItem: ProgramDetailHeaderModel) {
        mProgramItem = newProgramItem
        notifyDataSetChanged()
    }

    /**
     * Keeps a reference to the passed list rather than a copy, so the caller's later changes to it
     * show after the next refresh; a null list throws.
     */
    fun replaceTrackListData(newTrackList: ArrayList<TrackModel>?) {
        mTrackList = newTrackList!!
        notifyDataSetChanged()
    }

}
