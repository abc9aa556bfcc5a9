/*
 * Puts the share fragment in R.id.container. After recreation it reuses the fragment the manager
 * already holds instead of adding a duplicate, and it wires a new presenter to that fragment on
 * every onCreate.
 */
package m.sanook.com.viewPresenter.referrerShareCampaign.referrerSharePage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

/**
 * Hosts the referrer share fragment and creates its presenter.
 */
class ReferrerShareActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.referrer_share_activity)
        title = getString(R.string.referrer_share_title)

        var referrerShareFragment = supportFragmentManager.findFragmentById(R.id.container) as ReferrerShareFragment?
        if (referrerShareFragment == null) {
            // Create the fragment
            referrerShareFragment = ReferrerShareFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, referrerShareFragment, R.id.container)
        }

        // The presenter's init calls setPresenter on the fragment, which must happen before the
        // fragment's onActivityCreated calls start().
        ReferrerSharePresenter(referrerShareFragment as ReferrerShareContract.View, applicationContext)
    }
}
