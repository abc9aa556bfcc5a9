/*
 * Hosts the program list screen. It sets a container layout, places the list fragment in it, and
 * wraps that fragment in a new presenter.
 */
package m.sanook.com.viewPresenter.podcastsProgramListPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.utility.ActivityUtils

class PodcastsProgramListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity_container)

        // After recreation, findFragmentById returns the restored fragment, so no second copy is
        // added. The presenter is still built on every onCreate.
        var podcastsProgramListFragment: PodcastsProgramListFragment? =
            supportFragmentManager.findFragmentById(R.id.baseContainer) as PodcastsProgramListFragment?
        if (podcastsProgramListFragment == null) {
            // Create the fragment
            podcastsProgramListFragment = PodcastsProgramListFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager, podcastsProgramListFragment, R.id.baseContainer
            )
        }
        // Create the presenter
        PodcastsProgramListPresenter(podcastsProgramListFragment)
    }

}
