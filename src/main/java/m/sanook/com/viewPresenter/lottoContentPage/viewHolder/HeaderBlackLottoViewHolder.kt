/*
 * Fills the black header layout with the draw date and prize numbers from a LottoDataModel, and
 * sends taps on the search control back to the listener.
 */
package m.sanook.com.viewPresenter.lottoContentPage.viewHolder

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoContentHeaderBlackItemBinding
import m.sanook.com.model.LottoDataModel
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentListener

/**
 * Binding happens once in init with the model from construction;
 * LottoContentAdapter.onBindViewHolder fills the same views again from its current model through a
 * new holder over them.
 */
class HeaderBlackLottoViewHolder(private val binding: LottoContentHeaderBlackItemBinding, dataModel: LottoDataModel, listener: LottoContentListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Runs on the passed model before any field is read, so every value below is read after it
        // has run.
        dataModel.removeEmptyPrize()
        binding.fullDateTextView.text = dataModel.getFullDate()
        binding.prize1TextView.text = dataModel.prize1
        binding.prizeLast2TextView.text = dataModel.prizeLast2
        // Fills four last-three-digit slots at indexes 0 to 3, then two group texts and two
        // close-prize slots at indexes 0 and 1.
        binding.prizeLast31TextView.text = dataModel.getPrizeLast3(0)
        binding.prizeLast32TextView.text = dataModel.getPrizeLast3(1)
        binding.prizeLast33TextView.text = dataModel.getPrizeLast3(2)
        binding.prizeLast34TextView.text = dataModel.getPrizeLast3(3)
        binding.prizeSpecial11TextView.text = dataModel.prizeGroup1Text
        binding.prizeSpecial12TextView.text = dataModel.prizeGroup2Text
        binding.prize1Close1TextView.text = dataModel.getPrizeClose1(0)
        binding.prize1Close2TextView.text = dataModel.getPrizeClose1(1)

        binding.searchLottoLayout.searchLottoTextView.setOnClickListener {
            // Passes back the model given at construction, not any model bound later.
            listener.onSearchLottoClick(dataModel)
        }
    }
}
