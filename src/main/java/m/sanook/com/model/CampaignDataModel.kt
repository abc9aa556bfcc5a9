/*
 * Holds one campaign's strings as mapped by Gson, and carries them between Android components as a
 * Parcelable. The class is open, but the protected Parcel constructor and CREATOR restore only
 * these nine fields. CREATOR always builds a plain CampaignDataModel, so a subclass sent through a
 * parcel comes back as the base type.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class CampaignDataModel constructor() : Parcelable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("image")
    var image: String? = null
    @SerializedName("link")
    var link: String? = null
    @SerializedName("resp_image")
    var responseImage: String? = null
    @SerializedName("resp_message")
    var responseMessage: String? = null
    @SerializedName("end")
    var end: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("resp_remark")
    var responseRemark: String? = null
    @SerializedName("resp_term_url")
    var responseTermUrl: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the Parcel constructor exactly, starting with id, image and link and
     * then the response fields. Moving one write shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.image)
        dest.writeString(this.link)
        dest.writeString(this.responseImage)
        dest.writeString(this.responseMessage)
        dest.writeString(this.end)
        dest.writeString(this.title)
        dest.writeString(this.responseRemark)
        dest.writeString(this.responseTermUrl)
    }

    /**
     * Reads in the exact order writeToParcel wrote, and null strings come back as null.
     */
    protected constructor(`in`: Parcel) : this() {
        this.id = `in`.readString()
        this.image = `in`.readString()
        this.link = `in`.readString()
        this.responseImage = `in`.readString()
        this.responseMessage = `in`.readString()
        this.end = `in`.readString()
        this.title = `in`.readString()
        this.responseRemark = `in`.readString()
        this.responseTermUrl = `in`.readString()
    }

    companion object {

        /**
         * Android finds this static field by name when unparcelling. newArray returns an array of
         * nulls for the framework to fill.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignDataModel> = object : Parcelable.Creator<CampaignDataModel> {
            override fun createFromParcel(source: Parcel): CampaignDataModel {
                return CampaignDataModel(source)
            }

            override fun newArray(size: Int): Array<CampaignDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
