/*
 * Holds display settings parsed from JSON by stringToFeatureModel: theme colour, ribbon, partner
 * image, Taboola and comment display, ad visibility, excluded partner category ids and lottery
 * images. It can be passed between Android components as a Parcelable. Its boolean getters turn
 * the text flags into yes or no answers. The Parcel write and read steps must list the six strings
 * and then the three lists in the same order.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

open class FeatureModel() : Parcelable {

    @JvmField
    @SerializedName("theme_color")
    var themeColor: String? = null

    @SerializedName("ribbon_display")
    var ribbonDisplay: String? = null

    @SerializedName("content_image_partner")
    var contentImagePartner: String? = null

    @JvmField
    @SerializedName("content_taboola")
    var contentTaboola: String? = null

    @JvmField
    @SerializedName("comment_display")
    var commentDisplay: String? = null

    @SerializedName("showAds")
    var showAds: String? = null

    @JvmField
    @SerializedName("exclude_partner_cat_id")
    var excludePartnerCatId: ArrayList<String>? = null

    @JvmField
    @SerializedName("image_win_lotto")
    var imageWinLotto: ArrayList<String>? = null

    @JvmField
    @SerializedName("image_not_win_lotto")
    var imageNotWinLotto: ArrayList<String>? = null

    val isContentTaboola: Boolean
        get() = contentTaboola != null && !contentTaboola.equals("No", ignoreCase = true)

    val isShowAds: Boolean
        get() = showAds != null && !showAds.equals("No", ignoreCase = true)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(themeColor)
        dest.writeString(ribbonDisplay)
        dest.writeString(contentImagePartner)
        dest.writeString(contentTaboola)
        dest.writeString(commentDisplay)
        dest.writeString(showAds)
        dest.writeStringList(excludePartnerCatId)
        dest.writeStringList(imageWinLotto)
        dest.writeStringList(imageNotWinLotto)
    }

    protected constructor(parcel: Parcel) : this() {
        themeColor = parcel.readString()
        ribbonDisplay = parcel.readString()
        contentImagePartner = parcel.readString()
        contentTaboola = parcel.readString()
        commentDisplay = parcel.readString()
        showAds = parcel.readString()
        // createStringArrayList returns null for a list written as null, so absent lists stay null
        // after the round trip.
        excludePartnerCatId = parcel.createStringArrayList()
        imageWinLotto = parcel.createStringArrayList()
        imageNotWinLotto = parcel.createStringArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These are declared as var, so any code can reassign these shared values at runtime.
         */
        @JvmField
        var DEFAULT_SCALE = "default"
        @JvmField
        var GRAY_SCALE = "gray"
        @JvmField
        var PALE_SCALE = "pale"

        @JvmField
        val CREATOR: Parcelable.Creator<FeatureModel> = object : Parcelable.Creator<FeatureModel> {
            override fun createFromParcel(parcel: Parcel): FeatureModel {
                return FeatureModel(parcel)
            }

            override fun newArray(size: Int): Array<FeatureModel?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun stringToFeatureModel(featureModel: String?): FeatureModel? {
            // Null or empty input returns null without calling Gson, so callers must handle a
            // missing model.
            return if (!featureModel.isNullOrEmpty()) {
                GsonBuilder().create().fromJson<FeatureModel>(
                        featureModel,
                        object : TypeToken<FeatureModel>() {
                        }.type
                )
            } else null
        }
    }
}
