/*
 * Extends the base response with a campaign overlay object read from the setting key.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPICampaignOverlayResponse : BaseAPIResponse() {

    @SerializedName("setting")
    var setting: APICampaignOverlayResponse? = null
}
