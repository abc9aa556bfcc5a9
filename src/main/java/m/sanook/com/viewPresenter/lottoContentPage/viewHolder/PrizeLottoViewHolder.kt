/*
 * Holder for one prize number row: bind asks the lotto model for the prize at the adapter position
 * and shows it in the text view.
 */
package m.sanook.com.viewPresenter.lottoContentPage.viewHolder

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoContentPrizeItemBinding
import m.sanook.com.model.LottoDataModel

/**
 * One prize number; the adapter position picks it through LottoDataModel.getPrize.
 */
class PrizeLottoViewHolder(private val binding: LottoContentPrizeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(lottoDataModel: LottoDataModel, position: Int) {
        binding.prizeTextView.text = lottoDataModel.getPrize(position)
    }
}
