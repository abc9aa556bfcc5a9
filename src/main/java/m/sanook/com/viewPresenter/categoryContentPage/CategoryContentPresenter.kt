/*
 * Category presenter that reuses the base content-data logic, turns impression sending off, and
 * names the category by the same feed_preview_ rule as CategoryContentFragment.getCategory, so the
 * two must change together.
 */
package m.sanook.com.viewPresenter.categoryContentPage

import m.sanook.com.model.CategoryModel
import m.sanook.com.viewPresenter.widget.contentDataWidget.BaseContentDataPresenter
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataContract

class CategoryContentPresenter(mView: ContentDataContract.View, mCategory: CategoryModel) :
        BaseContentDataPresenter(mView, mCategory) {
    override fun sendImpression(): Boolean {
        return false
    }

    override fun getCategory(): String {
        return if (mCategory.catUrlTitle == "music") "feed_preview_joox"
        else "feed_preview_" + mCategory.catUrlTitle
    }
}
