/*
 * Describes one horoscope category entry read from JSON and holds string constants naming category
 * types. Two Gson converters turn a list of entries into JSON text and back again, and the
 * Parcelable pair writes and reads seven strings in one shared order. isDisplay turns the textual
 * inAppDisplay flag into a boolean.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

class HoroCategoryModel : Parcelable {

    companion object {
        /**
         * None of these type constants is referenced inside this class itself.
         */
        const val FORNIGHT_TYPE = "fornight_type"
        const val DAY_TYPE = "day_type"
        const val MONTH_TYPE = "month_type"
        const val YEAR_TYPE = "year_type"
        const val WEBVIEW_TYPE = "webview_type"
        const val WEEK_TYPE = "week_type"

        @JvmStatic
        fun convertListToString(horoCategoryModels: List<HoroCategoryModel>?): String {
            return GsonBuilder().create().toJson(horoCategoryModels)
        }

        @JvmStatic
        fun stringToHoroCategoryList(horoCategoryModel: String?): List<HoroCategoryModel> {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds HoroCategoryModel objects rather than generic maps. It reads the format that
            // convertListToString writes.
            return GsonBuilder().create().fromJson<List<HoroCategoryModel>>(horoCategoryModel, object : TypeToken<List<HoroCategoryModel>>() {}.type)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<HoroCategoryModel> {
            override fun createFromParcel(source: Parcel): HoroCategoryModel {
                return HoroCategoryModel(source)
            }

            override fun newArray(size: Int): Array<HoroCategoryModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JvmField
    @SerializedName("cat_url_title")
    var catUrlTitle: String? = null
    @SerializedName("inapp_display")
    var inAppDisplay: String? = null
    @SerializedName("cat_name_display")
    var catNameDisplay: String? = null
    @SerializedName("cat_url")
    var catUrl: String? = null
    @SerializedName("horo_type")
    var horoType: String? = null
    @SerializedName("image_display")
    var imageDisplay: String? = null
    @SerializedName("horo_category")
    var horoCategory: String? = null

    /**
     * This is the only constructor declared. Its read order puts imageDisplay before catUrl, which
     * differs from the order the fields are declared in but matches writeToParcel.
     */
    protected constructor(parcel: Parcel) {
        this.catUrlTitle = parcel.readString()
        this.inAppDisplay = parcel.readString()
        this.catNameDisplay = parcel.readString()
        this.imageDisplay = parcel.readString()
        this.catUrl = parcel.readString()
        this.horoType = parcel.readString()
        this.horoCategory = parcel.readString()
    }

    fun isDisplay(): Boolean {
        // The comparison ignores case, so "Yes", "yes" and "YES" give true. Null or any other text
        // gives false, because Kotlin's nullable equals returns false for a null receiver.
        return inAppDisplay.equals("Yes", ignoreCase = true)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the Parcel constructor exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.catUrlTitle)
        dest.writeString(this.inAppDisplay)
        dest.writeString(this.catNameDisplay)
        dest.writeString(this.imageDisplay)
        dest.writeString(this.catUrl)
        dest.writeString(this.horoType)
        dest.writeString(this.horoCategory)
    }
}
