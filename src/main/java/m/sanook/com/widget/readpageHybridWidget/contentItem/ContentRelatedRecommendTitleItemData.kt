package m.sanook.com.widget.readpageHybridWidget.contentItem

/**
 * Heading item for the related recommendation section; only isContentRelatedRecommendTitle is
 * true.
 */
class ContentRelatedRecommendTitleItemData(var contentContentItem: Boolean) : ContentItem {
    override val isContentContent: Boolean get() = false
    override val isContentCredit: Boolean get() = false
    override val isContentAds: Boolean get() = false
    override val isTaboolaAds: Boolean get() = false
    override val isContentDiscussion: Boolean get() = false
    override val isContentRelatedTitle: Boolean get() = false
    /**
     * Every other type flag must stay false so the item is matched as exactly one type.
     */
    override val isContentRelatedRecommendTitle: Boolean get() = true
    override val isContentRelated: Boolean get() = false
    override val isContentRelatedRecommend: Boolean get() = false
    override val isContentGallery: Boolean get() = false

}
