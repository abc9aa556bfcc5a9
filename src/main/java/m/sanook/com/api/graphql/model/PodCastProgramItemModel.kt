/*
 * Models one podcast program and its tracks, built by hand from the podcastsProgram JSON of an API
 * response. It converts to ProgramDetailHeaderModel and PodCastTrackModel for other layers and can
 * be turned into Gson JSON. It is Parcelable: writeToParcel and the Parcel constructor must keep
 * the same field order, and tracks travel as a typed list through TrackModel.CREATOR.
 */
package m.sanook.com.api.graphql.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import m.sanook.com.api.graphql.response.APIPodcastsProgramItemResponse
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.model.ProgramDetailHeaderModel

class PodCastProgramItemModel() : Parcelable {
    val thumbnails: String
        get() = "https:$thumbnail"
    var id: String? = null
    var title: String? = null
    var thumbnail: String? = null
    var description: String? = null
    var hosts: String? = null
    var slug: String? = null
    var metaTitle: String? = null
    var metaDescription: String? = null
    /**
     * Starts as an empty list so fromAPIPodcastsProgramItemResponse can append with !!.
     */
    var trackModels: ArrayList<TrackModel>? = arrayListOf()

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * value.
     */
    protected constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        thumbnail = parcel.readString()
        description = parcel.readString()
        hosts = parcel.readString()
        slug = parcel.readString()
        metaTitle = parcel.readString()
        metaDescription = parcel.readString()
        trackModels = parcel.createTypedArrayList(TrackModel.CREATOR)
    }

    /**
     * Uses thumbnails, so the header gets the https-prefixed URL, while toPodcastTrackModel copies
     * the raw thumbnail.
     */
    fun toProgramDetailHeaderModel(): ProgramDetailHeaderModel {
        val programItemModel = ProgramDetailHeaderModel()
        programItemModel.description = description
        programItemModel.title = title
        programItemModel.hosts = hosts
        programItemModel.thumbnail = thumbnails
        return programItemModel
    }

    fun toPodcastTrackModel(): PodCastTrackModel {
        val podCastTrackModel = PodCastTrackModel()
        podCastTrackModel.id = id
        podCastTrackModel.slug = slug
        podCastTrackModel.thumbnail = thumbnail
        podCastTrackModel.title = title
        // Assigns the same list instance, so later changes through either model show in both.
        podCastTrackModel.trackModels = trackModels
        return podCastTrackModel
    }

    /**
     * Ignores the receiver and serializes its argument, giving the same JSON as
     * programModelToString.
     */
    fun ListToString(podCastProgramItemModel: PodCastProgramItemModel): String {
        val gson = GsonBuilder().create()
        return gson.toJson(podCastProgramItemModel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(thumbnail)
        parcel.writeString(description)
        parcel.writeString(hosts)
        parcel.writeString(slug)
        parcel.writeString(metaTitle)
        parcel.writeString(metaDescription)
        parcel.writeTypedList(trackModels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodCastProgramItemModel> {
            override fun createFromParcel(parcel: Parcel): PodCastProgramItemModel {
                return PodCastProgramItemModel(parcel)
            }

            override fun newArray(size: Int): Array<PodCastProgramItemModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Requires podcastsProgram and every listed key, including meta.og.title and
         * meta.og.description, to be present as primitives or objects; a missing or null one
         * throws, and nothing partial is returned.
         */
        fun fromAPIPodcastsProgramItemResponse(response: APIPodcastsProgramItemResponse): PodCastProgramItemModel {
            val podcastsProgramItemModel = PodCastProgramItemModel()
            val gson = GsonBuilder().create()
            // Here tracks is a plain array of track objects, not the edges and node shape used by
            // the list responses.
            val jsonProgram = response.podcastsProgram!!.getAsJsonArray("tracks")
            podcastsProgramItemModel.id = response.podcastsProgram!!.getAsJsonPrimitive("id").asString
            podcastsProgramItemModel.title = response.podcastsProgram!!.getAsJsonPrimitive("title").asString
            podcastsProgramItemModel.thumbnail = response.podcastsProgram!!.getAsJsonPrimitive("thumbnail").asString
            podcastsProgramItemModel.description = response.podcastsProgram!!.getAsJsonPrimitive("description").asString
            podcastsProgramItemModel.hosts = response.podcastsProgram!!.getAsJsonPrimitive("hosts").asString
            podcastsProgramItemModel.slug = response.podcastsProgram!!.getAsJsonPrimitive("slug").asString
            podcastsProgramItemModel.metaTitle = response.podcastsProgram!!
                    .getAsJsonObject("meta")
                    .getAsJsonObject("og")
                    .getAsJsonPrimitive("title")
                    .asString
            podcastsProgramItemModel.metaDescription = response.podcastsProgram!!
                    .getAsJsonObject("meta")
                    .getAsJsonObject("og")
                    .getAsJsonPrimitive("description")
                    .asString

            // A missing tracks array makes this loop throw.
            for (jsonEdge: JsonElement in jsonProgram) {
                val jsonNode: JsonObject = jsonEdge.asJsonObject
                podcastsProgramItemModel.trackModels!!.add(gson.fromJson(jsonNode, TrackModel::class.java))
            }

            return podcastsProgramItemModel
        }

        fun programModelToString(programModel: PodCastProgramItemModel): String {
            val gson = GsonBuilder().create()
            return gson.toJson(programModel)

        }


    }
}
