/*
 * Holds one gold-price snapshot that Gson fills from snake_case JSON keys, with every price kept
 * as a nullable string. It can be passed between Android components as a Parcelable. It extends
 * SpecialDataModel, and the parcel also carries that class's updateTimestamp, updateTime,
 * shareImage and shareURL. getItemTitle formats updateTime, and getShareTitle puts a string
 * resource in front of that text, so both need updateTime to be set and parseable. Parcel strings
 * carry no names, so writeToParcel and the Parcel constructor must list the fields in the same
 * order.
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

open class GoldDataModel : SpecialDataModel, Parcelable {

    var updown: String? = null
    @JvmField
    @SerializedName("bar965_buy_baht")
    var bar965BuyBath: String? = null
    @JvmField
    @SerializedName("bar965_sell_baht")
    var bar965SellBath: String? = null
    @SerializedName("ornament965_buy_gram")
    var ornament965BuyGram: String? = null
    @JvmField
    @SerializedName("ornament965_buy_baht")
    var ornament965BuyBath: String? = null
    @JvmField
    @SerializedName("ornament965_sell_baht")
    var ornament965SellBath: String? = null
    @JvmField
    @SerializedName("gold90_buy_gram")
    var gold90BuyGram: String? = null
    @SerializedName("gold90_buy_baht")
    var gold90BuyBath: String? = null
    @SerializedName("gold40_buy_gram")
    var gold40BuyGram: String? = null
    @SerializedName("gold40_buy_baht")
    var gold40BuyBath: String? = null
    @JvmField
    @SerializedName("title")
    var title: String? = null

    /**
     * Gson uses a no-arg constructor when one exists; code that builds instances directly also
     * goes through here.
     */
    constructor() {}

    /**
     * Uses DateTimeUtilsNew on API 26 (O) and above and DateTimeUtils below it, and gives both the
     * same input pattern. The !! makes a null result from either helper throw instead of being
     * returned.
     */
    override fun getItemTitle(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return DateTimeUtilsNew.getSimpleDateTime(updateTime, "yyyy-MM-dd'T'HH:mm:ss")!!
        }
        return DateTimeUtils.getSimpleDateTime(updateTime, "yyyy-MM-dd'T'HH:mm:ss")!!
    }

    override fun getShareTitle(): String {
        // Takes getItemTitle's behaviour with it, so a missing or unparseable updateTime surfaces
        // here too.
        return ResourceUtils.getString(R.string.share_gold_title) + getItemTitle()
    }

    override fun getItemHeaderTitle(): String? {
        return ResourceUtils.getString(R.string.gold_history)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fifteen nullable strings. The Parcel constructor reads them back in exactly this
     * order, so a new field must go in at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.updown)
        dest.writeString(this.bar965BuyBath)
        dest.writeString(this.bar965SellBath)
        dest.writeString(this.ornament965BuyGram)
        dest.writeString(this.ornament965BuyBath)
        dest.writeString(this.ornament965SellBath)
        dest.writeString(this.gold90BuyGram)
        dest.writeString(this.gold90BuyBath)
        dest.writeString(this.gold40BuyGram)
        dest.writeString(this.gold40BuyBath)
        dest.writeString(this.updateTimestamp)
        dest.writeString(this.updateTime)
        dest.writeString(this.shareImage)
        dest.writeString(this.shareURL)
        dest.writeString(this.title)
    }

    /**
     * Mirrors writeToParcel field for field. It is protected, so subclasses of this open class can
     * call it.
     */
    protected constructor(parcel: Parcel) {
        this.updown = parcel.readString()
        this.bar965BuyBath = parcel.readString()
        this.bar965SellBath = parcel.readString()
        this.ornament965BuyGram = parcel.readString()
        this.ornament965BuyBath = parcel.readString()
        this.ornament965SellBath = parcel.readString()
        this.gold90BuyGram = parcel.readString()
        this.gold90BuyBath = parcel.readString()
        this.gold40BuyGram = parcel.readString()
        this.gold40BuyBath = parcel.readString()
        this.updateTimestamp = parcel.readString()
        this.updateTime = parcel.readString()
        this.shareImage = parcel.readString()
        this.shareURL = parcel.readString()
        this.title = parcel.readString()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GoldDataModel> = object : Parcelable.Creator<GoldDataModel> {
            override fun createFromParcel(source: Parcel): GoldDataModel {
                return GoldDataModel(source)
            }

            override fun newArray(size: Int): Array<GoldDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
