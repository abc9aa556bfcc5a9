/*
 * Shows search results in a RecyclerView with two row layouts, picked per item by its searchType,
 * plus one trailing footer row that shows loading or a retry error. Callers append pages with
 * addData or swap the whole list with replaceData, and set endOfLoadMore and isFailToLoadMore
 * before a refresh so the footer binds with the new state. Row clicks and retry taps go to the
 * listener, which must be set before any content row is bound.
 */
package m.sanook.com.viewPresenter.searchPage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.databinding.SearchItemBinding
import m.sanook.com.databinding.SearchNoImageItemBinding
import m.sanook.com.helper.recyclerView.ProgressViewHolder
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.searchPage.viewHolder.SearchContentNoImageViewHolder
import m.sanook.com.viewPresenter.searchPage.viewHolder.SearchContentViewHolder

class SearchContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Can become null through replaceData; getItemCount then returns 0, but addData would throw.
     */
    var mContentDataModelList: ArrayList<ContentDataModel>? = ArrayList<ContentDataModel>()
    var endOfLoadMore: Boolean = false
    var isFailToLoadMore: Boolean = false
    var listener: SearchContentAdapterListener? = null

    override fun getItemViewType(position: Int): Int {
        // The position just past the last item is the footer; for example, with 12 items, position
        // 12 is FOOTER_TYPE.
        return if (position == mContentDataModelList!!.size) FOOTER_TYPE else mContentDataModelList!![position].searchType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        when (viewType) {
            IMAGE_CONTENT_TYPE -> holder = onCreateImageContentViewHolder(parent)

            NO_IMAGE_CONTENT_TYPE -> holder = onCreateNoImageContentViewHolder(parent)

            FOOTER_TYPE -> holder = onCreateFooterViewHolder(parent)

            else -> holder = onCreateImageContentViewHolder(parent)
        }

        return holder
    }

    fun addData(mContentDataModelList: List<ContentDataModel>?) {
        // Appends to the current list in place and redraws everything; throws if the current list
        // or the argument is null.
        this.mContentDataModelList!!.addAll(mContentDataModelList!!)
        notifyDataSetChanged()
    }

    fun replaceData(mContentDataModelList: ArrayList<ContentDataModel>?) {
        // Keeps the caller's list object itself, so later addData calls also add to that same
        // list.
        this.mContentDataModelList = mContentDataModelList
        notifyDataSetChanged()
    }

    private fun onCreateFooterViewHolder(parent: ViewGroup): ProgressViewHolder {
        return ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_loading_view, parent, false))
    }

    private fun onCreateImageContentViewHolder(parent: ViewGroup): SearchContentViewHolder {
        val binding = SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchContentViewHolder(binding)
    }

    private fun onCreateNoImageContentViewHolder(parent: ViewGroup): SearchContentNoImageViewHolder {
        val binding = SearchNoImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchContentNoImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            IMAGE_CONTENT_TYPE -> onBindImageContentViewHolder(holder, position)

            NO_IMAGE_CONTENT_TYPE -> onBindNoImageContentViewHolder(holder, position)

            FOOTER_TYPE -> onBindFooterViewHolder(holder)
        }
    }

    private fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is ProgressViewHolder) {
            // When endOfLoadMore is true, the footer collapses to zero size instead of being
            // removed, so getItemCount still counts it.
            setVisibility(holder.itemView, !endOfLoadMore)
            if (isFailToLoadMore) {
                holder.setFooterError(holder.itemView.context.getString(R.string.load_more_no_internet))
                // Tapping the error footer clears the failure flag, rebinds so the spinner shows
                // again, and then asks the listener to retry.
                holder.itemView.setOnClickListener {
                    OptionalUtils.ifPresent(listener) { listener: SearchContentAdapterListener ->
                        isFailToLoadMore = false
                        notifyDataSetChanged()
                        listener.onReloadMoreClick()
                    }
                }
            } else {
                holder.hideFooterError()
            }
        }
    }

    private fun onBindImageContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchContentViewHolder) {
            // listener!! throws if no listener was set before content rows are bound.
            holder.onBindView(position, mContentDataModelList!!, listener!!)
        }
    }

    private fun onBindNoImageContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchContentNoImageViewHolder) {
            holder.onBindView(position, mContentDataModelList!!, listener!!)
        }
    }

    // One extra row for the loading footer when there is any content
    override fun getItemCount(): Int {
        // An empty or null list shows no footer either: 0 items gives 0 rows, and 5 items gives 6.
        return if (mContentDataModelList != null && mContentDataModelList!!.size != 0) mContentDataModelList!!.size + 1 else 0
    }

    /**
     * Hides a row by setting GONE and also zeroing its width and height so it takes no space, or
     * shows it again at full width and wrapped height. The cast requires the row's params to be
     * RecyclerView.LayoutParams.
     */
    fun setVisibility(itemView: View, isVisible: Boolean) {
        val param: RecyclerView.LayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        if (isVisible) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT
            param.width = RecyclerView.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            param.height = 0
            param.width = 0
        }
        // Reassigning the params makes the view request a new layout at the changed size.
        itemView.layoutParams = param
    }

    companion object {
        /**
         * These values are compared with each item's searchType; FOOTER_TYPE is used only for the
         * extra last row.
         */
        const val IMAGE_CONTENT_TYPE: Int = 1
        const val NO_IMAGE_CONTENT_TYPE: Int = 2
        const val FOOTER_TYPE: Int = 3
    }
}
