/*
 * Marks an ad slot in the read page item list and carries its ad string. Of its type checks, only
 * isContentAds answers true, so code that branches on these checks treats it as an ad.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

class ContentAdsItemData(contentAdsItem: String?) : ContentItem {

    /**
     * Holds the constructor value exactly as given, which may be null; nothing in this class
     * changes it afterwards.
     */
    private var contentAdsItem: String? = null

    init {
        this.contentAdsItem = contentAdsItem
    }

    fun getContentAdsItem(): String? {
        return this.contentAdsItem
    }

    override fun isContentAds(): Boolean {
        return true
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
