/*
 * Holder that only keeps an EditCategoryNonSelectItemBinding for the adapter to fill one row.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.EditCategoryNonSelectItemBinding

class OthersCategoryViewHolder(val binding: EditCategoryNonSelectItemBinding) : RecyclerView.ViewHolder(binding.root)
