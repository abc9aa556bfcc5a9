/*
 * Represents one top-level discussion comment parsed by Gson. It acts as a parent row in an
 * expandable recycler view, and its replies are the child rows. Code sets type and numRow, not the
 * JSON, and childType derives the reply row type from type.
 */
package m.sanook.com.model

import com.bignerdranch.expandablerecyclerview.model.Parent
import com.google.gson.annotations.SerializedName

class DiscussionModel : Parent<DiscussionReplyModel> {

    @JvmField
    @SerializedName("discuss_no")
    var dicussNo: String? = null

    @SerializedName("smiid")
    var smiid: String? = null

    @JvmField
    @SerializedName("like_count")
    var likeCount: Int = 0

    @JvmField
    @SerializedName("reply_count")
    var replyCount: Int = 0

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
    var pubDateTimestamp: String? = null

    var id: String? = null

    var replies: List<DiscussionReplyModel> = mutableListOf()

    @JvmField
    var type: Int = 0
    @JvmField
    var numRow = 0

    /**
     * Type 1 maps to 2, and every other value maps to 4, including the footer's 5.
     */
    val childType: Int
        get() = if (type == 1) 2 else 4

    override fun getChildList(): List<DiscussionReplyModel> {
        return replies
    }

    /**
     * Every item starts collapsed, so its replies appear only after the user expands it.
     */
    override fun isInitiallyExpanded(): Boolean {
        return false
    }

    companion object {

        @JvmStatic
        fun createFooterType(): DiscussionModel {
            val discussionModel = DiscussionModel()
            discussionModel.type = 5
            return discussionModel
        }
    }
}
