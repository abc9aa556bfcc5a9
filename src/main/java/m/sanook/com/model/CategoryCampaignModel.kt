/*
 * Holds one campaign category that Gson reads from JSON using the serialized names, and that can
 * be passed between Android components as a Parcelable. createCategory turns a JSON string into an
 * instance and never returns null. writeToParcel and the Parcel constructor must keep the same
 * field order. isActive checks the title, status and time window together to decide whether the
 * campaign applies now.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import m.sanook.com.utility.Utils

open class CategoryCampaignModel : BaseCategoryModel, Parcelable {

    @SerializedName("cat_url_title")
    override var catUrlTitle: String? = null
    @SerializedName("function")
    override var function: String? = null
    @SerializedName("h5_url")
    var h5Url: String? = null
    @SerializedName("start_time")
    var startTime: Int = 0
    @SerializedName("end_time")
    var endTime: Int = 0
    @SerializedName("cat_name_display")
    override var catNameDisplay: String? = null
    @SerializedName("status")
    var status: Int = 0


    /**
     * Always false, so code that checks this flag never treats a campaign category as a special
     * page.
     */
    override val isSpecialPage: Boolean
        get() {
            return false
        }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryCampaignModel> = object : Parcelable.Creator<CategoryCampaignModel> {
            override fun createFromParcel(source: Parcel): CategoryCampaignModel {
                return CategoryCampaignModel(source)
            }

            override fun newArray(size: Int): Array<CategoryCampaignModel?> {
                return arrayOfNulls(size)
            }
        }

        fun createCategory(categoryCampaignModel: String?): CategoryCampaignModel {
            val builder = GsonBuilder()
            val gson = builder.create()
            val categoryCampaignModelType = object : TypeToken<CategoryCampaignModel>() {}.type


            // Gson returns null for null or empty input, so the second parse of "{}" supplies an
            // instance with null strings and zero ints instead.
            return gson.fromJson<CategoryCampaignModel>(categoryCampaignModel, categoryCampaignModelType)
                    ?: gson.fromJson<CategoryCampaignModel>("{}", categoryCampaignModelType)
        }
    }

    /**
     * Keep this order identical to the Parcel constructor, because Parcel reads values back by
     * position only.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.catUrlTitle)
        dest.writeString(this.function)
        dest.writeString(this.h5Url)
        dest.writeInt(this.startTime)
        dest.writeInt(this.endTime)
        dest.writeString(this.catNameDisplay)
        dest.writeInt(this.status)
    }

    protected constructor(`in`: Parcel) {
        this.catUrlTitle = `in`.readString()
        this.function = `in`.readString()
        this.h5Url = `in`.readString()
        this.startTime = `in`.readInt()
        this.endTime = `in`.readInt()
        this.catNameDisplay = `in`.readString()
        this.status = `in`.readInt()
    }

    fun isActive(): Boolean {
        // True only with a non-empty title, status 1 and the timestamp inside the inclusive
        // start–end range. For example, start 100 and end 200 give true at 200 and false at 201.
        return catUrlTitle != null && catUrlTitle!!.length > 0 && status == 1 &&
                startTime <= Utils.getTimestamp() && endTime >= Utils.getTimestamp()
    }


    override fun describeContents(): Int {
        return 0
    }
}
