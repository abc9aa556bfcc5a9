/*
 * Defines the view and presenter pair for the reward code screen, with screen capture and code
 * copying.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView

class RewardCodeContract {
    interface View : BaseView<Presenter>{
        fun captureScreenCode()
        fun copyCode()
    }


    interface Presenter : BasePresenter {
    }

}
