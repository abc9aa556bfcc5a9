/*
 * Wraps a ReadPageContentDataModel as the article body item of the read page list. Only
 * isContentContent answers true, which is how list code tells it apart from the other ContentItem
 * kinds.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import m.sanook.com.model.ReadPageContentDataModel

class ContentContentItemData(readPageContentDataModel: ReadPageContentDataModel) : ContentItem {

    /**
     * Always filled from the non-null constructor argument, so the getter's nullable return is
     * never actually null.
     */
    private var readPageContentDataModel: ReadPageContentDataModel? = null

    init {
        this.readPageContentDataModel = readPageContentDataModel
    }

    fun getReadPageContentDataModel() : ReadPageContentDataModel? {
        return this.readPageContentDataModel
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

    /**
     * This is the only check in the class that answers true.
     */
    override fun isContentContent(): Boolean {
        return true
    }

    override fun isContentRelated(): Boolean {
        return false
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
