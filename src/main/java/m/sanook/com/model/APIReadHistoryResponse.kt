package m.sanook.com.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Read history of a device. Each element of "data" is parsed into a ReadHistoryItemModel by
 * ReadHistoryListModel.
 */
class APIReadHistoryResponse {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("data")
    var data: List<JsonElement>? = null
}
