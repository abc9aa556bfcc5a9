/*
 * Binds the generic SpecialPresenter to OilLoader and OilDataModel by supplying a new OilLoader
 * whenever createLoader is called.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.oilWidget

import m.sanook.com.model.OilDataModel
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialContract
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialPresenter

class OilPresenter(mView: SpecialContract.View<*,*>?) : SpecialPresenter<OilLoader, OilDataModel>(mView) {

    override fun createLoader(): OilLoader {
        return OilLoader()
    }
}
