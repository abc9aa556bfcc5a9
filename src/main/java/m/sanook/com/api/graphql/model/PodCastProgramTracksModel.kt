/*
 * Parses the podcastsPrograms connection like PodCastProgramModel, but also keeps pageInfo for
 * paging and fills each program's trackModels from its node's tracks array. Any exception inside
 * the try is swallowed, so callers can get a partial or empty model.
 */
package m.sanook.com.api.graphql.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import m.sanook.com.api.graphql.response.APIPodcastsProgramListResponse

class PodCastProgramTracksModel {
    var podcastsTrackListData = arrayListOf<PodCastTrackModel>()
    var podCastPageInfoModel: PodCastPageInfoModel? = null

    companion object {
        fun fromAPIPodcastsTrackListResponse(response: APIPodcastsProgramListResponse): PodCastProgramTracksModel {
            val podcastsTrackModels = PodCastProgramTracksModel()
            try {
                val gson = GsonBuilder().create()

                val jsonProgram: JsonArray = response.podcastsPrograms!!.getAsJsonArray("edges")
                // pageInfo is read before the edges loop, so it survives a failure in a later
                // node.
                podcastsTrackModels.podCastPageInfoModel = gson.fromJson(response.podcastsPrograms!!.getAsJsonObject("pageInfo"),
                        PodCastPageInfoModel::class.java)
                for (jsonEdge: JsonElement in jsonProgram) {
                    val jsonNode: JsonObject = jsonEdge.asJsonObject.getAsJsonObject("node")
                    val model = gson.fromJson(jsonNode, PodCastTrackModel::class.java)

                    val arrayTrack = jsonNode.getAsJsonArray("tracks")
                    for (trackModel: JsonElement in arrayTrack) {
                        // If trackModels is null after Gson or the tracks array is missing, the
                        // exception ends parsing, and this program and all later ones are dropped.
                        model.trackModels!!.add(gson.fromJson(trackModel, TrackModel::class.java))
                    }
                    // A program is added only after all its tracks are parsed, so no half-filled
                    // program enters the list.
                    podcastsTrackModels.podcastsTrackListData.add(model)
                }

            } catch (e: java.lang.Exception) {
                // Malformed responses leave the model with whatever was parsed so far
            }
            return podcastsTrackModels
        }
    }
}
