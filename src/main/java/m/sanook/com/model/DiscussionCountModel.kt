/*
 * Holds the two comment counts that Gson parses from grand_total and total.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class DiscussionCountModel {

    @JvmField
    @SerializedName("grand_total")
    var grandTotal: Int = 0

    @SerializedName("total")
    var total: Int = 0
}
