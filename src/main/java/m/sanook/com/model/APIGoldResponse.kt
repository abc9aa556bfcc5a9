/*
 * Parses a response whose "data" object holds share_url and share_image values next to groups of
 * items keyed by date. toResult walks the date keys and turns each inner "gold_data" object into a
 * GoldDataModel. It then copies the shared share fields and the item's title, updown and update
 * times into that model. listModel stays null until toResult runs, and toResult clears jsonData,
 * so it can run only once per parsed instance.
 */
package m.sanook.com.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import java8.util.stream.StreamSupport

import m.sanook.com.utility.StringUtils

open class APIGoldResponse {
    @SerializedName("num_found")
    protected var numFound: Int = 0
    @SerializedName("num_rows")
    protected var numRows: Int = 0
    @SerializedName("data")
    protected var jsonData: JsonObject? = null

    var listModel: List<GoldDataModel>? = null

    fun toResult() {
        val gson = GsonBuilder().create()
        listModel = ArrayList<GoldDataModel>()
        // Both share keys are required. If either is absent, the whole conversion throws before
        // any item is added.
        val shareURL = jsonData!!.get("share_url").asString
        val shareImage = jsonData!!.getAsJsonPrimitive("share_image").asString
        StreamSupport.stream(jsonData!!.entrySet()).forEach({ entry ->
            val key = entry.key
            val value = entry.value
            // Only keys accepted by StringUtils.isDate are read as item groups; other keys are
            // skipped.
            if (StringUtils.isDate(key)) {
                val listData = ArrayList<GoldDataModel>()
                StreamSupport.stream(value.asJsonObject.entrySet()).forEach({ m ->
                    val inner_value = m.value
                    // Each inner entry is converted on its own, so one bad entry does not stop the
                    // rest of its group.
                    try {
                        val goldDataModel = gson.fromJson(inner_value.asJsonObject.getAsJsonObject("gold_data"),
                                GoldDataModel::class.java)
                        goldDataModel.shareURL = shareURL
                        goldDataModel.shareImage = shareImage
                        goldDataModel.title = inner_value.asJsonObject.getAsJsonPrimitive("title").asString
                        goldDataModel.updown = inner_value.asJsonObject.getAsJsonPrimitive("updown").asString
                        goldDataModel.updateTime = inner_value.asJsonObject.getAsJsonPrimitive("update_date").asString
                        goldDataModel.updateTimestamp = inner_value.asJsonObject.getAsJsonPrimitive("update_date_timestamp").asString
                        listData.add(goldDataModel)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                })
                (listModel as ArrayList<GoldDataModel>).addAll(listData)
            }
        })
        // Releases the raw JSON. A second toResult call would then fail on jsonData!!.
        jsonData = null
    }
}
