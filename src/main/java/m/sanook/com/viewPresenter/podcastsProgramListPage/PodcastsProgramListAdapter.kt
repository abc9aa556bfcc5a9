/*
 * Shows a growing list of podcast programs in a RecyclerView, with one loading footer after the
 * last item. replaceData swaps the whole list and addData appends a page, and both redraw every
 * row. Three public flags decide what the footer shows when it binds. Program rows forward taps on
 * the image and title to the listener with the program id.
 */
package m.sanook.com.viewPresenter.podcastsProgramListPage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.databinding.PodcastsProgramItemBinding
import m.sanook.com.helper.recyclerView.ProgressViewHolder

class PodcastsProgramListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val CONTENT_TYPE = 1
    private val FOOTER_TYPE = 2
    private var HEADER_TYPE = 0
    /**
     * replaceData stores the caller's list itself, so later addData calls append to that same list
     * object.
     */
    private var mProgramList: ArrayList<PodCastTrackModel> = ArrayList()
    /**
     * These flags are read only in onBindFooterViewHolder. A change shows only after the footer
     * row is bound again.
     */
    var isHideLoadMore: Boolean = false
    var isFailToLoadMore: Boolean = false
    var isNoInternetToLoadMore: Boolean = false
    var listener: PodcastsProgramListListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the footer gets a program row holder. This matches getItemViewType,
        // which returns only those two types.
        return if (viewType == FOOTER_TYPE) {
            onCreateFooterViewHolder(parent)
        } else onCreateTrackListViewHolder(parent)
    }

    private fun onCreateTrackListViewHolder(parent: ViewGroup): PodcastsProgramListViewHolder {
        val binding = PodcastsProgramItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return PodcastsProgramListViewHolder(binding)
    }

    private fun onCreateFooterViewHolder(parent: ViewGroup): ProgressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_loading_view, parent, false)
        return ProgressViewHolder(view)
    }

    /**
     * The count includes one footer row after the list, so the last position equals the list
     * size and gets FOOTER_TYPE.
     */
    override fun getItemCount(): Int {
        return mProgramList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 programs, positions 0 to 2 are CONTENT_TYPE and position 3 is the
        // footer. An empty list shows only the footer, at position 0.
        if (position == mProgramList.size) {
            return FOOTER_TYPE
        }
        return CONTENT_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CONTENT_TYPE -> onBindProgramListViewHolder(holder, mProgramList, position)
            FOOTER_TYPE -> onBindFooterViewHolder(holder)
            else -> {}
        }
    }

    private fun onBindProgramListViewHolder(holder: RecyclerView.ViewHolder, programList: ArrayList<PodCastTrackModel>, position: Int) {
        val podcastsProgramListViewHolder: PodcastsProgramListViewHolder = holder as PodcastsProgramListViewHolder
        podcastsProgramListViewHolder.onBindPodcastsProgramListViewHolder(programList[position])

        podcastsProgramListViewHolder.mPodcastsProgramItemImage.setOnClickListener {
            // The list and position are captured at bind and read at tap time. The id must be
            // non-null, or !! throws.
            listener?.onProgramItemClick(programList[position].id!!)
        }
        podcastsProgramListViewHolder.mPodcastsProgramItemTitle.setOnClickListener {
            listener?.onProgramItemClick(programList[position].id!!)
        }
    }

    private fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        val footerViewHolder: ProgressViewHolder = holder as ProgressViewHolder
        // A hidden load-more wins and calls loadMoreFinish. Otherwise, no internet takes priority
        // over a general failure, and with neither flag set the error is hidden.
        if (!isHideLoadMore) {
            if (isNoInternetToLoadMore) {
                val errorMessage = footerViewHolder.itemView.context.getString(R.string.load_more_no_internet)
                footerViewHolder.setFooterError(errorMessage)
            } else if (isFailToLoadMore) {
                val errorMessage = footerViewHolder.itemView.context.getString(R.string.load_more_something_wrong)
                footerViewHolder.setFooterError(errorMessage)
            } else {
                footerViewHolder.hideFooterError()
            }
        } else {
            footerViewHolder.loadMoreFinish()
        }
    }

    fun addData(newProgramList: ArrayList<PodCastTrackModel>) {
        mProgramList.addAll(newProgramList)
        // Because every row rebinds here, footer flags set before this call take effect together
        // with the new items.
        notifyDataSetChanged()
    }

    fun replaceData(newProgramList: ArrayList<PodCastTrackModel>) {
        mProgramList = newProgramList
        notifyDataSetChanged()
    }

}
