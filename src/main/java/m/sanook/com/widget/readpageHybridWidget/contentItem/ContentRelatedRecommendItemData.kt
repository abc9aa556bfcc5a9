/*
 * List entry of the related-recommendation kind that carries the ContentDataModel for that entry.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import m.sanook.com.model.ContentDataModel

class ContentRelatedRecommendItemData(val contentDataModel: ContentDataModel) : ContentItem {
    override fun isContentContent(): Boolean = false
    override fun isContentCredit(): Boolean = false
    override fun isContentAds(): Boolean = false
    override fun isTaboolaAds(): Boolean = false
    override fun isContentDiscussion(): Boolean = false
    override fun isContentRelatedTitle(): Boolean = false
    override fun isContentRelatedRecommendTitle(): Boolean = false
    override fun isContentRelated(): Boolean = false
    /**
     * This is the only check that answers true, so code testing these flags treats this entry as a
     * related recommendation.
     */
    override fun isContentRelatedRecommend(): Boolean = true
    override fun isContentGallery(): Boolean = false

}
