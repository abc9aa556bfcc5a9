/*
 * Gson target that keeps the podcastsTrack field of a response as an unparsed JsonObject.
 */
package m.sanook.com.api.graphql.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class APIPodcastsTrackItemResponse {
    @JvmField
    @SerializedName("podcastsTrack")
    var podcastsTrack: JsonObject? = null
}
