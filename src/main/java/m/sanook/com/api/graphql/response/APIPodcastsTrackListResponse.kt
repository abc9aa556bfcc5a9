/*
 * Gson target that keeps the podcastsTracks field as an unparsed JsonObject.
 */
package m.sanook.com.api.graphql.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class APIPodcastsTrackListResponse {
    @SerializedName("podcastsTracks")
    var podcastsTracks: JsonObject? = null
}
