/*
 * Presents a full-screen campaign popup built from a CampaignDataModel that newInstance stores in
 * the fragment arguments. The campaign image loads once the activity exists, and tapping the popup
 * claims the referrer reward for this device's id. Status 0 opens the reward-code screen with the
 * vip code and the model, and any other reply opens the no-reward screen with the title. A failed
 * request opens ErrorCampaignActivity with the model so the user can retry. Every outcome then
 * closes the dialog, and destroying the fragment cancels any claim still running.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.campaignReward

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.api.request.ClaimReffererUserDownloadRequest
import m.sanook.com.databinding.CampaignRewardCodeDialogFragmentBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.CampaignDataModel
import m.sanook.com.model.ClaimReffererCodeResponse
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.viewPresenter.referrerShareCampaign.ErrorPage.ErrorCampaignActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.noRewardPage.NoRewardActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage.RewardCodeActivity
import retrofit2.Call

class CampaignRewardDialogFragment : FullscreenDialogFragment() {
    private var _binding: CampaignRewardCodeDialogFragmentBinding? = null
    /**
     * Usable only once onCreateView has set _binding; reading it earlier throws because of the !!.
     */
    private val binding get() = _binding!!

    companion object {
        private const val KEY_POPUP_CAMPAIGN = "popupCampaignData"

        /**
         * Use this factory rather than the bare constructor, because onCreate reads the model only
         * from the arguments set here and a plain instance fails there.
         */
        fun newInstance(campaignDataModel: CampaignDataModel): CampaignRewardDialogFragment {
            val campaignRewardDialogFragment = CampaignRewardDialogFragment()
            val args = Bundle()
            args.putParcelable(KEY_POPUP_CAMPAIGN, campaignDataModel)
            campaignRewardDialogFragment.arguments = args
            return campaignRewardDialogFragment
        }
    }

    private lateinit var mPopupCampaignData: CampaignDataModel
    private var mCall: Call<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! turns missing arguments into an immediate NullPointerException, and because
        // arguments survive recreation the model is restored along with the fragment.
        mPopupCampaignData = arguments?.getParcelable(KEY_POPUP_CAMPAIGN)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CampaignRewardCodeDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView, so binding is already set when the image load is
        // requested.
        ImageLoaderManager.getInstance().load(mPopupCampaignData.image, binding.campaignImageView)
        // Only the first tap starts a claim; later taps are ignored while mCall is set, and that
        // call is cancelled in onDestroy.
        binding.parentLayout?.setOnClickListener {
            if (mCall != null) return@setOnClickListener
            mCall = ClaimReffererUserDownloadRequest.request(
                DeviceUtils.getUuid(),
                object : ClaimReffererUserDownloadRequest.Listener {

                    override fun onSuccess(statusCode:Int,
                                           response: ClaimReffererCodeResponse?) {
                        // Only an explicit status 0 counts as a reward; a null body or a status
                        // such as 2 shows the no-reward page.
                        if (response?.status == 0) {
                            val rewardCodeActivityIntent = Intent(context,
                                RewardCodeActivity::class.java)
                            rewardCodeActivityIntent.putExtra("vipCode", response.vip_code)
                            rewardCodeActivityIntent.putExtra("campaignDataModel", mPopupCampaignData)
                            startActivity(rewardCodeActivityIntent)
                        } else {
                            val noRewardActivityIntent = Intent(context,
                                NoRewardActivity::class.java)
                            noRewardActivityIntent.putExtra("title", mPopupCampaignData.title)
                            startActivity(noRewardActivityIntent)
                        }
                        // close() follows startActivity in both branches, so the next screen is
                        // already requested when the popup goes away.
                        close()
                    }

                    override fun onFailure() {
                        val errorCampaignActivityIntent = Intent(context,
                            ErrorCampaignActivity::class.java)
                        // This key must match what ErrorCampaignActivity reads with !!, or the
                        // retry screen fails on launch.
                        errorCampaignActivityIntent.putExtra("campaignDataModel", mPopupCampaignData)
                        startActivity(errorCampaignActivityIntent)
                        close()
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mCall is null when the popup was never tapped, and then nothing is cancelled.
        mCall?.cancel()
    }
}
