package m.sanook.com.widget.readpageHybridWidget.contentItem

/**
 * Item for a Taboola ad slot; only isTaboolaAds is true, and it carries the related URL.
 */
class ContentTaboolaAdsData(val taboolaRelatedURL : String) : ContentItem {
    override val isContentContent: Boolean get() = false
    override val isContentCredit: Boolean get() = false
    override val isContentAds: Boolean get() = false
    /**
     * Every other type flag must stay false so the item is matched as exactly one type.
     */
    override val isTaboolaAds: Boolean get() = true
    override val isContentDiscussion: Boolean get() = false
    override val isContentRelatedTitle: Boolean get() = false
    override val isContentRelatedRecommendTitle: Boolean get() = false
    override val isContentRelated: Boolean get() = false
    override val isContentRelatedRecommend: Boolean get() = false
    override val isContentGallery: Boolean get() = false

}
