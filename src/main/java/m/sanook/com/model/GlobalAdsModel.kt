/*
 * Carries ad unit, zone and spot identifiers for several ad networks and placements, filled by
 * Gson from the serialized keys. Only some fields are exposed as plain Java fields.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class GlobalAdsModel {

    @SerializedName("media_id")
    var mediaId: String? = null

    @SerializedName("zone_id_ad_colony")
    var zoneIdAdColony: String? = null

    @JvmField
    @SerializedName("dcn_ad_millennialmedia")
    var dcnAdMillennialMedia: String? = null

    @JvmField
    @SerializedName("dfp_native_unit_id_7")
    var dfpNative7UnitId: String? = null

    @SerializedName("banner_ad_unit_id")
    var bannerAdUnitId = ""

    @SerializedName("interstitial_ad_unit_id")
    var interstitialAdUnitId: String? = null

    @JvmField
    @SerializedName("sub_horo_dfp_native_unit_id_7")
    var subHoroDfpNative7UnitId: String? = null

    @JvmField
    @SerializedName("sub_horo_dfp_native_unit_id_3")
    var subHoroDfpNative3UnitId: String? = null

    @SerializedName("history_notification_ads_spot_id")
    var historyNotificationAdsSpotId: String? = null

    @JvmField
    @SerializedName("history_notification_dfp_native_unit_id_3")
    var historyNotificationDfpNative3UnitId: String? = null
}
