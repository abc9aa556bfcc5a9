/*
 * List entry for a Taboola ad slot; it holds only the URL given at construction.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

class ContentTaboolaAdsData(val taboolaRelatedURL : String) : ContentItem {
    override fun isContentContent(): Boolean = false
    override fun isContentCredit(): Boolean = false
    override fun isContentAds(): Boolean = false
    /**
     * This is true while isContentAds stays false, so this entry is kept apart from the other ad
     * kind.
     */
    override fun isTaboolaAds(): Boolean = true
    override fun isContentDiscussion(): Boolean = false
    override fun isContentRelatedTitle(): Boolean = false
    override fun isContentRelatedRecommendTitle(): Boolean = false
    override fun isContentRelated(): Boolean = false
    override fun isContentRelatedRecommend(): Boolean = false
    override fun isContentGallery(): Boolean = false

}
