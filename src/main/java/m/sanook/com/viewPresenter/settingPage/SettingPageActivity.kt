/*
 * Hosts SettingPageFragment in the base container and binds a SettingPagePresenter to it. It then
 * logs a screen view through TrackingAnalytics after a delay.
 */
package m.sanook.com.viewPresenter.settingPage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.utility.ActivityUtils

class SettingPageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_activity_container)

        // Reuses the fragment that the FragmentManager restored after recreation, so no second
        // copy is added. A new one is created and added only when none is found.
        var settingPageFragment = supportFragmentManager.findFragmentById(R.id.baseContainer) as SettingPageFragment?
        if (settingPageFragment == null) {
            settingPageFragment = SettingPageFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                settingPageFragment,
                R.id.baseContainer
            )
        }
        // The instance is not stored here; its init block hands it to the fragment through
        // setPresenter.
        SettingPagePresenter(settingPageFragment)

        // set timer 1 second before tracking the screen view
        Handler(Looper.getMainLooper()).postDelayed({
            TrackingAnalytics.getInstance().customScreenView("page_setting", "SettingPageActivity")
        }, 1000)
    }
}
