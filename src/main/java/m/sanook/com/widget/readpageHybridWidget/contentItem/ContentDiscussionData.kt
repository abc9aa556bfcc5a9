/*
 * Carries a discussion entry for the read page list. It has no constructor argument, so the model
 * stays null until setContentDiscussionData is called. Only isContentDiscussion answers true.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import m.sanook.com.model.DiscussionModel

class ContentDiscussionData : ContentItem {

    /**
     * May be null, either before the setter runs or when the setter is passed null; callers of the
     * getter must handle both cases.
     */
    private var contentDiscussionData: DiscussionModel? = null

    fun getContentDiscussionData(): DiscussionModel? {
        return contentDiscussionData
    }

    fun setContentDiscussionData(contentDiscussionData: DiscussionModel?) {
        this.contentDiscussionData = contentDiscussionData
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

    override fun isContentRelated(): Boolean {
        return false
    }

    override fun isContentCredit(): Boolean {
        return false
    }

    override fun isContentRelatedRecommend(): Boolean {
        return false
    }

    /**
     * This is the only check in the class that answers true.
     */
    override fun isContentDiscussion(): Boolean {
        return true
    }

    override fun isContentGallery(): Boolean {
        return false
    }

    override fun isTaboolaAds(): Boolean {
        return false
    }
}
