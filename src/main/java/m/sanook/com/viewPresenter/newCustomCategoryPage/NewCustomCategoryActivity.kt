/*
 * Hosts a single NewCustomCategoryFragment in the container of new_custom_category_activity,
 * creating it only when the fragment manager holds none there.
 */
package m.sanook.com.viewPresenter.newCustomCategoryPage

import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

class NewCustomCategoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.new_custom_category_activity)

        // After recreation the fragment manager has already restored the fragment, so adding
        // another one would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) as NewCustomCategoryFragment? == null) {
            val fragment = NewCustomCategoryFragment.newInstance()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.container)
        }
    }
}
