/*
 * Shows a retry screen for a failed referrer reward claim. It reads the campaign model from the
 * launching intent and shows its title. Each tap on the try-again text sends the claim request
 * again with the device id. A reply with status 0 forwards to the reward-code screen, any other
 * reply forwards to the no-reward screen, and both then finish this screen. A failed request only
 * swaps the spinner back for the error layout, so the user can tap again.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.ErrorPage

import android.content.Intent
import android.os.Bundle
import android.view.View
import m.sanook.com.activity.BaseActivity
import m.sanook.com.api.request.ClaimReffererUserDownloadRequest
import m.sanook.com.databinding.ErrorCampaignActivityBinding
import m.sanook.com.model.CampaignDataModel
import m.sanook.com.model.ClaimReffererCodeResponse
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.viewPresenter.referrerShareCampaign.noRewardPage.NoRewardActivity
import m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage.RewardCodeActivity
import retrofit2.Call

class ErrorCampaignActivity : BaseActivity() {
    companion object {
        /**
         * CampaignRewardDialogFragment puts the model under the literal "campaignDataModel", so
         * that literal and this constant must stay equal.
         */
        const val KEY_CAMPAIGN_DATA_MODEL = "campaignDataModel"
    }

    private lateinit var binding: ErrorCampaignActivityBinding
    lateinit var mCampaignDataModel: CampaignDataModel
    /**
     * Holds the call started by the most recent try-again tap; each tap replaces it.
     */
    var mCall: Call<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ErrorCampaignActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! makes a launch without this extra fail here with a NullPointerException, before
        // the title is read.
        mCampaignDataModel = intent.getParcelableExtra(
            KEY_CAMPAIGN_DATA_MODEL)!!

        binding.titleTextView.text = mCampaignDataModel.title

        binding.tryAgainTextView.setOnClickListener {
            // Hiding the error layout while the spinner shows keeps the try-again text out of view
            // until the reply arrives.
            binding.progressBar.visibility = View.VISIBLE
            binding.errorLayout.visibility = View.GONE

            mCall=ClaimReffererUserDownloadRequest.request(DeviceUtils.getUuid(),
                object : ClaimReffererUserDownloadRequest.Listener {
                    override fun onSuccess(statusCode : Int,
                                           response: ClaimReffererCodeResponse?) {
                        // A null response fails this test, so it takes the no-reward branch just
                        // as a non-zero status such as 1 does.
                        if (response?.status == 0) {
                            val rewardCodeActivityIntent = Intent(applicationContext,
                                RewardCodeActivity::class.java)
                            rewardCodeActivityIntent.putExtra("vipCode", response.vip_code)
                            rewardCodeActivityIntent.putExtra("campaignDataModel", mCampaignDataModel)
                            startActivity(rewardCodeActivityIntent)
                            finish()
                        } else {
                            val noRewardActivityIntent = Intent(applicationContext,
                                NoRewardActivity::class.java)
                            noRewardActivityIntent.putExtra("title", mCampaignDataModel.title)
                            startActivity(noRewardActivityIntent)
                            finish()
                        }
                        // This runs after either branch, even though the activity is already
                        // finishing, and leaves the views in the same state as a failure.
                        binding.progressBar.visibility = View.GONE
                        binding.errorLayout.visibility = View.VISIBLE
                    }

                    override fun onFailure() {
                        binding.progressBar.visibility = View.GONE
                        binding.errorLayout.visibility = View.VISIBLE
                    }
                })
        }
    }
}
