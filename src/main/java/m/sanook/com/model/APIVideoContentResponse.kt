/*
 * Wraps one video content payload together with its num_found and num_rows counts.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class APIVideoContentResponse {

    @SerializedName("data")
    @JvmField
    var jsonData: VideoContentDataModel? = null
    @SerializedName("num_found")
    var numFound: Int = 0
    @SerializedName("num_rows")
    var numRows: Int = 0

}
