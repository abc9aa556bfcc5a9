package m.sanook.com.model

/**
 * An item of a content feed. type picks the view type of the feed adapters (0 content/horo,
 * 4 DFP position 3, 5 AdMob native, 7 recommend, 8 DFP position 7, 10/11 small DFP ads,
 * 12 trending, 13 interest); data is the item itself.
 */
interface BaseContentDataModel<T> {
    /**
     * Must be one of the view types listed above for the feed adapters.
     */
    val type: Int
    val data: T
}
