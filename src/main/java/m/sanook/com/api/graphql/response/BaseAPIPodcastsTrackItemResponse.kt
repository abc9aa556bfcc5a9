/*
 * Maps the response's data member onto APIPodcastsTrackItemResponse, on top of the fields
 * inherited from BaseAPIResponse.
 */
package m.sanook.com.api.graphql.response

import com.google.gson.annotations.SerializedName
import m.sanook.com.model.BaseAPIResponse

class BaseAPIPodcastsTrackItemResponse : BaseAPIResponse() {
    @SerializedName("data")
    var data: APIPodcastsTrackItemResponse? = null
}
