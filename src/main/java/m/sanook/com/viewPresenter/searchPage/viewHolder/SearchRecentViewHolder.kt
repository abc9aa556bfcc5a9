/*
 * Binds one recent search row: setData writes the keyword at the given position, and onBindView
 * attaches tap handlers to the keyword text and the remove control, each reporting that position
 * to the listener.
 */
package m.sanook.com.viewPresenter.searchPage.viewHolder

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import m.sanook.com.databinding.SearchRecentItemBinding
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.searchPage.SearchRecentAdapterListener

/**
 * ## View holder class for the [SearchRecentViewHolder].
 *
 * @param binding [SearchRecentItemBinding].
 */

class SearchRecentViewHolder(private val binding: SearchRecentItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /* Show the entry of [recentSearch] at [position]. */
    fun setData(recentSearch: ArrayList<String>?, position: Int) {
        // A null list leaves the text unchanged, so a recycled row keeps its previous keyword.
        if (recentSearch != null) {

            /* Set the keyword to the [binding.recentSearchTextView] */
            binding.recentSearchTextView.text = recentSearch[position]
        }
    }

    /**
     * The position is captured at bind time, and each rebind replaces the earlier click listeners,
     * so taps report the latest bound position.
     */
    fun onBindView(holder: SearchRecentViewHolder, position: Int, mListener: SearchRecentAdapterListener) {
        holder.binding.recentSearchTextView.setOnClickListener {
            OptionalUtils.ifPresent(mListener) { mListener.onRecentClick(position) }
        }
        holder.binding.removeRecentSearch.setOnClickListener {
            OptionalUtils.ifPresent(mListener) { mListener.onRemoveRecent(position) }
        }
    }

}
