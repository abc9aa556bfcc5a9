package m.sanook.com.viewPresenter.referrerShareCampaign.rewardCodePage

import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.model.CampaignDataModel
import m.sanook.com.utility.ActivityUtils

class RewardCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_activity)

        val mVipCode = intent.getStringExtra("vipCode")
        val mCampaignDataModel : CampaignDataModel? = intent.getParcelableExtra("campaignDataModel")
        // The title comes from the campaign model; the redeem page and the popup start this
        // screen with the code only, so the model may be absent.
        title = mCampaignDataModel?.title

        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is only added when the container is empty.
        var campaignsFragment : RewardCodeFragment? = supportFragmentManager.findFragmentById(R.id.container) as RewardCodeFragment?
        if(campaignsFragment == null){
            val fragment = RewardCodeFragment.newInstance(mCampaignDataModel,mVipCode!!)
            campaignsFragment = fragment
            ActivityUtils.addFragmentToActivity(supportFragmentManager,fragment,R.id.container)
        }
        // A presenter is built on every onCreate, including recreation, because its constructor
        // hands itself to the view through setPresenter.
        RewardCodePresenter(campaignsFragment as RewardCodeContract.View,applicationContext)
    }


}
