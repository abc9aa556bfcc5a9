/*
 * Wraps a ContentDataModel as a related article item in the read page list. Only isContentRelated
 * answers true, which lets list code send it to the related item view rather than to the other
 * kinds.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import m.sanook.com.model.ContentDataModel

class ContentRelatedItemData(contentDataModel: ContentDataModel) : ContentItem {

    /**
     * Always assigned the non-null constructor argument in init, so getContentDataModel never
     * returns null despite its nullable type.
     */
    private var contentDataModel: ContentDataModel? = null

    init {
        this.contentDataModel = contentDataModel
    }

    fun getContentDataModel() : ContentDataModel? {
        return contentDataModel
    }

    override fun isContentAds(): Boolean {
        return false
    }

    override fun isContentRelatedRecommendTitle(): Boolean {
        return false
    }

    override fun isContentRelatedTitle(): Boolean {
        return false
    }

    override fun isContentContent(): Boolean {
        return false
    }

    /**
     * This is the only check in the class that answers true.
     */
    override fun isContentRelated(): Boolean {
        return true
    }

    override fun isContentCredit(): Boolean {
        return false
    }

    override fun isContentRelatedRecommend(): Boolean {
        return false
    }

    override fun isContentDiscussion(): Boolean {
        return false
    }

    override fun isContentGallery(): Boolean {
        return false
    }

    override fun isTaboolaAds(): Boolean {
        return false
    }
}
