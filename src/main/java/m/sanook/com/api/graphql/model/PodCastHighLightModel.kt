/*
 * Flattens the podcastsTracks GraphQL connection (edges, then node) into two lists: each node
 * decoded by Gson as a TrackModel, and its nested programDetail decoded as a PodCastTrackModel.
 */
package m.sanook.com.api.graphql.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import m.sanook.com.api.graphql.response.APIPodcastsTrackListResponse

class PodCastHighLightModel {
    var podcastsTrackListData = arrayListOf<TrackModel>()
    var podCastTrackModels = arrayListOf<PodCastTrackModel>()

    companion object {
        fun fromAPIPodcastsTrackListResponse(response: APIPodcastsTrackListResponse): PodCastHighLightModel {

            val gson = GsonBuilder().create()

            // The !! makes a response without podcastsTracks throw instead of returning an empty
            // model.
            val jsonPodcastsTracks: JsonObject = response.podcastsTracks!!
            val jsonEdges: JsonArray = jsonPodcastsTracks.getAsJsonArray("edges")
            val highlightModel = PodCastHighLightModel()
            for (jsonEdge: JsonElement in jsonEdges) {
                val jsonNode: JsonObject = jsonEdge.asJsonObject.getAsJsonObject("node")
                // The track is added before the try, so it is kept even when its programDetail
                // fails; the two lists therefore need not line up by index.
                highlightModel.podcastsTrackListData.add(gson.fromJson(jsonNode, TrackModel::class.java))

                try {
                    val programDetail = jsonNode.getAsJsonObject("programDetail")
                    val model = gson.fromJson(programDetail, PodCastTrackModel::class.java)
                    highlightModel.podCastTrackModels.add(model)
                } catch (e: java.lang.Exception) {
                    // A failed programDetail is only printed and skipped, and the loop continues
                    // with the next edge.
                    e.printStackTrace()
                }
            }

            return highlightModel
        }
    }
}
