/*
 * Holder that only keeps an EditCategoryItemBinding for the adapter to fill one category row.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.EditCategoryItemBinding

class MyCategoryViewHolder(val binding: EditCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
