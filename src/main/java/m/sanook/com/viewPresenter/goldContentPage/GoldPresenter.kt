/*
 * Registers itself with the view on construction. start() hides the share icon, shows the progress
 * bar, shows the gold data and then hides the bar again.
 */
package m.sanook.com.viewPresenter.goldContentPage

import m.sanook.com.model.GoldDataModel

class GoldPresenter(
    private val mView: GoldContentContract.View,
    private val mGoldDataModel: GoldDataModel
) : GoldContentContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    override fun start() {
        mView.hideShareImageView()
        mView.showProgressDialog()
        mView.showGold(mGoldDataModel)
        mView.hideProgressDialog()
    }
}
