package m.sanook.com.model

import com.google.gson.annotations.SerializedName

/**
 * An article of the read history. The JSON names are ContentDataModel's, because the list is
 * handed to the reader as JSON and parsed back there as ContentDataModel.
 */
class ReadHistoryItemModel {
    /**
     * Changing any JSON name here breaks the parse back as ContentDataModel.
     */
    @SerializedName("entry_id")
    var entryID: String? = null

    @SerializedName("site_name")
    var siteName: String? = null

    @SerializedName("create_date")
    var createDate: String? = null

    @SerializedName("thumbnail")
    var thumbnail: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("gallery_image_count")
    var galleryImageCount: Int = 0
}
