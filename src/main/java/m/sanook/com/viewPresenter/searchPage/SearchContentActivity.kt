/*
 * Opens the search screen: it reads an optional keyword from the intent, reuses the fragment
 * already in the container or adds a new one, and then binds a fresh presenter to it.
 */
package m.sanook.com.viewPresenter.searchPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

class SearchContentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)

        val keySearch: String? = intent.getStringExtra(PARAM_SEARCH)
        // Looking up the existing fragment first avoids adding a second copy when the activity is
        // recreated.
        var fragment: SearchContentFragment? = supportFragmentManager.findFragmentById(R.id.container) as SearchContentFragment?
        if (fragment == null) {
            fragment = SearchContentFragment.newInstance(keySearch)
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.container)
        }

        // The presenter registers itself on the fragment through setPresenter, so the object need
        // not be stored here.
        SearchContentPresenter(fragment, keySearch)
    }

    companion object {
        @JvmField
        var PARAM_SEARCH = "search"
    }
}
