/*
 * Feeds an oil record that is already loaded to the view. It registers itself with the view on
 * construction, and start hides sharing, shows the record and toggles the progress bar around it.
 */
package m.sanook.com.viewPresenter.oilContentPage

import m.sanook.com.model.OilDataModel

class OilContentPresenter(
    var mView: OilContentContract.View,
    private var mOilDataModel: OilDataModel
) :
    OilContentContract.Presenter {


    init {
        mView.setPresenter(this)
    }

    override fun start() {
        mView.hideShareImageView()
        mView.showProgressDialog()
        mView.showOil(mOilDataModel)
        mView.hideProgressDialog()
    }


}
