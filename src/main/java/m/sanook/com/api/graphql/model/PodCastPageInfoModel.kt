/*
 * Holds the cursor paging data Gson reads from a GraphQL pageInfo object; both flags stay false
 * when absent.
 */
package m.sanook.com.api.graphql.model

import com.google.gson.annotations.SerializedName

class PodCastPageInfoModel {
    @SerializedName("startCursor")
    var startCursor: String? = null
    @SerializedName("endCursor")
    var endCursor: String? = null
    @SerializedName("hasNextPage")
    var hasNextPage: Boolean = false
    @SerializedName("hasPreviousPage")
    var hasPreviousPage: Boolean = false
}
