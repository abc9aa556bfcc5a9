/*
 * Sets the grid span of each row on the lotto page. Header rows take 3 spans and prize cells take
 * 1, with the section boundaries taken from the model's prize positions.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import androidx.recyclerview.widget.GridLayoutManager
import m.sanook.com.model.LottoDataModel

class LottoContentSpanSizeLookup(private val mLottoDataModel: LottoDataModel) : GridLayoutManager.SpanSizeLookup() {
    private val HEADER_SPAN_SIZE = 3
    private val PRIZE_SPAN_SIZE = 1

    /**
     * The branches are checked in order, which assumes prize2 < prize3 < prize4 < prize5. For
     * example, with prize2 at 6 and prize3 at 12, position 5 gets 1, position 6 gets 3 and
     * position 7 gets 1. Positions at or beyond prize5 all get 3.
     */
    override fun getSpanSize(position: Int): Int {
        return when {
            position == 0 -> HEADER_SPAN_SIZE
            position < mLottoDataModel.getPrize2Position() -> PRIZE_SPAN_SIZE
            position == mLottoDataModel.getPrize2Position() -> HEADER_SPAN_SIZE
            position < mLottoDataModel.getPrize3Position() -> PRIZE_SPAN_SIZE
            position == mLottoDataModel.getPrize3Position() -> HEADER_SPAN_SIZE
            position < mLottoDataModel.getPrize4Position() -> PRIZE_SPAN_SIZE
            position == mLottoDataModel.getPrize4Position() -> HEADER_SPAN_SIZE
            position < mLottoDataModel.getPrize5Position() -> PRIZE_SPAN_SIZE
            else -> HEADER_SPAN_SIZE
        }
    }
}
