/*
 * Asks the server for a reward code by device UUID and routes the result to the view. The
 * constructor registers the presenter with the view. The pending call is kept in mCall so
 * cancelRewardCode can cancel it, and each callback ends in either the code page or the no-reward
 * page.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.rewardPage

import android.content.Context
import m.sanook.com.api.request.ClaimReffererAvailablePrizeRequest
import m.sanook.com.model.ClaimReffererCodeResponse
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call

class RewardPresenter(
    val mView: RewardContract.View,
    val context: Context
) : RewardContract.Presenter {

    var mCall: Call<*>? = null

    init {
        mView.setPresenter(this)
    }

    override fun start() {

    }

    override fun getRewardCode() {
        mCall =
            ClaimReffererAvailablePrizeRequest.request(
                DeviceUtils.getUuid(),
                object :
                    ClaimReffererAvailablePrizeRequest.Listener {
                    override fun onSuccess(
                        statusCode: Int,
                        claimReffererCodeResponse: ClaimReffererCodeResponse?
                    ) {
                        // Only a non-null response whose status equals STATUS_SUCCESS (0) counts
                        // as a win; for example, status 1 or a null body shows the no-reward page.
                        if (claimReffererCodeResponse != null && claimReffererCodeResponse.status == STATUS_SUCCESS) {
                            val vipCode = claimReffererCodeResponse.vip_code!!
                            mView.showRewardCodePage(vipCode)
                        } else {
                            mView.showNoRewardPage()
                        }
                    }

                    override fun onFailure() {
                        mView.showNoRewardPage()
                    }

                })
    }

    override fun cancelRewardCode() {
        mCall?.cancel()
    }

    companion object {
        const val STATUS_SUCCESS = 0
    }
}
