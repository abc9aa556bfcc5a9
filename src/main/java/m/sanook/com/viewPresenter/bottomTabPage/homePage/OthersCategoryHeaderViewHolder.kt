/*
 * Holder that only keeps an EditCategoryNonSelectHeaderItemBinding for the adapter to fill that
 * header row.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.EditCategoryNonSelectHeaderItemBinding

class OthersCategoryHeaderViewHolder(val binding: EditCategoryNonSelectHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
