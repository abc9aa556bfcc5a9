/*
 * List entry of the related-recommendation title kind, carrying only a mutable contentContentItem
 * flag.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

class ContentRelatedRecommendTitleItemData(var contentContentItem: Boolean) : ContentItem {
    override fun isContentContent(): Boolean = false
    override fun isContentCredit(): Boolean = false
    override fun isContentAds(): Boolean = false
    override fun isTaboolaAds(): Boolean = false
    override fun isContentDiscussion(): Boolean = false
    override fun isContentRelatedTitle(): Boolean = false
    /**
     * This is its single true answer, which is what tells it apart from
     * ContentRelatedTitleItemData, whose other answers match.
     */
    override fun isContentRelatedRecommendTitle(): Boolean = true
    override fun isContentRelated(): Boolean = false
    override fun isContentRelatedRecommend(): Boolean = false
    override fun isContentGallery(): Boolean = false

}
