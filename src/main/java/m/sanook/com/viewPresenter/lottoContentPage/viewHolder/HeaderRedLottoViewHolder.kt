/*
 * Fills the red header row of the lottery results list from a LottoDataModel and wires its search
 * link to a listener. All work happens in the init block. First removeEmptyPrize runs on the
 * model. Then its date, prize1, prizeLast2, four getPrizeLast3 slots and two getPrizeClose1 slots
 * go into the bound text views. A click on the search text passes that same model to
 * onSearchLottoClick.
 */
package m.sanook.com.viewPresenter.lottoContentPage.viewHolder

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoContentHeaderRedItemBinding
import m.sanook.com.model.LottoDataModel
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentListener

class HeaderRedLottoViewHolder(private val binding: LottoContentHeaderRedItemBinding,
                               dataModel: LottoDataModel,
                               listener: LottoContentListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Binds once at construction; LottoContentAdapter.onBindViewHolder fills the same views again
     * from its current model through a new holder over them.
     */
    init {
        with(dataModel) {
            // Called before any getter below, so every value read next comes from the model as it
            // stands after this call.
            removeEmptyPrize()
            binding.fullDateTextView.text = getFullDate()
            binding.prize1TextView.text = prize1
            binding.prizeLast2TextView.text = prizeLast2
            // Four fixed views read indexes 0 through 3, one index per view.
            binding.prizeLast31TextView.text = getPrizeLast3(0)
            binding.prizeLast32TextView.text = getPrizeLast3(1)
            binding.prizeLast33TextView.text = getPrizeLast3(2)
            binding.prizeLast34TextView.text = getPrizeLast3(3)
            // Two fixed views read indexes 0 and 1.
            binding.prize1Close1TextView.text = getPrizeClose1(0)
            binding.prize1Close2TextView.text = getPrizeClose1(1)
        }
        // The lambda captures the constructor's dataModel, so a click reports the model this
        // holder was built with.
        binding.searchLottoLayout.searchLottoTextView.setOnClickListener {
            // The cast gives the lambda's argument the listener type again so onSearchLottoClick
            // can be called on it.
            OptionalUtils.ifPresent(listener) { (it as LottoContentListener).onSearchLottoClick(dataModel) }
        }

    }
}
