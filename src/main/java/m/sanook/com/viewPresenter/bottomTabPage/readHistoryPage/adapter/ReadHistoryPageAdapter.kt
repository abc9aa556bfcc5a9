/*
 * Feeds a RecyclerView with read-history entries held in mContentList, giving each one a
 * ReadHistoryPageViewHolder that shows its thumbnail and title. The row count is the list size,
 * and row i is bound from entry i. A tap passes the whole list and the row's index to the optional
 * listener. The list is a public property, so the caller must notify the adapter after replacing
 * or editing it before RecyclerView redraws.
 */
package m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import m.sanook.com.databinding.NotificationAdsFrekoutItemBinding
import m.sanook.com.databinding.ReadHistoryItemBinding
import m.sanook.com.model.ReadHistoryItemModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage.adapter.viewHolder.ReadHistoryPageViewHolder
import m.sanook.com.viewPresenter.notificationPage.viewHolder.NotificationAdsDfpNativeViewHolder

class ReadHistoryPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing data, where index i of this list is row i on screen.
     */
    var mContentList: ArrayList<ReadHistoryItemModel> = arrayListOf()
    /**
     * Stays null until a screen sets it, and taps are ignored through the safe call.
     */
    var listener: ReadHistoryPageAdapterListener? = null

    private val VIEW_TYPE_CONTENT_ITEM = 0
    private val VIEW_TYPE_CONTENT_ADS_DFP_NATIVE_3 = 1
    private val VIEW_TYPE_CONTENT_ADS_DFP_NATIVE_7 = 2
    private val dfpNativePosition = 2
    private val dfpNativePosition2 = 6

    // Every row is currently shown as a content item; the ad view types are not used.
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_CONTENT_ITEM
    }

    /**
     * Picks the holder by the value from getItemViewType, and any value other than the two ad
     * codes, including 0, yields a read-history row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CONTENT_ADS_DFP_NATIVE_3 -> onCreateDfpNative3ViewHolder(parent)
            VIEW_TYPE_CONTENT_ADS_DFP_NATIVE_7 -> onCreateDfpNative7ViewHolder(parent)
            else -> onCreateContentViewHolder(parent)
        }
    }

    private fun onCreateContentViewHolder(parent: ViewGroup): ReadHistoryPageViewHolder {
        val binding = ReadHistoryItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return ReadHistoryPageViewHolder(binding)
    }

    private fun onCreateDfpNative3ViewHolder(parent: ViewGroup): NotificationAdsDfpNativeViewHolder {
        val binding = NotificationAdsFrekoutItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return NotificationAdsDfpNativeViewHolder(binding,
                if (UserLocal.getInstance().globalAds == null) {
                    ""
                } else {
                    UserLocal.getInstance().globalAds.historyNotificationDfpNative3UnitId
                })
    }

    private fun onCreateDfpNative7ViewHolder(parent: ViewGroup): NotificationAdsDfpNativeViewHolder {
        val binding = NotificationAdsFrekoutItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return NotificationAdsDfpNativeViewHolder(binding,
                if (UserLocal.getInstance().globalAds == null) {
                    ""
                } else {
                    UserLocal.getInstance().globalAds.dfpNative7UnitId
                })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only content rows are bound here, so a holder of another type gets no data from this
        // adapter.
        if (getItemViewType(position) == VIEW_TYPE_CONTENT_ITEM) {
            onBindContentsViewHolder(holder, position)
        }
    }

    private fun onBindContentsViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReadHistoryPageViewHolder) {
            holder.apply {
                onBindView(mContentList[position])
                // The click listener is set again on every bind, so a recycled view reports the
                // position it was last bound to.
                itemView.setOnClickListener {
                    listener?.onContentClick(mContentList, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mContentList.size
    }
}
