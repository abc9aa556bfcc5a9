/*
 * Builds the content-data screen for one category, wires it to a CategoryContentPresenter, and
 * supplies the category string and screen group name the base fragment asks for.
 */
package m.sanook.com.viewPresenter.categoryContentPage

import android.os.Bundle

import m.sanook.com.model.CategoryModel
import m.sanook.com.viewPresenter.widget.contentDataWidget.BaseContentDataFragment
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataContract

class CategoryContentFragment : BaseContentDataFragment() {
    override fun createPresenter(): ContentDataContract.Presenter {
        return CategoryContentPresenter(this, mCategoryModel)
    }

    override fun getCategory(): String {
        // For example, catUrlTitle "news" gives "feed_preview_news", while "music" maps to
        // "feed_preview_joox".
        return if (mCategoryModel.catUrlTitle == "music") "feed_preview_joox"
        else "feed_preview_" + mCategoryModel.catUrlTitle
    }

    override fun getGroupScreenName(): String {
        return "FeedPreviewTab"
    }

    companion object {
        fun newInstance(categoryModel: CategoryModel): CategoryContentFragment {
            val fragment = CategoryContentFragment()
            val args = Bundle()
            // The model is stored in the arguments bundle under "mCategory", so it is kept when
            // the fragment is recreated.
            args.putParcelable("mCategory", categoryModel)
            fragment.arguments = args
            return fragment
        }
    }
}
