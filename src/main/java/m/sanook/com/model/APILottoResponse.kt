/*
 * Gson fills the raw data object and row counts, and toResult must then be called to turn that
 * object into a list of lottery models and banner image URLs. The raw object is cleared
 * afterwards. getArrayListData reads rows from the lotto object by index, from "0" up to numRows
 * minus one. It stamps each row with the shared share image and passes prizes 2 to 5 through
 * setPrizeEmptyValue.
 */
package m.sanook.com.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class APILottoResponse {
    @SerializedName("data")
    var jsonData: JsonObject? = null
    /**
     * Sets how many indexed rows getArrayListData tries to read from the lotto object.
     */
    @SerializedName("num_rows")
    var numRows: Int = 0
    @SerializedName("num_found")
    var numFound: Int = 0
    @JvmField
    var lottoImg: String? = null
    @JvmField
    var lottoImgDark: String? = null
    @JvmField
    var listModel: List<LottoDataModel>? = null

    /**
     * Call only once, because a second call finds jsonData null and throws. It also throws when
     * data, lotto or show_banner_2019 is missing, while the dark-mode banner just stays null when
     * absent.
     */
    fun toResult() {
        listModel = ArrayList()
        val lottoJson: JsonObject? = jsonData!!.getAsJsonObject("lotto")
        lottoImg = jsonData!!.get("show_banner_2019").asString
        if (jsonData!!.has("show_banner_2019_darkmode")) {
            lottoImgDark = jsonData!!.get("show_banner_2019_darkmode").asString
        }
        listModel = getArrayListData(lottoJson!!)
        jsonData = null
    }

    private fun getArrayListData(jsonObject: JsonObject): List<LottoDataModel> {
        val gson = GsonBuilder().create()
        val models = ArrayList<LottoDataModel>()
        // Read from the top-level data object, so it must happen before toResult clears jsonData.
        val shareImageUrl = jsonData!!.getAsJsonPrimitive("share_image").asString
        // For example, numRows = 3 reads keys "0", "1" and "2". Only JSON syntax errors are
        // caught, and they drop just that row.
        for (i in 0 until numRows) {
            try {
                val model = gson.fromJson(getDataInPosition(jsonObject, i), LottoDataModel::class.java)
                model.setArrayPrizeFirst3()
                model.shareImage = shareImageUrl
                model.setPrizeEmptyValue(model.prize2)
                model.setPrizeEmptyValue(model.prize3)
                model.setPrizeEmptyValue(model.prize4)
                model.setPrizeEmptyValue(model.prize5)
                models.add(model)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }

        }
        return models
    }

    private fun getDataInPosition(jsonObject: JsonObject, position: Int): JsonObject {
        return jsonObject.get("" + position).asJsonObject
    }
}
