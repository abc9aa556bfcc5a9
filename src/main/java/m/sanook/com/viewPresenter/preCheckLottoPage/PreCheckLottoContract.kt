/*
 * Declares the view–presenter pair for the pre-check lottery screen. The presenter takes removal,
 * notification and validation requests, and reports results back through the view's show and hide
 * calls for the header, warnings, keyboard, error states and no-internet states.
 */
package m.sanook.com.viewPresenter.preCheckLottoPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.LottoPreCheckModel
import m.sanook.com.view.LottoSearchEditText

class PreCheckLottoContract {
    interface View : BaseView<Presenter> {
        fun showHeader(header: String)
        fun showNonPreCheckLotto()
        fun showErrorRemoveNotificationPage()
        fun showNoInternetRemoveNotificationPage()
        fun showErrorReceiveNotificationPage()
        fun showNoInternetReceiveNotificationPage()
        /**
         * Overload of the no-argument form that carries a specific error text to display.
         */
        fun showErrorReceiveNotificationPage(errorMessage: String)
        fun showWarningText(lottoSearchEditText: LottoSearchEditText)
        fun hideKeyboard()
        fun showKeyboard()
        fun showLottoPreCheckView(lottoPreCheckModel: LottoPreCheckModel)
        fun showSearchMoreView(position: Int)
        fun clearEditTextSearch()
        fun hideWarningText(lottoSearchEditText: LottoSearchEditText)
    }

    interface Presenter : BasePresenter {
        fun removePreCheckLotto(position: Int)
        fun removeReceiveNotification()
        fun sendReceiveNotification()
        fun disposeComposite()
        fun validatePreCheck(editTextList: List<LottoSearchEditText>)
    }
}
