/*
 * Carries one set of fuel price strings keyed by Gson field names, plus a title, and moves them
 * across Parcels together with the update and share fields it gets from SpecialDataModel. The item
 * title is the update time reformatted by a date helper chosen by API level. The share and header
 * titles are built from string resources.
 */
package m.sanook.com.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import m.sanook.com.R
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DateTimeUtilsNew
import m.sanook.com.utility.ResourceUtils

open class OilDataModel : SpecialDataModel, Parcelable {

    @SerializedName("change_oil")
    var changeOil: String? = null
    @SerializedName("alpha_91")
    var alpha91: String? = null
    @SerializedName("alpha_95")
    @JvmField
    var alpha95: String? = null
    @SerializedName("gasohol_91")
    @JvmField
    var gasohol91: String? = null
    @SerializedName("gasohol_95")
    @JvmField
    var gasohol95: String? = null
    @SerializedName("e85plus")
    @JvmField
    var e85plus: String? = null
    @SerializedName("gasohol_E20")
    @JvmField
    var gasoholE20: String? = null
    @SerializedName("delta")
    @JvmField
    var delta: String? = null
    @SerializedName("b5")
    var b5: String? = null
    @SerializedName("hyforce_diesel")
    @JvmField
    var hyforceDiesel: String? = null
    @SerializedName("plam")
    var plam: String? = null
    @SerializedName("ngv")
    @JvmField
    var ngv: String? = null

    @SerializedName("title")
    @JvmField
    var title: String? = null

    /**
     * Picks the helper by SDK level: API 26 (O) and above use DateTimeUtilsNew, older versions use
     * DateTimeUtils. Both receive updateTime with the pattern yyyy-MM-dd'T'HH:mm:ss. The !! throws
     * if the helper returns null, and that exception also reaches getShareTitle.
     */
    override fun getItemTitle(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeUtilsNew.getSimpleDateTime(updateTime, "yyyy-MM-dd'T'HH:mm:ss")!!
        } else {
            DateTimeUtils.getSimpleDateTime(updateTime, "yyyy-MM-dd'T'HH:mm:ss")!!
        }

    /**
     * Appends the formatted update time directly after the resource text, with no separator added
     * here.
     */
    override fun getShareTitle(): String =
        ResourceUtils.getString(R.string.share_oil_title) + getItemTitle()

    override fun getItemHeaderTitle(): String =
        ResourceUtils.getString(R.string.oil_history)

    constructor()

    /**
     * Reads 17 strings, the 12 prices, then updateTimestamp, updateTime, shareImage, shareURL and
     * title, in the same order writeToParcel writes them. A new field must go at the same spot on
     * both sides.
     */
    protected constructor(parcel: Parcel) {
        changeOil = parcel.readString()
        alpha91 = parcel.readString()
        alpha95 = parcel.readString()
        gasohol91 = parcel.readString()
        gasohol95 = parcel.readString()
        e85plus = parcel.readString()
        gasoholE20 = parcel.readString()
        delta = parcel.readString()
        b5 = parcel.readString()
        hyforceDiesel = parcel.readString()
        plam = parcel.readString()
        ngv = parcel.readString()
        updateTimestamp = parcel.readString()
        updateTime = parcel.readString()
        shareImage = parcel.readString()
        shareURL = parcel.readString()
        title = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(changeOil)
        dest.writeString(alpha91)
        dest.writeString(alpha95)
        dest.writeString(gasohol91)
        dest.writeString(gasohol95)
        dest.writeString(e85plus)
        dest.writeString(gasoholE20)
        dest.writeString(delta)
        dest.writeString(b5)
        dest.writeString(hyforceDiesel)
        dest.writeString(plam)
        dest.writeString(ngv)
        dest.writeString(updateTimestamp)
        dest.writeString(updateTime)
        dest.writeString(shareImage)
        dest.writeString(shareURL)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OilDataModel> = object : Parcelable.Creator<OilDataModel> {
            override fun createFromParcel(source: Parcel): OilDataModel {
                return OilDataModel(source)
            }

            override fun newArray(size: Int): Array<OilDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
