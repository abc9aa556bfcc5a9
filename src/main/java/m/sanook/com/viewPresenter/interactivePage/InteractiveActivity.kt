/*
 * Hosts the interactive screen by putting an InteractiveFragment in the base container, then
 * builds an InteractivePresenter that registers itself with that fragment.
 */
package m.sanook.com.viewPresenter.interactivePage

import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

class InteractiveActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_activity_container)
        // Looking the fragment up first reuses the one restored after recreation instead of adding
        // a second copy.
        val interactiveFragment = supportFragmentManager.findFragmentById(R.id.baseContainer) as InteractiveFragment?
                ?: InteractiveFragment.newInstance().also { fragment -> ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.baseContainer) }

        InteractivePresenter(interactiveFragment)
    }
}
