/*
 * Pairs the gold view's display and share operations with a Presenter type that adds no members
 * beyond BasePresenter; GoldPresenter drives the View through these calls.
 */
package m.sanook.com.viewPresenter.goldContentPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.GoldDataModel

class GoldContentContract {

    interface View : BaseView<Presenter> {

        fun showProgressDialog()

        fun hideProgressDialog()

        fun hideShareImageView()

        fun showGold(dataModel: GoldDataModel?)

        fun shareGold(dataModel: GoldDataModel?)
    }

    interface Presenter : BasePresenter
}
