/*
 * Hosts the privacy settings screen. It sets the layout and title, reuses the PrivacyFragment
 * already in the container or adds a new one, then builds a PrivacyPresenter that links itself to
 * that fragment.
 */
package m.sanook.com.viewPresenter.privacyPage

import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.utility.ActivityUtils

class PrivacyActivity : BaseActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        title = getString(R.string.setting_privacy)
        var fragment = supportFragmentManager.findFragmentById(R.id.container) as? PrivacyFragment
        if (fragment == null) {
            fragment = PrivacyFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager, fragment, R.id.container
            )
        }
        // Runs on every onCreate, including recreation, so a restored fragment also gets a new
        // presenter.
        PrivacyPresenter(fragment)
    }
}
