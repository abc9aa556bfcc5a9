/*
 * Hosts the lottery content screen: it reads the lotto data, category and parent-origin values
 * from the launching intent, attaches a content fragment to the container and creates a presenter
 * around that fragment. Arrow buttons from the base frame are forwarded to the fragment, and the
 * right button asks the presenter to share.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.LottoDataModel
import m.sanook.com.utility.ActivityUtils

class LottoContentActivity : BaseLottoContentActivity() {
    private var mLottoDataModel: LottoDataModel? = null
    private var categoryModel: CategoryModel? = null
    private var fromParent: String? = null
    private var mLottoContentFragment: LottoContentFragment? = null
    private var mLottoContentPresenter: LottoContentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.grid_gallery_activity)
        setTitle(getString(R.string.lottery))
        mLottoDataModel = intent.getParcelableExtra(KEY_LOTTO_DATA)
        categoryModel = intent.getParcelableExtra("key_categories_model")

        fromParent = intent.getStringExtra("key_from_parent")
        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is reused, so only a missing one is created and added.
        mLottoContentFragment = supportFragmentManager.findFragmentById(R.id.container) as LottoContentFragment?
        if (mLottoContentFragment == null) {
            mLottoContentFragment = LottoContentFragment.newInstance(mLottoDataModel, categoryModel, fromParent)
            ActivityUtils.addFragmentToActivity(supportFragmentManager, mLottoContentFragment!!, R.id.container)
        }
        // A new presenter is made on every onCreate, even when the fragment was reused.
        mLottoContentPresenter = LottoContentPresenter(mLottoDataModel, mLottoContentFragment!!)
    }

    override fun onRightButtonClick() {
        super.onRightButtonClick()
        mLottoContentPresenter!!.share()
    }

    override fun onDownButtonClick() {
        mLottoContentFragment!!.onDownButtonClick()
    }

    override fun onTopButtonClick() {
        mLottoContentFragment!!.onTopButtonClick()
    }

    companion object {
        const val KEY_LOTTO_DATA = "lottoData"
    }
}
