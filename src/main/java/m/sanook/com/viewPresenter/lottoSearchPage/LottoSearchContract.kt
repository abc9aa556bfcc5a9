/*
 * Declares the two interfaces of the lottery search screen. The View is a BaseView typed to this
 * Presenter, so each side reaches the other only through these methods.
 */
package m.sanook.com.viewPresenter.lottoSearchPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.LottoDataModel
import m.sanook.com.model.LottoPreCheckModel
import m.sanook.com.model.LottoResultModel
import m.sanook.com.view.LottoSearchEditText

class LottoSearchContract {
    interface Presenter : BasePresenter {
        /**
         * Takes the search field widgets themselves; the view's showWarningText and
         * hideWarningText each take one widget of the same type.
         */
        fun validateSearch(listSearchEditText: List<LottoSearchEditText>)

        /**
         * Unlike validateSearch, this takes plain strings.
         */
        fun searchLotto(lottoSearch: List<String>)

        fun loadPreCheckLotto()

        fun loadPeriodsDate()

        fun loadLottoResult()

        fun loadLottoDataFromNotification()

        fun subscribeLottoResult()

        fun selectPeriods(pos: Int)

        fun cancelLoadPeriodsData()

        fun loadingFinish()

        fun saveLottoPreCheck()

        fun validateSelectPeriod()

        fun disposeComposite()

        fun sendReceiveNotification()

        fun removeLottoNotification()
    }

    interface View : BaseView<Presenter> {
        /**
         * Takes a model plus a list of strings, the same pair LottoSearchResultActivity reads from
         * its intent.
         */
        fun showResult(dataModel: LottoDataModel, searchList: List<String>)

        /**
         * Nullable, so implementations must handle a null model.
         */
        fun showPreCheckLotto(lottoPreCheckModel: LottoPreCheckModel?)

        /**
         * Also nullable, like showPreCheckLotto's model.
         */
        fun showLottoResult(lottoResultModel: LottoResultModel?)

        fun focusFirstEditText()

        fun showKeyboard()

        fun hideKeyboard()

        fun showLoadingResult()

        fun hideLoadingResult()

        /**
         * Takes a date string, whereas the result screen's showHeader takes a whole
         * LottoDataModel.
         */
        fun showHeader(date: String)

        /**
         * defaultPosition is an Int position, the same type selectPeriod takes as pos.
         */
        fun showSelectPeriod(datePeriods: List<String>, defaultPosition: Int)

        fun hideWarningText(editText: LottoSearchEditText)

        fun showWarningText(editText: LottoSearchEditText)

        fun showSearchMoreView(position: Int)

        fun clearEditTextSearch()

        fun showAlert(text: String)

        fun showErrorPage()


        fun showInternetErrorPageNotification()

        fun showErrorPageNotification()

        fun showContent()

        fun showLoading()

        fun showNoInternet()
    }
}
