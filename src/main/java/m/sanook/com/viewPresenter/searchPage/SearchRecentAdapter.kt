/*
 * Shows recent search keywords in a RecyclerView: each row is inflated from the recent-item
 * layout, and binding passes the list and position to the holder, which fills in the text and
 * routes clicks to mListener.
 */
package m.sanook.com.viewPresenter.searchPage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import m.sanook.com.databinding.SearchRecentItemBinding
import m.sanook.com.viewPresenter.searchPage.viewHolder.SearchRecentViewHolder

/**
 * Adapter for the recent search list.
 *
 * @param mRecentSearch recent search keywords, may be null.
 **/

class SearchRecentAdapter(private val mRecentSearch: ArrayList<String>?) : RecyclerView.Adapter<SearchRecentViewHolder>() {

    var mListener: SearchRecentAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecentViewHolder {
        val binding = SearchRecentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchRecentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchRecentViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.setData(mRecentSearch, position)
        // mListener must be assigned before the first row is bound, or the !! throws a
        // NullPointerException.
        holder.onBindView(holder, position, mListener!!)

    }

    /**
     * A null list counts as empty, so no rows are bound.
     */
    override fun getItemCount(): Int = mRecentSearch?.size ?: 0
}
