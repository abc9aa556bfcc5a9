/*
 * Adds an integer result and the trending search list from the trend key. The list starts empty
 * when trend is absent.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPTrendingResponse : BaseAPIResponse() {

    @SerializedName("result")
    var result: Int = 0
    @SerializedName("trend")
    @JvmField
    var trending = ArrayList<TrendingSearchModel>()

}
