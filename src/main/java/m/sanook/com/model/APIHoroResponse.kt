/*
 * Applies the same date-grouped parsing as the gold response. It produces HoroDataModel items from
 * each entry's "gold_data" object and copies only update_date and update_date_timestamp into them.
 * No share fields or titles are read, so entries lack only those two keys to be dropped.
 */
package m.sanook.com.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import java8.util.stream.StreamSupport

import m.sanook.com.utility.StringUtils

open class APIHoroResponse {
    @SerializedName("num_found")
    protected var numFound: Int = 0
    @SerializedName("num_rows")
    protected var numRows: Int = 0
    @SerializedName("data")
    protected var jsonData: JsonObject? = null

    var listModel: List<HoroDataModel>? = null

    /**
     * listModel is replaced on each call, but jsonData is cleared at the end, so only the first
     * call succeeds.
     */
    fun toResult() {
        val gson = GsonBuilder().create()
        listModel = ArrayList<HoroDataModel>()
        StreamSupport.stream(jsonData!!.entrySet()).forEach({ entry ->
            val key = entry.key
            val value = entry.value
            // Only keys accepted by StringUtils.isDate become groups; groups are appended in map
            // iteration order.
            if (StringUtils.isDate(key)) {
                val listData = ArrayList<HoroDataModel>()
                StreamSupport.stream(value.asJsonObject.entrySet()).forEach({ m ->
                    val inner_value = m.value
                    try {
                        val goldDataModel = gson.fromJson(inner_value.asJsonObject.getAsJsonObject("gold_data"),
                                HoroDataModel::class.java)
                        goldDataModel.updateTime = inner_value.asJsonObject.getAsJsonPrimitive("update_date").asString
                        goldDataModel.updateTimestamp = inner_value.asJsonObject.getAsJsonPrimitive("update_date_timestamp").asString
                        listData.add(goldDataModel)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                })
                (listModel as ArrayList<HoroDataModel>).addAll(listData)
            }
        })
        jsonData = null
    }
}
