/*
 * Holds one horoscope article that Gson fills from JSON. Through BaseContentDataModel it acts as a
 * content list item of type 0, and it can move between components as a Parcelable. It extends
 * SpecialDataModel: updateTime feeds getItemTitle, and both updateTime and updateTimestamp are
 * parceled alongside the article fields. parseToContentDataModel copies the article into a
 * ContentDataModel and converts the view and share counts from text to integers. getShareTitle
 * returns null, so callers must cope with a missing share title for this model.
 */
package m.sanook.com.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DateTimeUtilsNew

open class HoroDataModel : SpecialDataModel, BaseContentDataModel<HoroDataModel>, Parcelable {

    @SerializedName("mobile_header_text")
    var mobileHeaderText: String? = null
    @SerializedName("share_img")
    var share_img: String? = null
    @JvmField
    @SerializedName("thumbnail_app")
    var thumbnail_app: String? = null
    @SerializedName("entry_id")
    var entry_id: String? = null
    @SerializedName("site_name")
    var site_name: String? = null
    @JvmField
    @SerializedName("title")
    var title: String? = null
    @SerializedName("url_display")
    var url_display: String? = null
    @SerializedName("content")
    var content: String? = null
    @JvmField
    @SerializedName("thumbnail")
    var thumbnail: String? = null
    @JvmField
    @SerializedName("view_count")
    var view_count: String? = null
    @SerializedName("share_count")
    var share_count: String? = null
    @JvmField
    @SerializedName("create_date")
    var create_date: String? = null
    @SerializedName("cat_titles")
    var cat_titles: String? = null
    @SerializedName("cat_slugs")
    var cat_slugs: String? = null
    @JvmField
    @SerializedName("thumbnail_img")
    var thumbnail_img: String? = null
    @SerializedName("cat_id")
    var catId: String? = null

    /**
     * Returns the instance itself, so the list item and its payload are the same object.
     */
    override val data: HoroDataModel
        get() = this

    /**
     * 0 is the type this item reports, while InterestModel reports 13 through the same property.
     */
    override val type: Int
        get() = 0

    /**
     * Returns null for every instance; no share title is ever built here.
     */
    override fun getShareTitle(): String? {
        return null
    }

    /**
     * Gson uses this no-arg constructor when one exists.
     */
    constructor() {}

    override fun getItemTitle(): String {
        // Uses the same API-level split and !! as GoldDataModel, so a helper that returns null
        // makes this throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return DateTimeUtilsNew.getSimpleDateTime(updateTime, "yyyy-MM-dd'T'HH:mm:ss")!!
        }
        return DateTimeUtils.getSimpleDateTime(updateTime, "yyyy-MM-dd'T'HH:mm:ss")!!
    }

    override fun getItemHeaderTitle(): String? {
        // Returns a fixed literal rather than a string resource, so this header does not change
        // with the device locale.
        return "\u0e23\u0e32\u0e04\u0e32\u0e19\u0e49\u0e33\u0e21\u0e31\u0e19\u0e22\u0e49\u0e2d\u0e19\u0e2b\u0e25\u0e31\u0e07"
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match the Parcel constructor; mobileHeaderText is not in this list, so it is
     * null after unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.entry_id)
        dest.writeString(this.site_name)
        dest.writeString(this.title)
        dest.writeString(this.url_display)
        dest.writeString(this.content)
        dest.writeString(this.thumbnail)
        dest.writeString(this.view_count)
        dest.writeString(this.share_count)
        dest.writeString(this.create_date)
        dest.writeString(this.cat_titles)
        dest.writeString(this.cat_slugs)
        dest.writeString(this.updateTimestamp)
        dest.writeString(this.updateTime)
        dest.writeString(this.thumbnail_img)
        dest.writeString(this.catId)
        dest.writeString(this.share_img)
        dest.writeString(this.thumbnail_app)
    }

    /**
     * Reads the same seventeen strings in writeToParcel's order.
     */
    protected constructor(parcel: Parcel) {
        this.entry_id = parcel.readString()
        this.site_name = parcel.readString()
        this.title = parcel.readString()
        this.url_display = parcel.readString()
        this.content = parcel.readString()
        this.thumbnail = parcel.readString()
        this.view_count = parcel.readString()
        this.share_count = parcel.readString()
        this.create_date = parcel.readString()
        this.cat_titles = parcel.readString()
        this.cat_slugs = parcel.readString()
        this.updateTimestamp = parcel.readString()
        this.updateTime = parcel.readString()
        this.thumbnail_img = parcel.readString()
        this.catId = parcel.readString()
        this.share_img = parcel.readString()
        this.thumbnail_app = parcel.readString()
    }

    /**
     * view_count and share_count must be non-null decimal integer text. A null value throws
     * NullPointerException through !!, and text that is not a plain integer, such as "1,200",
     * throws NumberFormatException from toInt. For example, "42" becomes 42.
     */
    fun parseToContentDataModel(): ContentDataModel {
        val contentDataModel = ContentDataModel()
        contentDataModel.entryId = entry_id
        contentDataModel.siteName = site_name
        contentDataModel.title = title
        contentDataModel.urlDisplay = url_display
        // Both thumbnail and thumbnail_app on the result take thumbnail_app. This model's
        // thumbnail and thumbnail_img fields are not copied.
        contentDataModel.thumbnail = thumbnail_app
        contentDataModel.shareImg = share_img
        contentDataModel.viewCount = view_count!!.toInt()
        contentDataModel.shareCount = share_count!!.toInt()
        contentDataModel.createDate = create_date
        contentDataModel.catTitle = cat_titles
        contentDataModel.catSlug = cat_slugs
        contentDataModel.thumbnail_app = thumbnail_app
        contentDataModel.catId = catId
        return contentDataModel
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HoroDataModel> = object : Parcelable.Creator<HoroDataModel> {
            override fun createFromParcel(source: Parcel): HoroDataModel {
                return HoroDataModel(source)
            }

            override fun newArray(size: Int): Array<HoroDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
