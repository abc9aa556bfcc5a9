/*
 * Pairs the reward screen's view, which shows the code, no-reward or policy page, with a presenter
 * that fetches or cancels the reward-code request.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.rewardPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView

class RewardContract {
    interface View: BaseView<Presenter>{
        fun showRewardCodePage(vipCode: String)
        fun showNoRewardPage()
        fun showPrivacyPolicyPage()
    }

    interface Presenter: BasePresenter{
        fun getRewardCode()
        fun cancelRewardCode()
    }
}
