/*
 * Wraps one read-page content payload and its num_found and num_rows counts as Gson maps them.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class APIReadPageContentResponse {

    @SerializedName("data")
    @JvmField
    var jsonData: ReadPageContentDataModel? = null
    @SerializedName("num_found")
    var numFound: Int = 0
    @SerializedName("num_rows")
    var numRows: Int = 0
}
