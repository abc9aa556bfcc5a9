/*
 * Builds a read-history list by turning each element of an API response's data into an item with
 * Gson and copying the response status; listToString does the reverse, writing an item list as
 * JSON.
 */
package m.sanook.com.model

import com.google.gson.GsonBuilder

class ReadHistoryListModel {
    var readHistoryData: ArrayList<ReadHistoryItemModel> = ArrayList()
    var status: Boolean = false

    companion object {
        fun fromAPIReadHistoryResponse(response: APIReadHistoryResponse): ReadHistoryListModel {
            val gson = GsonBuilder().create()
            val data = response.data
            return ReadHistoryListModel().apply {
                // The data list must be non-null, or this throws NullPointerException.
                for (item in data!!) {
                    readHistoryData.add(gson.fromJson(item, ReadHistoryItemModel::class.java))
                }

                status = response.status
            }
        }

        fun listToString(readHistoryListModel: List<ReadHistoryItemModel>): String {
            val gson = GsonBuilder().create()
            return gson.toJson(readHistoryListModel)
        }
    }
}
