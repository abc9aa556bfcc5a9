/*
 * Gson target that pairs a trending label with its keyword strings.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class TrendingSearchModel {
    @SerializedName("label")
    var mTrending: String? = null
    @SerializedName("keyword")
    var mSearchTrending: ArrayList<String> = ArrayList()
}
