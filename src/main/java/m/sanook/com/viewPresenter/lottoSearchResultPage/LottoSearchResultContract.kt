/*
 * Declares the result screen's contract. The presenter has a single calculateLotto step. The view
 * receives LottoSearchResultModel rows and a LottoDataModel for its header.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.LottoDataModel
import m.sanook.com.model.LottoSearchResultModel

class LottoSearchResultContract {
    interface Presenter : BasePresenter {
        fun calculateLotto()
    }

    interface View : BaseView<Presenter> {
        fun showResult(searchList: List<LottoSearchResultModel>)

        fun showHeader(lottoDataModel: LottoDataModel)
    }
}
