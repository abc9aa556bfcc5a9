/*
 * Defines the type checks that read page list items answer so list code can tell item kinds apart.
 * In each implementation shown, exactly one of these checks returns true.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

interface ContentItem {
    fun isContentAds(): Boolean
    fun isContentContent(): Boolean
    fun isContentRelated(): Boolean
    fun isContentCredit(): Boolean
    fun isContentRelatedRecommend() : Boolean
    fun isContentDiscussion(): Boolean
    fun isContentGallery(): Boolean
    fun isTaboolaAds(): Boolean
    fun isContentRelatedTitle(): Boolean
    fun isContentRelatedRecommendTitle(): Boolean
}
