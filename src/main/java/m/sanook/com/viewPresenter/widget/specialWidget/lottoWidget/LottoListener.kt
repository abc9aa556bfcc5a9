/*
 * Callbacks that LottoAdapter raises for pre-check, search and stats clicks. LottoFragment
 * implements them.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget

import m.sanook.com.model.LottoDataModel

interface LottoListener {
    fun onPreCheckLottoClick(lottoDate: String?)
    fun onLottoSearchClick(dataModel: LottoDataModel?)
    fun onLottoStatClick(lottoDate: String?)
}
