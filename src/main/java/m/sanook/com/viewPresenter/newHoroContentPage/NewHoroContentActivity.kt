/*
 * Opens the horoscope content screen. startActivity packs a category and a parent tag into the
 * intent; onCreate reads them back, places a NewHoroContentFragment in the container when none is
 * there, and pairs that fragment with a new NewHoroContentPresenter for the category.
 */
package m.sanook.com.viewPresenter.newHoroContentPage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.model.CategoryModel
import m.sanook.com.utility.ActivityUtils

class NewHoroContentActivity : BaseActionBarActivity() {
    var mCategory: CategoryModel? = null
    var mFromParent: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.new_horo_content_activity)
        title = getString(R.string.news_horo)
        // mCategory is force-unwrapped below, so a launch without a category under KEY_CATEGORY
        // throws; startActivity always supplies one.
        mCategory = intent.getParcelableExtra(KEY_CATEGORY)
        mFromParent = intent.getStringExtra(KEY_FROM_PARENT)

        var fragment = supportFragmentManager.findFragmentById(R.id.container) as NewHoroContentFragment?
        if (fragment == null) {
            fragment = NewHoroContentFragment.newInstance(mCategory!!, mFromParent)
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.container)
        }

        // Runs on every onCreate, including when the fragment was restored rather than created, so
        // each new activity instance builds a fresh presenter.
        NewHoroContentPresenter(fragment as NewHoroContentContract.View, mCategory!!)
    }

    companion object {
        val KEY_CATEGORY = "categoryModel"
        val KEY_FROM_PARENT = "fromParent"

        fun startActivity(context: Context, categoryModel: CategoryModel, fromParent: String) {
            val intent = Intent(context, NewHoroContentActivity::class.java)
            intent.putExtra(KEY_CATEGORY, categoryModel)
            intent.putExtra(KEY_FROM_PARENT, fromParent)
            context.startActivity(intent)
        }
    }
}
