/*
 * Binds one category model to a list row, loading its large icon and showing its display name.
 */
package m.sanook.com.viewPresenter.interestPage.viewHolder

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.InterestItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.CategoryModel

class InterestViewHolder(private val binding: InterestItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(categoryModel: CategoryModel) {
        ImageLoaderManager.getInstance().load(categoryModel.largeIcon, binding.categoryImageView)
        binding.categoryNameTextView.text = categoryModel.catNameDisplay
        // Set on every bind so a recycled row never keeps the previous item's selection.
        itemView.isSelected = categoryModel.isSelected
    }
}
