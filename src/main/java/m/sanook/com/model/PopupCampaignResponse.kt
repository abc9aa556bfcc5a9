/*
 * Gson envelope pairing a result code with optional popup campaign data.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class PopupCampaignResponse {
    @SerializedName("result")
    @JvmField
    var result: Int = 0

    @SerializedName("data")
    @JvmField
    var data: PopupCampaignData? = null
}
