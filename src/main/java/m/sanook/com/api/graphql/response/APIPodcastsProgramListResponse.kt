/*
 * Gson target that keeps the podcastsPrograms field as an unparsed JsonObject.
 */
package m.sanook.com.api.graphql.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class APIPodcastsProgramListResponse {
    @SerializedName("podcastsPrograms")
    var podcastsPrograms: JsonObject? = null
}
