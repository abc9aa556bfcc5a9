package m.sanook.com.widget.readpageHybridWidget.contentItem

import m.sanook.com.model.ContentDataModel

/**
 * List item for one related recommendation; only isContentRelatedRecommend is true, so exactly one
 * type flag matches it.
 */
class ContentRelatedRecommendItemData(val contentDataModel: ContentDataModel) : ContentItem {
    override val isContentContent: Boolean get() = false
    override val isContentCredit: Boolean get() = false
    override val isContentAds: Boolean get() = false
    override val isTaboolaAds: Boolean get() = false
    override val isContentDiscussion: Boolean get() = false
    override val isContentRelatedTitle: Boolean get() = false
    override val isContentRelatedRecommendTitle: Boolean get() = false
    override val isContentRelated: Boolean get() = false
    /**
     * This is the single true flag that identifies this item type.
     */
    override val isContentRelatedRecommend: Boolean get() = true
    override val isContentGallery: Boolean get() = false

}
