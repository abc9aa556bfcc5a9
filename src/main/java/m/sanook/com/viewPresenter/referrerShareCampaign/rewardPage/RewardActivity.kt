/*
 * Hosts the reward screen by setting the layout and title and placing one RewardFragment in the
 * container, then builds a RewardPresenter bound to that fragment and the application context.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.rewardPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

class RewardActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_activity)
        title = getString(R.string.referrer_share_title)
        // Reuses a fragment the manager already restored, so recreation does not add a second copy
        // to the container.
        var rewardFragment: RewardFragment? =
                supportFragmentManager.findFragmentById(R.id.container) as RewardFragment?
        if (rewardFragment == null) {
            rewardFragment = RewardFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, rewardFragment, R.id.container)
        }
        // The presenter registers itself with the view in its constructor
        RewardPresenter(rewardFragment, applicationContext)
    }
}
