/*
 * Callback for choosing a period, reported by its list position.
 */
package m.sanook.com.viewPresenter.lottoSelectPeriodPage

interface LottoSelectPeriodListener {
    fun onSelectPeriod(position: Int)
}
