/*
 * Wraps a ReadPageContentDataModel as a read page list item. Of its type checks, only
 * isContentContent answers true, so it is routed the same way as ContentContentItemData and not
 * through isContentGallery.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import m.sanook.com.model.ReadPageContentDataModel

class ContentContentGalleryItemData(readPageContentDataModel: ReadPageContentDataModel) : ContentItem {

    /**
     * Nullable in type, but it is always assigned the non-null constructor argument in init, so
     * getReadPageContentDataModel never returns null.
     */
    private var readPageContentDataModel: ReadPageContentDataModel? = null
    private var authorPhotoFilename: String? = null
    private var authorBio : String? = null
    private var authorScreenName : String? = null
    private var contentCredit : String? = null
    private var contentCreditURL : String? = null
    private var contentGrandTotal : String? = null

    init {
        this.readPageContentDataModel = readPageContentDataModel
    }

    fun getReadPageContentDataModel() : ReadPageContentDataModel?{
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

    override fun isContentCredit(): Boolean {
        return false
    }

    override fun isContentRelated(): Boolean {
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
