/*
 * Hosts the oil price screen. It reads the oil data and category from the launching intent, reuses
 * the fragment already in the container or adds a new one, and wires a new OilContentPresenter to
 * it. The presenter registers itself with the fragment, and the share action hands the same oil
 * data back to the fragment.
 */
package m.sanook.com.viewPresenter.oilContentPage

import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.OilDataModel
import m.sanook.com.utility.ActivityUtils

class OilContentActivity : BaseActionBarActivity() {


    private var mOilContentFragment: OilContentFragment? = null


    private var mOilDataModel: OilDataModel? = null

    private var categoryModel: CategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oil_content_activity)
        setTitle(getString(R.string.oil_page))
        setVisibleShare()

        // Both extras are read here, and the presenter below needs a non-null oil model.
        mOilDataModel = intent.getParcelableExtra(KEY_OIL_DATA)
        categoryModel = intent.getParcelableExtra("key_categories_model")
        //call fragment
        mOilContentFragment =
            supportFragmentManager.findFragmentById(R.id.container) as OilContentFragment?

        if (mOilContentFragment == null) {
            mOilContentFragment = OilContentFragment.newInstance(categoryModel)
            //Add fragment to activity
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                mOilContentFragment!!,
                R.id.container
            )
        }

        // Runs on every onCreate, so a fragment found after recreation also gets a fresh presenter
        // before it calls start.
        OilContentPresenter(mOilContentFragment!!, mOilDataModel!!)

    }

    override fun onRightButtonClick() {
        mOilContentFragment!!.share(mOilDataModel)
    }

    companion object {
        const val KEY_OIL_DATA = "oilData"
    }
}
