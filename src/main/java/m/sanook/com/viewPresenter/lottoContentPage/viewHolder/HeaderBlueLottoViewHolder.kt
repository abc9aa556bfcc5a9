/*
 * Fills the blue header layout with the draw date and prize numbers from a LottoDataModel, and
 * sends taps on the search control back to the listener. Unlike the black header, it shows two
 * last-three and two first-three slots and no group texts.
 */
package m.sanook.com.viewPresenter.lottoContentPage.viewHolder

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoContentHeaderBlueItemBinding
import m.sanook.com.model.LottoDataModel
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentListener

class HeaderBlueLottoViewHolder(private val binding: LottoContentHeaderBlueItemBinding, dataModel: LottoDataModel, listener: LottoContentListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Runs on the model before any field is read, just as in the black header.
        dataModel.removeEmptyPrize()
        binding.fullDateTextView.text = dataModel.getFullDate()
        binding.prize1TextView.text = dataModel.prize1
        binding.prizeLast2TextView.text = dataModel.prizeLast2
        binding.prizeLast31TextView.text = dataModel.getPrizeLast3(0)
        binding.prizeLast32TextView.text = dataModel.getPrizeLast3(1)
        binding.prizeFirst31TextView.text = dataModel.getPrizeFirst3(0)
        binding.prizeFirst32TextView.text = dataModel.getPrizeFirst3(1)
        binding.prize1Close1TextView.text = dataModel.getPrizeClose1(0)
        binding.prize1Close2TextView.text = dataModel.getPrizeClose1(1)

        binding.searchLottoLayout.searchLottoTextView.setOnClickListener {
            // Passes back the model captured at construction.
            listener.onSearchLottoClick(dataModel)
        }
    }

}
