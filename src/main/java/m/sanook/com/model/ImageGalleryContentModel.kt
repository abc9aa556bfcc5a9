/*
 * Holds one gallery image: its id, title, description, source and share link, plus a view count.
 * It moves between Android components as a Parcelable. Five strings are written first and the
 * integer view count last, and the Parcel constructor reads them back in that same order.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ImageGalleryContentModel : Parcelable {
    @JvmField
    var id: String? = null
    var title: String? = null
    var desc: String? = null
    @JvmField
    var src: String? = null
    /**
     * Only shareUrl has an explicit JSON name. The other fields bind to JSON keys that match their
     * own names.
     */
    @JvmField
    @SerializedName("gallery_url")
    var shareUrl: String? = null
    /**
     * Starts at 0 and is parceled with writeInt, so unlike the string fields it is never null.
     */
    var viewCount: Int = 0

    constructor() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeString(this.desc)
        dest.writeString(this.src)
        dest.writeString(this.shareUrl)
        dest.writeInt(this.viewCount)
    }

    protected constructor(parcel: Parcel) {
        this.id = parcel.readString()
        this.title = parcel.readString()
        this.desc = parcel.readString()
        this.src = parcel.readString()
        this.shareUrl = parcel.readString()
        this.viewCount = parcel.readInt()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageGalleryContentModel> = object : Parcelable.Creator<ImageGalleryContentModel> {
            override fun createFromParcel(source: Parcel): ImageGalleryContentModel {
                return ImageGalleryContentModel(source)
            }

            override fun newArray(size: Int): Array<ImageGalleryContentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
