/*
 * Callbacks set on the feed adapter so that taps on interest highlight items and the pre-check
 * lotto banner reach the fragment.
 */
package m.sanook.com.viewPresenter.widget.recommendWidget

import m.sanook.com.model.InterestModel

interface RecommendAdapterListener {
    fun onInterestHighLightClick(interestModel: InterestModel, position: Int)

    fun onPreCheckLottoClick(dateLotto: String)
}
