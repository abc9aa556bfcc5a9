/*
 * Holds ad configuration strings mapped by Gson from JSON keys, and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle all thirteen fields
 * in one fixed order. CREATOR rebuilds an instance through that constructor. isTaboola is the only
 * derived value.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdsModel constructor() : Parcelable {
    @SerializedName("rega")
    @JvmField
    var rega: String? = null
    @SerializedName("inread")
    @JvmField
    var inread: String? = null
    @SerializedName("media_id")
    @JvmField
    var mediaId: String? = null
    @SerializedName("ads_spot_id")
    @JvmField
    var adsSpotId: String? = null
    @SerializedName("ad_mob_unit_id")
    @JvmField
    var admobUnitId: String? = null
    @SerializedName("banner_ad_unit_id")
    @JvmField
    var bannerUnitId: String? = null
    @SerializedName("interstitial_ad_unit_id")
    @JvmField
    var interstitialAdUnitId: String? = null
    @SerializedName("lightbox")
    var lightbox: String? = null
    @SerializedName("nativeFullScreen")
    var nativeFullScreenId: String? = null
    @SerializedName("dfp_native_unit_id_3")
    @JvmField
    var dfpNativeUnitId3: String? = null
    @SerializedName("content_taboola")
    var contentTaboola: String? = null
    /**
     * The JSON key starts with a digit and so cannot be a Kotlin name; the annotation maps it.
     */
    @SerializedName("2nd_inread")
    @JvmField
    var ndInread: String? = null
    @SerializedName("bigbanner")
    @JvmField
    var bigbanner: String? = null

    /**
     * The write order must match the read order in the Parcel constructor. A field added in one
     * place but not at the same position in the other shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.rega)
        dest.writeString(this.inread)
        dest.writeString(this.mediaId)
        dest.writeString(this.adsSpotId)
        dest.writeString(this.admobUnitId)
        dest.writeString(this.bannerUnitId)
        dest.writeString(this.interstitialAdUnitId)
        dest.writeString(this.lightbox)
        dest.writeString(this.nativeFullScreenId)
        dest.writeString(this.dfpNativeUnitId3)
        dest.writeString(this.contentTaboola)
        dest.writeString(this.ndInread)
        dest.writeString(this.bigbanner)
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them, and null values come back as
     * null.
     */
    protected constructor(`in`: Parcel) : this() {
        this.rega = `in`.readString()
        this.inread = `in`.readString()
        this.mediaId = `in`.readString()
        this.adsSpotId = `in`.readString()
        this.admobUnitId = `in`.readString()
        this.bannerUnitId = `in`.readString()
        this.interstitialAdUnitId = `in`.readString()
        this.lightbox = `in`.readString()
        this.nativeFullScreenId = `in`.readString()
        this.dfpNativeUnitId3 = `in`.readString()
        this.contentTaboola = `in`.readString()
        this.ndInread = `in`.readString()
        this.bigbanner = `in`.readString()
    }

    /**
     * This is a case-sensitive exact match: "Yes" gives true, while "yes", null or any other value
     * gives false.
     */
    fun isTaboola(): Boolean {
        return contentTaboola == "Yes"
    }

    /**
     * Zero signals that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdsModel> = object : Parcelable.Creator<AdsModel> {
            override fun createFromParcel(source: Parcel): AdsModel {
                return AdsModel(source)
            }

            override fun newArray(size: Int): Array<AdsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
