/*
 * Holder that only keeps an EditCategoryHeaderItemBinding so the adapter can fill the header row.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.EditCategoryHeaderItemBinding

class MyCategoryHeaderViewHolder(val binding: EditCategoryHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
