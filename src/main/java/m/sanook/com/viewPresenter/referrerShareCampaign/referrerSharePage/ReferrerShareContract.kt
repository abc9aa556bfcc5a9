/*
 * Declares both sides of the referrer share screen: presenter calls that load status, build and
 * send the share link and cancel requests, and view calls for each page it can show.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.referrerSharePage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView

/**
 * Interface for presenter and fragment communication.
 */

class ReferrerShareContract {
    interface Presenter : BasePresenter {
        fun loadStatus()
        fun cancelLoadStatus()
        fun loadShareLink()
        fun sendRefererID()
        fun cancelSendRefererId()
    }

    interface View : BaseView<Presenter> {
        fun showRefererSharePage()
        fun showPrivacyPolicyPage()
        fun shareLink(shareLink: String)
        fun showNoRewardPage()
        fun showRewardPage()
    }
}
