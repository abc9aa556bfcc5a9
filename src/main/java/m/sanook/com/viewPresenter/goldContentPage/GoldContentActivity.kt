/*
 * Hosts the gold price screen. It sets the title and share button, reads the gold data and
 * category from the intent, reuses or adds a GoldContentFragment in R.id.container, and then wires
 * a GoldPresenter to that fragment. The share action is passed to the fragment along with the same
 * gold data.
 */
package m.sanook.com.viewPresenter.goldContentPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.GoldDataModel
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.ResourceUtils

class GoldContentActivity : BaseActionBarActivity() {

    private var mGoldContentFragment: GoldContentFragment? = null
    private var mGoldDataModel: GoldDataModel? = null
    private var categoryModel: CategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gold_content_activity)

        this.title = ResourceUtils.getString(R.string.gold_page)
        this.setVisibleShare()

        // KEY_GOLD_DATA must be present, because the presenter call below unwraps it with !! and
        // throws if it is missing.
        mGoldDataModel = intent.getParcelableExtra(KEY_GOLD_DATA)
        categoryModel = intent.getParcelableExtra("key_categories_model")

        // On recreation the fragment manager already holds the fragment, so it is reused instead
        // of a second copy being added; a new presenter is still built on every onCreate.
        mGoldContentFragment = supportFragmentManager
                .findFragmentById(R.id.container) as GoldContentFragment?
        if (mGoldContentFragment == null) {
            mGoldContentFragment = GoldContentFragment.newInstance(categoryModel)
            ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    mGoldContentFragment!!,
                    R.id.container
            )
        }
        GoldPresenter(mGoldContentFragment!!, mGoldDataModel!!)
    }

    override fun onRightButtonClick() {
        mGoldContentFragment!!.shareGold(mGoldDataModel)
    }

    companion object {
        const val KEY_GOLD_DATA = "goldData"
        const val KEY_FROM_PARENT = "from_parent"
    }
}
