/*
 * Holds one podcast track with its program, body paragraphs and share metadata, built by
 * fromAPIPodcastsTrackItemResponse from the podcastsTrack JSON object of an API response. Scalar
 * fields are read one by one. Gson maps programDetail into a TrackModel, and body and the meta.og
 * title and description are unpacked by hand. The model is passed between Android components as a
 * Parcelable, so the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. toTrackModel reduces it to the lighter TrackModel that track lists hold.
 */
package m.sanook.com.api.graphql.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import m.sanook.com.api.graphql.response.APIPodcastsTrackItemResponse
import m.sanook.com.utility.StringUtils

open class PodCastTrackItemModel : Parcelable {
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var body: ArrayList<String>? = null
    var duration: String? = null
    var durationAtHuman: String? = null
    // Values without an http(s) scheme get an "https:" prefix
    var thumbnail: String? = null
        get() = if (StringUtils.isEmpty(field)) {
            ""
        } else if (field!!.contains("https:") || field!!.contains("http:")) {
            field
        } else {
            "https:$field"
        }
    var programDetail: TrackModel? = null
    var metaTitle: String? = null
    var metaDescription: String? = null

    constructor() {}

    /**
     * Copies only id, thumbnail, slug, title and duration. Every other field keeps TrackModel's
     * defaults, so type stays "" and both isPodcastType and isText2Speech return false on the
     * result.
     */
    fun toTrackModel(): TrackModel {
        val trackModel = TrackModel()
        trackModel.id = this.id
        trackModel.thumbnail = thumbnail
        trackModel.slug = slug
        trackModel.title = title
        trackModel.duration = duration
        return trackModel
    }

    /**
     * Returns the value from the thumbnail getter, so an empty thumbnail comes back as "" and a
     * scheme-less one comes back with its https prefix.
     */
    fun getTrackThumbnail(): String {
        return thumbnail!!
    }

    /**
     * Throws NullPointerException when programDetail was never set.
     */
    fun getProgramThumbnail(): String? {
        return programDetail!!.thumbnail
    }

    /**
     * Reads fields in the same sequence that writeToParcel writes them. Moving or adding a field
     * on only one side shifts every later read.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        title = parcel.readString()
        slug = parcel.readString()
        body = parcel.createStringArrayList()
        duration = parcel.readString()
        durationAtHuman = parcel.readString()
        thumbnail = parcel.readString()
        val type = TrackModel::class.java
        // TrackModel's class loader is needed to rebuild the nested Parcelable. A null
        // programDetail written by writeParcelable reads back as null.
        programDetail = parcel.readParcelable(type.getClassLoader())
        metaTitle = parcel.readString()
        metaDescription = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeString(this.slug)
        dest.writeStringList(this.body)
        dest.writeString(this.duration)
        dest.writeString(this.durationAtHuman)
        // The parcel carries the getter's normalized thumbnail, not the raw field, so after a
        // round trip the stored value is already "" or https-prefixed.
        dest.writeString(this.thumbnail)
        dest.writeParcelable(this.programDetail, flags)
        dest.writeString(this.metaTitle)
        dest.writeString(this.metaDescription)
    }

    companion object {

        /**
         * Every scalar key is read with getAsJsonPrimitive(...).asString, so a missing key or a
         * non-primitive value throws instead of leaving the field null. podcastsTrack itself must
         * be non-null.
         */
        fun fromAPIPodcastsTrackItemResponse(apiPodcastsTrackItemResponse: APIPodcastsTrackItemResponse): PodCastTrackItemModel {
            val podCastTrackModel = PodCastTrackItemModel()

            val gson = GsonBuilder().create()

            podCastTrackModel.id = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonPrimitive("id").asString
            podCastTrackModel.title = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonPrimitive("title").asString
            podCastTrackModel.slug = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonPrimitive("slug").asString
            podCastTrackModel.duration = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonPrimitive("duration").asString
            podCastTrackModel.durationAtHuman = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonPrimitive("durationAtHuman").asString
            podCastTrackModel.thumbnail = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonPrimitive("thumbnail").asString
            podCastTrackModel.programDetail = gson.fromJson(apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonObject("programDetail"), TrackModel::class.java)


            // Each body element must be a JSON primitive. The list keeps the response order and is
            // empty, not null, when the array is empty.
            val body = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonArray("body")
            podCastTrackModel.body = ArrayList()
            for (i in body) {
                podCastTrackModel.body!!.add(i.asJsonPrimitive.asString)
            }

            // Both meta lines expect the nested path meta.og.title and meta.og.description. A
            // missing meta or og object fails the conversion.
            podCastTrackModel.metaTitle = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonObject("meta").getAsJsonObject("og").getAsJsonPrimitive("title").asString
            podCastTrackModel.metaDescription = apiPodcastsTrackItemResponse.podcastsTrack!!.getAsJsonObject("meta").getAsJsonObject("og").getAsJsonPrimitive("description").asString


            return podCastTrackModel
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PodCastTrackItemModel> = object : Parcelable.Creator<PodCastTrackItemModel> {
            override fun createFromParcel(source: Parcel): PodCastTrackItemModel {
                return PodCastTrackItemModel(source)
            }

            override fun newArray(size: Int): Array<PodCastTrackItemModel?> {
                return arrayOfNulls<PodCastTrackItemModel>(size)
            }
        }
    }
}
