/*
 * Describes a podcast program: its id, title, slug and thumbnail, plus the TrackModel items under
 * it. Gson fills the annotated fields. As a Parcelable, its Parcel constructor reads the four
 * strings and then the typed track list, in the same order writeToParcel writes them.
 * toProgramDetailHeaderModel and toTrackModel project it onto smaller models, and both take the
 * normalized thumbnail.
 */
package m.sanook.com.api.graphql.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.model.ProgramDetailHeaderModel

open class PodCastTrackModel : Parcelable {

    /**
     * Starts as an empty list. However, a parcel round trip of a null list yields null, because
     * writeTypedList and createTypedArrayList preserve null.
     */
    var trackModels: ArrayList<TrackModel>? = ArrayList()

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("slug")
    var slug: String? = null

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

    constructor()

    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        title = parcel.readString()
        slug = parcel.readString()
        thumbnail = parcel.readString()
        // Read last because writeToParcel writes the typed list after the four strings.
        trackModels = parcel.createTypedArrayList(TrackModel.CREATOR)
    }

    fun getThumbnails(): String? {
        return thumbnail
    }

    /**
     * The header thumbnail comes from getThumbnails, the thumbnail getter's value.
     */
    fun toProgramDetailHeaderModel(): ProgramDetailHeaderModel {
        val programDetailHeaderModel = ProgramDetailHeaderModel()
        programDetailHeaderModel.thumbnail = this.getThumbnails()
        programDetailHeaderModel.title = this.title
        return programDetailHeaderModel
    }

    /**
     * Carries over only id, title, slug and thumbnail. The trackModels list and TrackModel-only
     * fields such as duration stay unset.
     */
    fun toTrackModel():TrackModel{
        val trackModel = TrackModel()
        trackModel.id=id
        trackModel.title=title
        trackModel.slug=slug
        trackModel.thumbnail=thumbnail
        return trackModel
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(slug)
        dest.writeString(thumbnail)
        dest.writeTypedList(trackModels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodCastTrackModel> = object : Parcelable.Creator<PodCastTrackModel> {
            override fun createFromParcel(source: Parcel): PodCastTrackModel {
                return PodCastTrackModel(source)
            }

            override fun newArray(size: Int): Array<PodCastTrackModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
