/*
 * Defines how the oil page's presenter drives its view: toggling a progress bar, rendering one oil
 * record and sharing it.
 */
package m.sanook.com.viewPresenter.oilContentPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.OilDataModel

class OilContentContract {


    interface View : BaseView<Presenter> {

        fun hideShareImageView()

        fun showProgressDialog()

        fun hideProgressDialog()

        fun showOil(dataModel: OilDataModel?)

        fun share(dataModel: OilDataModel?)

    }

    interface Presenter : BasePresenter {

    }
}
