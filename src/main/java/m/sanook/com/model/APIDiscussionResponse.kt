/*
 * Gson-mapped discussion response whose raw "data" array becomes DiscussionModel entries through
 * one of two conversion methods. Each method appends to listDiscussion and never clears it, so
 * calling either twice duplicates entries. Entries are tagged with type 1 or type 3, depending on
 * which method converts them.
 */
package m.sanook.com.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class APIDiscussionResponse {
    @JvmField
    @SerializedName("num_rows")
    var numRows: Int = 0
    @SerializedName("data")
    var jsonData: JsonArray? = null
    @JvmField
    var listDiscussion: MutableList<DiscussionModel> = ArrayList()


    fun toResultTopComment() {
        val gson = GsonBuilder().create()
        // jsonData must be non-null here. An empty array adds nothing.
        for (i in 0 until jsonData!!.size()) {
            val discussionModel = gson.fromJson(jsonData!![i], DiscussionModel::class.java)
            discussionModel.type = 1
            listDiscussion.add(discussionModel)
        }
    }

    fun toResultComment() {
        val gson = GsonBuilder().create()
        // Same conversion as toResultTopComment, except that entries are tagged with type 3
        // instead of 1.
        for (i in 0 until jsonData!!.size()) {
            val discussionModel = gson.fromJson(jsonData!![i], DiscussionModel::class.java)
            discussionModel.type = 3
            listDiscussion.add(discussionModel)
        }
    }
}
