/*
 * Holds one reply to a discussion comment, filled by Gson from the serialized names and returned
 * to the expandable list through DiscussionModel's getChildList. Only message, from and pubDate
 * are exposed as plain Java fields.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class DiscussionReplyModel {

    @SerializedName("dicuss_no")
    var discussNo: String? = null

    @SerializedName("smiid")
    var smiid: String? = null

    @SerializedName("like_count")
    var likeCount: Int = 0

    @JvmField
    @SerializedName("message")
    var message: String? = null

    @JvmField
    @SerializedName("from")
    var from: String? = null

    @SerializedName("total_score")
    var totalScore: Int = 0

    @JvmField
    @SerializedName("pub_date")
    var pubDate: String? = null

    @SerializedName("pub_date_thai")
    var pubDateThai: String? = null

    @SerializedName("pub_date_timestamp")
    var pubDateTimeStamp: String? = null

    var id: String? = null
}
