/*
 * Specializes SpecialPresenter for gold data by returning a new GoldLoader from createLoader and
 * handing the view straight to the base.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.goldWidget

import m.sanook.com.model.GoldDataModel
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialContract
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialPresenter

class GoldPresenter(mGoldView: SpecialContract.View<*, *>?) : SpecialPresenter<GoldLoader?, GoldDataModel?>(mGoldView) {
    override fun createLoader(): GoldLoader? {
        return GoldLoader()
    }
}
