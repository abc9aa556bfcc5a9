/*
 * Keeps four fields of an article: entry id, site name, creation date and title. The model can be
 * parcelled, converted to and from JSON with Gson, or copied from a ContentDataModel. The four
 * strings must be written and read in the same order in the Parcel methods.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder

open class ContentDiscussionModel() : Parcelable {

    @JvmField
    var entryId: String? = null

    @JvmField
    var siteName: String? = null

    @JvmField
    var createDate: String? = null

    @JvmField
    var title: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entryId)
        dest.writeString(siteName)
        dest.writeString(createDate)
        dest.writeString(title)
    }

    /**
     * Reads the strings in the order writeToParcel wrote them, so adding a field means changing
     * both places.
     */
    protected constructor(parcel: Parcel) : this() {
        this.entryId = parcel.readString()
        this.siteName = parcel.readString()
        this.createDate = parcel.readString()
        this.title = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentDiscussionModel> = object : Parcelable.Creator<ContentDiscussionModel> {
            override fun createFromParcel(source: Parcel): ContentDiscussionModel {
                return ContentDiscussionModel(source)
            }

            override fun newArray(size: Int): Array<ContentDiscussionModel?> {
                return arrayOfNulls(size)
            }
        }

        //Convert JSON String to contentDiscussionDataModel
        fun stringToContentDiscussionDataModel(contentDataString: String?): ContentDiscussionModel {
            // Fields are matched by their Kotlin names, because this class has no SerializedName
            // annotations.
            val builder = GsonBuilder()
            val gson = builder.create()
            return gson.fromJson<ContentDiscussionModel>(contentDataString, ContentDiscussionModel::class.java)
        }

        //Convert contentDiscussionDataModel to JSON String
        fun contentDiscussionDataModelToString(contentData: ContentDiscussionModel?): String {
            val builder = GsonBuilder()
            val gson = builder.create()
            // Gson serializes a null model to the JSON text null instead of throwing.
            return gson.toJson(contentData)
        }

        fun contentToDiscussionModel(contentDataModel: ContentDataModel): ContentDiscussionModel {
            // Copies only the four shared fields and leaves out all other ContentDataModel data.
            val contentDiscussionModel = ContentDiscussionModel()
            contentDiscussionModel.createDate = contentDataModel.createDate
            contentDiscussionModel.entryId = contentDataModel.entryId
            contentDiscussionModel.siteName = contentDataModel.siteName
            contentDiscussionModel.title = contentDataModel.title
            return contentDiscussionModel
        }
    }
}
