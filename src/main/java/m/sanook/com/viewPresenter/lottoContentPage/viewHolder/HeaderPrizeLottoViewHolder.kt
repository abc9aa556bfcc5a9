/*
 * Sets the title text of a prize section header once, when the holder is constructed; a null title
 * is passed straight to the TextView.
 */
package m.sanook.com.viewPresenter.lottoContentPage.viewHolder

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoContentHeaderPrizeItemBinding

class HeaderPrizeLottoViewHolder(private val binding: LottoContentHeaderPrizeItemBinding, headerTitle: String?) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.headerTextView.text = headerTitle
    }
}
