/*
 * Turns a connection-shaped track list response into page info plus TrackModel items. Gson maps
 * pageInfo and each edge's node. The edge's cursor sits outside the node, so it is copied onto its
 * TrackModel by hand. Items keep edge order, and an empty edges array gives an empty, non-null
 * list.
 */
package m.sanook.com.api.graphql.model

import com.google.gson.GsonBuilder
import m.sanook.com.api.graphql.response.APIPodcastsTrackListResponse

class PodCastTrackListModel {
    var pageInfoModel: PodCastPageInfoModel? = null
    var trackModels: ArrayList<TrackModel>? = null

    companion object {

        fun fromAPIPodcastsTrackListResponse(apiPodcastsTrackListResponse: APIPodcastsTrackListResponse): PodCastTrackListModel {
            val podCastTrackListModel = PodCastTrackListModel()
            val gson = GsonBuilder().create()
            podCastTrackListModel.pageInfoModel = gson.fromJson(apiPodcastsTrackListResponse.podcastsTracks!!.getAsJsonObject("pageInfo"), PodCastPageInfoModel::class.java)
            podCastTrackListModel.trackModels = ArrayList()
            for (item in apiPodcastsTrackListResponse.podcastsTracks!!.getAsJsonArray("edges")) {
                val programModel = gson.fromJson(item.asJsonObject.getAsJsonObject("node"), TrackModel::class.java)
                programModel.cursor = item.asJsonObject.getAsJsonPrimitive("cursor").asString
                podCastTrackListModel.trackModels!!.add(programModel)
            }
            return podCastTrackListModel
        }

    }
}
