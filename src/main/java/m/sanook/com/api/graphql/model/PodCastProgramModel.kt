/*
 * Turns the podcastsPrograms connection of a program-list response into a list of
 * PodCastTrackModel, one per edges node, decoded by Gson in response order. A missing
 * podcastsPrograms throws through !!. Unlike PodCastProgramTracksModel, pageInfo is not read here.
 */
package m.sanook.com.api.graphql.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import m.sanook.com.api.graphql.response.APIPodcastsProgramListResponse

class PodCastProgramModel {
    var podcastsProgramData = arrayListOf<PodCastTrackModel>()

    companion object {
        fun fromAPIPodcastsProgramResponse(response: APIPodcastsProgramListResponse): PodCastProgramModel {

            val gson = GsonBuilder().create()

            val jsonPodcastsProgram: JsonObject = response.podcastsPrograms!!
            val jsonEdges: JsonArray = jsonPodcastsProgram.getAsJsonArray("edges")
            val programModel = PodCastProgramModel()
            for (jsonEdge: JsonElement in jsonEdges) {
                val jsonNode: JsonObject = jsonEdge.asJsonObject.getAsJsonObject("node")
                programModel.podcastsProgramData.add(gson.fromJson(jsonNode, PodCastTrackModel::class.java))
            }

            return programModel
        }
    }
}
