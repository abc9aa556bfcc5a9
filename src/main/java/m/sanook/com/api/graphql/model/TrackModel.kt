/*
 * Represents a single track as Gson builds it and as it passes between Android components through
 * Parcel. Gson writes JSON keys straight into backing fields, so thumbnail keeps its raw value and
 * the getter normalizes it on each read. cursor is set afterwards by PodCastTrackListModel, and
 * type is tested by isPodcastType and isText2Speech.
 */
package m.sanook.com.api.graphql.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import m.sanook.com.utility.StringUtils

open class TrackModel : Parcelable {
    /**
     * Defaults to "", so a track whose type was never set matches neither isPodcastType nor
     * isText2Speech.
     */
    var type:String? = ""
    @JvmField
    @SerializedName("id")
    var id: String? = null
    @JvmField
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    // Values without an http(s) scheme get an "https:" prefix
    @SerializedName("thumbnail")
    var thumbnail: String? = null
        get() = if (StringUtils.isEmpty(field)) {
            ""
        } else if (field!!.contains("https:") || field!!.contains("http:")) {
            field
        } else {
            "https:$field"
        }
    @JvmField
    @SerializedName("duration")
    var duration: String? = null
    @SerializedName("durationAtHuman")
    var durationAtHuman: String? = null
    @SerializedName("createdAtHuman")
    var createdAtHuman: String? = null
    @JvmField
    @SerializedName("slug")
    var slug: String? = null
    var cursor: String? = null

    @SerializedName("fileUrl")
    var fileUrl: String? = null

    constructor() {}

    /**
     * Mirrors writeToParcel field for field, with type read last because it is written last. Both
     * sides must change together.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        thumbnail = parcel.readString()
        duration = parcel.readString()
        durationAtHuman = parcel.readString()
        createdAtHuman = parcel.readString()
        slug = parcel.readString()
        cursor = parcel.readString()
        fileUrl = parcel.readString()
        type = parcel.readString()
    }

    /**
     * Identity is the id alone. Two tracks with the same id are equal whatever their other fields,
     * and two tracks with null ids are equal too, which affects list lookups such as contains and
     * indexOf.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackModel) return false
        return id == other.id
    }

    /**
     * Exact, case-sensitive match, so "Podcast", "" or a null type returns false.
     */
    fun isPodcastType():Boolean{
        return type=="podcast"
    }

    fun isText2Speech():Boolean{
        return type=="text2speech"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(thumbnail)
        dest.writeString(duration)
        dest.writeString(durationAtHuman)
        dest.writeString(createdAtHuman)
        dest.writeString(slug)
        dest.writeString(cursor)
        dest.writeString(fileUrl)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackModel> = object : Parcelable.Creator<TrackModel> {
            override fun createFromParcel(source: Parcel): TrackModel {
                return TrackModel(source)
            }

            override fun newArray(size: Int): Array<TrackModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
