/*
 * Feed tab fragment for one category. newInstance stores the CategoryModel in the arguments under
 * "mCategory", and createPresenter hands mCategoryModel to a ContentDataPresenter.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget

import android.os.Bundle

import m.sanook.com.model.CategoryModel

open class ContentDataFragment : BaseContentDataFragment() {

    override fun createPresenter(): ContentDataContract.Presenter {
        return ContentDataPresenter(this, mCategoryModel)
    }

    override fun getCategory(): String {
        // Only "music" is remapped: a catUrlTitle of "music" gives "feed_joox", while "news" gives
        // "feed_news". The presenter's getCategory does no such remapping.
        return "feed_${if (mCategoryModel.catUrlTitle == "music") "joox" else mCategoryModel.catUrlTitle}"
    }

    override fun getGroupScreenName(): String {
        return "FeedTab"
    }

    companion object {

        fun newInstance(categoryModel: CategoryModel): ContentDataFragment {
            val fragment = ContentDataFragment()
            val bundle = Bundle()
            bundle.putParcelable("mCategory", categoryModel)
            fragment.arguments = bundle
            return fragment
        }

    }

}
