package m.sanook.com.widget.readpageHybridWidget.contentItem

/**
 * Heading item for the related content section; only isContentRelatedTitle is true.
 */
class ContentRelatedTitleItemData(var contentContentItem: Boolean) : ContentItem {
    override val isContentContent: Boolean get() = false
    override val isContentCredit: Boolean get() = false
    override val isContentAds: Boolean get() = false
    override val isTaboolaAds: Boolean get() = false
    override val isContentDiscussion: Boolean get() = false
    /**
     * Every other type flag must stay false so the item is matched as exactly one type.
     */
    override val isContentRelatedTitle: Boolean get() = true
    override val isContentRelatedRecommendTitle: Boolean get() = false
    override val isContentRelated: Boolean get() = false
    override val isContentRelatedRecommend: Boolean get() = false
    override val isContentGallery: Boolean get() = false

}
