/*
 * Shows one category's content. It reads a CategoryModel from the launching intent, puts the
 * category's display name in the header and hosts that category's content fragment in
 * R.id.container. The back image closes the screen.
 */
package m.sanook.com.viewPresenter.categoryContentPage

import android.os.Bundle
import android.util.Log

import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.databinding.CategoryContentActivityBinding
import m.sanook.com.fragment.baseFragment.BaseSwipeFragment
import m.sanook.com.fragment.baseFragment.Pager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.utility.ActivityUtils

class CategoryContentActivity : BaseActivity() {
    companion object {
        const val KEY_CATEGORY_MODEL = "categoryModel"
    }

    private lateinit var binding: CategoryContentActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CategoryContentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.leftImageView.setOnClickListener { finish() }

        val categoryModel = intent.getParcelableExtra<CategoryModel>(KEY_CATEGORY_MODEL)
        // Without a model there is nothing to show, so an error page fills the container, its
        // callback closes the activity, and setup stops before the title and fragment steps.
        if (categoryModel == null) {
            val errorTag = "CategoryContentActivity"
            Log.e(errorTag, "categoryModel is null")
            ErrorPageManager.showErrorPage(findViewById(R.id.container)) {
                finish()
            }
            return
        }

        binding.titleTextView.text = categoryModel.catNameDisplay

        // On recreation the FragmentManager restores the earlier fragment, so a new one is added
        // only when the container is empty, which avoids stacking two copies.
        var fragment: BaseSwipeFragment? =
                supportFragmentManager.findFragmentById(R.id.container) as BaseSwipeFragment?
        if (fragment == null) {
            fragment = Pager(categoryModel).createCategoryContentFragment()
            ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment,
                    R.id.container)
        }
    }
}
