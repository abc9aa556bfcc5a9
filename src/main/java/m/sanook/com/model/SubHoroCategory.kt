/*
 * Holds a sub-category's fields, filled by Gson from JSON keys, and moves them across Android
 * Parcels. writeToParcel writes the five strings in a fixed order, and the init block reads them
 * back in that same order. Both lists must change together, or values land in the wrong fields.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SubHoroCategory protected constructor(`in`: Parcel) : Parcelable {
    @SerializedName("cat_url_title")
    var catUrlTitle: String? = null
    @SerializedName("inapp_display")
    var inAppDisplay: String? = null
    @SerializedName("cat_url")
    var catUrl: String? = null
    var thumbnail: String? = null
    var title: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(catUrlTitle)
        dest.writeString(inAppDisplay)
        dest.writeString(catUrl)
        dest.writeString(thumbnail)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubHoroCategory?> = object : Parcelable.Creator<SubHoroCategory?> {
            override fun createFromParcel(source: Parcel): SubHoroCategory? {
                return SubHoroCategory(source)
            }

            override fun newArray(size: Int): Array<SubHoroCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        catUrlTitle = `in`.readString()
        inAppDisplay = `in`.readString()
        catUrl = `in`.readString()
        thumbnail = `in`.readString()
        title = `in`.readString()
    }
}
