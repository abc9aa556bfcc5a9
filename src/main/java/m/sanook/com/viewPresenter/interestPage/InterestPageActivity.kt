/*
 * Hosts the interest-selection screen: it sets the layout, makes sure one InterestPageFragment
 * sits in the container, and then builds an InterestPagePresenter around that fragment.
 */
package m.sanook.com.viewPresenter.interestPage

import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

class InterestPageActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.interest_activity)

        // A fragment already in the container, for example after the activity is recreated, is
        // reused so that a second copy is not added.
        var interestFragment = supportFragmentManager.findFragmentById(R.id.container) as InterestPageFragment?
        if (interestFragment == null) {
            interestFragment = InterestPageFragment.newInstance()
            // The fragment is only added when none was found.
            ActivityUtils.addFragmentToActivity(supportFragmentManager, interestFragment, R.id.container)
        }

        // Create the presenter
        InterestPagePresenter(interestFragment)
    }
}
