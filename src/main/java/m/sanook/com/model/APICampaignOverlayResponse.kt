/*
 * Holds Gson-mapped campaign overlay settings, plus a toResult step that copies the icon object's
 * url, width and height into plain fields and decides whether the campaign is hidden. The custom
 * fields start empty and hidden_campaign starts true, so toResult must run after parsing, before
 * these fields are read.
 */
package m.sanook.com.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import m.sanook.com.utility.Utils

class APICampaignOverlayResponse {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("start_time")
    var startTime: Long = 0
    @SerializedName("end_time")
    var endTime: Long = 0
    @SerializedName("icon_image")
    var iconImage: JsonObject? = null
    @SerializedName("link_type")
    var linkType: String? = null
    @SerializedName("h5_url")
    var h5Url: String? = null
    // custom
    var icon_url: String? = null
    var icon_width: Int = 0
    var icon_height: Int = 0
    var hidden_campaign: Boolean


    /**
     * The campaign is hidden unless toResult finds a reason to show it.
     */
    init {
        hidden_campaign = true
    }

    fun toResult() {
        // Without icon_image nothing changes, so the campaign stays hidden and the icon fields
        // stay empty.
        if (iconImage != null) {
            // A missing url, width or height key throws, because the null primitive is
            // dereferenced.
            icon_url = iconImage!!.asJsonObject.getAsJsonPrimitive("url").asString
            icon_width = iconImage!!.asJsonObject.getAsJsonPrimitive("width").asInt
            icon_height = iconImage!!.asJsonObject.getAsJsonPrimitive("height").asInt

            // Status "0" hides the campaign. Start and end both 0 shows it unconditionally.
            // Otherwise it shows only while the current timestamp lies in the inclusive range; for
            // example start 100, end 200 and now 150 shows it.
            if (status == "0") {
                hidden_campaign = true
            } else if (startTime == 0L && endTime == 0L) {
                hidden_campaign = false
            } else {
                val campaignStartTime = startTime
                val campaignEndTime = endTime
                val cur_timestamp = Utils.getTimestamp()
                if (campaignStartTime <= cur_timestamp && cur_timestamp <= campaignEndTime) {
                    hidden_campaign = false
                }
            }
        }
    }
}
