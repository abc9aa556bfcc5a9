/*
 * Full-screen dialog that claims a referral reward for this device. Tapping redeem sends the
 * device UUID in a claim request. On status 0 it opens the reward-code screen with the returned
 * VIP code, and otherwise the no-reward screen; then the dialog closes itself. The pending call
 * kept in mCall both blocks repeat taps and lets onDestroy cancel it.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.popupRewardCode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.api.request.ClaimReffererUserDownloadRequest
import m.sanook.com.databinding.PopupRewardCodeDialogFragmentBinding
import m.sanook.com.model.ClaimReffererCodeResponse
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.viewPresenter.referrerShareCampaign.noRewardPage.NoRewardActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage.RewardCodeActivity
import retrofit2.Call

class PopupRewardDialogFragment : FullscreenDialogFragment() {

    private var _binding: PopupRewardCodeDialogFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Set once when the claim is sent and never cleared, so one dialog instance claims at most
     * once.
     */
    private var mCall: Call<*>? = null

    companion object {
        fun newInstance(): PopupRewardDialogFragment {
            return PopupRewardDialogFragment()
        }

        /**
         * Status value in the claim response that counts as a successful claim.
         */
        const val STATUS_SUCCESS = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PopupRewardCodeDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the first tap issues a claim request; later taps are ignored while mCall is set,
        // and that request is cancelled on destroy.
        binding.redeemTextView.setOnClickListener {
            if (mCall != null) return@setOnClickListener
            val deviceUuid = DeviceUtils.getUuid()
            mCall = ClaimReffererUserDownloadRequest.request(deviceUuid, object : ClaimReffererUserDownloadRequest.Listener {
                override fun onSuccess(statusCode: Int, claimReffererCodeResponse: ClaimReffererCodeResponse?) {
                    // A null response or null status does not equal STATUS_SUCCESS and falls to
                    // the no-reward branch; for example, status 1 opens NoRewardActivity.
                    val status =
                        claimReffererCodeResponse?.status
                    if (status == STATUS_SUCCESS) {
                        val popupNoRewardDialogFragment =
                            Intent(context, RewardCodeActivity::class.java)
                        // RewardCodeActivity receives the code under the "vipCode" extra key.
                        popupNoRewardDialogFragment.putExtra("vipCode", claimReffererCodeResponse?.vip_code)
                        startActivity(popupNoRewardDialogFragment)
                    } else {
                        startActivity(Intent(context, NoRewardActivity::class.java))
                    }
                    // Closes the dialog after launching whichever page was chosen.
                    close()
                }

                // A failed request is handled the same as a non-success status.
                override fun onFailure() {
                    startActivity(Intent(context, NoRewardActivity::class.java))
                    close()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCall?.cancel()
    }
}
