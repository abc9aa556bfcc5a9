/*
 * Callbacks from the lotto content list for opening search, opening a related item and requesting
 * more related content.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import java.util.ArrayList
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.LottoDataModel

interface LottoContentListener {
    fun onSearchLottoClick(lottoDataModel: LottoDataModel?)

    fun onRelateLottoClick(contentDataModels: ArrayList<ContentDataModel>?, position: Int)

    fun onLoadMoreClick()
}
