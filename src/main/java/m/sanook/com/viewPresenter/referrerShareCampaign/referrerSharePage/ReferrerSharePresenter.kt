/*
 * Drives the referrer share screen from campaign status and AppsFlyer invite links. start loads
 * the status for this device's UUID and maps the returned code to a page on the view. A share tap
 * builds an invite link, hands it to the view, then reports the share with the device UUID and
 * AppsFlyer ID. Both requests are stored in mCall, so either cancel method cancels whichever
 * request was issued last.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.referrerSharePage

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.ShareInviteHelper
import m.sanook.com.api.request.GetReffererStatusRequest
import m.sanook.com.api.request.SetReffererUserShareRequest
import m.sanook.com.model.APIReffererStatus
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call

/**
 * Listens to user actions from the UI ([ReferrerShareFragment]).
 */

class ReferrerSharePresenter(val mView: ReferrerShareContract.View, val context: Context) : ReferrerShareContract.Presenter {
    var mCall: Call<*>? = null

    /**
     * Status codes from the status response, mapped to pages in loadStatus.
     */
    companion object {
        const val STATUS_ALREADY_CLAIMED = 0
        const val STATUS_NO_REWARD = 1
        const val STATUS_PRIZE_AVAILABLE = 2
        const val STATUS_REWARD = 3
    }

    /**
     * Registers itself with the view at construction, so creating the presenter is enough to
     * connect it.
     */
    init {
        mView.setPresenter(this)
    }

    override fun start() {
        loadStatus()
    }

    //loadStatus method in case with campaign data.
    override fun loadStatus() {
        val deviceUuid = DeviceUtils.getUuid()
        mCall = GetReffererStatusRequest.request(deviceUuid, object : GetReffererStatusRequest.Listener {
            override fun onSuccess(statusCode: Int, reffererStatus: APIReffererStatus?) {

                // A null response or null status shows the no-reward page; for example, status 2
                // reveals the share page, and 0 or 3 opens the reward page.
                reffererStatus?.status?.let { status: Int? ->
                    when (status) {
                        STATUS_NO_REWARD -> {
                            mView.showNoRewardPage()
                            // Status 1 also sets the local receive-prize flag to true after
                            // opening the no-reward page.
                            UserLocal.getInstance().setReceivePrize(true)
                        }
                        STATUS_PRIZE_AVAILABLE -> mView.showRefererSharePage()
                        STATUS_ALREADY_CLAIMED, STATUS_REWARD -> mView.showRewardPage()
                        else -> mView.showNoRewardPage()
                    }
                } ?: mView.showNoRewardPage()
            }

            override fun onFailure() {
                mView.showNoRewardPage()
            }
        })
    }

    override fun loadShareLink() {
        // Builds the invite link through AppsFlyer's ShareInviteHelper; the channel and campaign
        // below tag the link.
        val inviteUrlGenerator = ShareInviteHelper.generateInviteUrl(context)

        inviteUrlGenerator.setChannel("all")
        inviteUrlGenerator.setCampaign("referrer_share")

        val responseListener: CreateOneLinkHttpTask.ResponseListener = object : CreateOneLinkHttpTask.ResponseListener {
            override fun onResponse(string: String) {
                // The share is reported only after a link is produced, and link errors are
                // ignored, so a failed link neither shares nor reports.
                mView.shareLink(string)
                sendRefererID()
                Log.d("Invite Link", string)
            }

            override fun onResponseError(string: String) {}
        }
        inviteUrlGenerator.generateLink(context, responseListener)
    }

    override fun sendRefererID() {
        val deviceUuid = DeviceUtils.getUuid()
        val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context) //AF ID
        // Both callbacks ignore the result, so the view does not change after reporting.
        mCall = SetReffererUserShareRequest.request(deviceUuid, appsFlyerUID, object : SetReffererUserShareRequest.Listener {
            override fun onSuccess(statusCode: Int, reffererStatus: APIReffererStatus?) {
            }

            override fun onFailure() {
            }
        })
    }

    override fun cancelLoadStatus() {
        mCall?.cancel()
    }

    override fun cancelSendRefererId() {
        mCall?.cancel()
    }

}
