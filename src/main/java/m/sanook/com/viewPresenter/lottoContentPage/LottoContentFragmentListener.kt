/*
 * Receives the host activity's down and top scroll button clicks.
 */
package m.sanook.com.viewPresenter.lottoContentPage

interface LottoContentFragmentListener {
    fun onDownButtonClick()
    fun onTopButtonClick()
}
