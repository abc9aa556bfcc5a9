/*
 * Gson fills the protected raw data object, and toResult flattens it into listModel and then
 * clears it. Only top-level keys accepted by StringUtils.isDate are read. Each holds entries whose
 * oil_data object becomes an OilDataModel, with title, change_oil, update date and timestamp taken
 * from the entry itself. Every model also gets the response-wide share URL and share image.
 */
package m.sanook.com.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java8.util.stream.StreamSupport
import m.sanook.com.utility.StringUtils

open class APIOilResponse {

    @SerializedName("data")
    protected var jsonData: JsonObject? = null
    @SerializedName("num_rows")
    protected var numRows: Int = 0
    @SerializedName("num_found")
    protected var numFound: Int = 0
    var listModel: List<OilDataModel>? = null

    fun toResult() {
        val gson = GsonBuilder().create()
        listModel = ArrayList()
        val shareUrl = jsonData!!.get("share_url").asString
        val shareImage = jsonData!!.getAsJsonPrimitive("share_image").asString
        // Models are appended one date key at a time, in the order the entry set yields them.
        StreamSupport.stream(jsonData!!.entrySet()).forEach { entry ->
            if (StringUtils.isDate(entry.key)) {
                val tempListOil = ArrayList<OilDataModel>()
                StreamSupport.stream(entry.value.asJsonObject.entrySet()).forEach { entry ->
                    try {
                        val model = gson.fromJson(entry.value.asJsonObject.getAsJsonObject("oil_data"), OilDataModel::class.java)
                        model.shareURL = shareUrl
                        model.shareImage = shareImage
                        model.title = entry.value.asJsonObject.getAsJsonPrimitive("title").asString//title
                        model.changeOil = entry.value.asJsonObject.getAsJsonPrimitive("change_oil").asString//change_oil
                        model.updateTimestamp = entry.value.asJsonObject.getAsJsonPrimitive("update_date_timestamp").asString//update_timestamp
                        model.updateTime = entry.value.asJsonObject.getAsJsonPrimitive("update_date").asString//update_date
                        tempListOil.add(model)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
                (listModel as ArrayList<OilDataModel>).addAll(tempListOil)
            }
        }
        jsonData = null
    }
}
