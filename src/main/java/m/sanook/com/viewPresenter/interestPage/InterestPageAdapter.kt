/*
 * Shows the category list as a grid of InterestViewHolder cells. Tapping a cell edits the matching
 * CategoryModel in place and redraws only that cell.
 */
package m.sanook.com.viewPresenter.interestPage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.databinding.InterestItemBinding
import m.sanook.com.model.CategoryModel
import m.sanook.com.viewPresenter.interestPage.viewHolder.InterestViewHolder

class InterestPageAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The fragment fills this list and passes the same list to the presenter on save, so edits
     * made here are what gets saved.
     */
    var mCategoryModels: ArrayList<CategoryModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: InterestItemBinding = InterestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InterestViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mCategoryModels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InterestViewHolder) {
            holder.onBindViewHolder(mCategoryModels[position])
            // Tapping toggles the item. If it reports isSelected, catDefault is set to "No",
            // otherwise to "Yes". notifyItemChanged then rebinds only that position so the cell
            // shows the new state.
            holder.itemView.setOnClickListener {
                if (mCategoryModels[position].isSelected) {
                    mCategoryModels[position].catDefault = "No"
                } else {
                    mCategoryModels[position].catDefault = "Yes"
                }
                notifyItemChanged(position, this)
            }
        }
    }
}
