/*
 * Shows LottoSearchResultModel rows in a RecyclerView through LottoSearchResultViewHolder. The
 * list is null, and the count zero, until replaceItem supplies one. mListener must be set before
 * the first row binds. Every change, including a single image update, redraws all rows with
 * notifyDataSetChanged.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoSearchResultItemBinding
import m.sanook.com.model.LottoSearchResultModel
import m.sanook.com.viewPresenter.lottoSearchResultPage.viewHolder.LottoSearchResultViewHolder

class LottoSearchResultAdapter : RecyclerView.Adapter<LottoSearchResultViewHolder>() {

    /**
     * Holds the caller's list reference, not a copy; updateImage writes into its items.
     */
    private var lottoSearchResultModels: List<LottoSearchResultModel>? = null
    var mListener: LottoSearchResultListener? = null

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): LottoSearchResultViewHolder {
        val itemBinding = LottoSearchResultItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return LottoSearchResultViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: LottoSearchResultViewHolder, position: Int) {
        // The assertion holds because getItemCount returns 0 while the list is null, so no
        // position is requested then.
        val item = lottoSearchResultModels!![position]
        // Throws if mListener is still null when a row binds.
        holder.onBindView(item, position, mListener!!)
    }

    override fun getItemCount(): Int = lottoSearchResultModels?.size ?: 0

    fun replaceItem(listItem: List<LottoSearchResultModel>) {
        lottoSearchResultModels = listItem
        notifyDataSetChanged()
    }

    fun updateImage(position: Int, imageUrl: String) {
        // Changes the model object in place; a position outside the current list throws.
        lottoSearchResultModels!![position].imageUrl = imageUrl
        // Redraws the whole list even though only one position changed.
        notifyDataSetChanged()
    }

    fun refresh() {
        // Redraws all rows from the current list, picking up changes made to its items elsewhere.
        notifyDataSetChanged()
    }
}
