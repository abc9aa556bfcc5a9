/*
 * Feed presenter for one category. It reports its category as "feed_" plus the category URL title
 * and turns impression sending off.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget

import m.sanook.com.model.CategoryModel

open class ContentDataPresenter(mView: ContentDataContract.View?, mCategory: CategoryModel) :
    BaseContentDataPresenter(mView, mCategory) {

    override fun getCategory(): String {
        return "feed_${mCategory.catUrlTitle}"
    }

    override fun sendImpression(): Boolean {
        return false
    }

}
