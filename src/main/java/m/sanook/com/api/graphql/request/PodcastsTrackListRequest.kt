/*
 * Loads a page of tracks for one program over GraphQL, converts the response data into a track
 * list model and reports it through a Listener. The caller controls the page through first and
 * after. The returned Call can be canceled, and failures after cancelling are not reported.
 */
package m.sanook.com.api.graphql.request

import com.google.gson.JsonObject
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.api.graphql.PodcastsGraphql
import m.sanook.com.api.graphql.model.PodCastTrackListModel
import m.sanook.com.api.graphql.response.BaseAPIPodcastsTrackListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PodcastsTrackListRequest {

    fun request(first: String, programId: String, after: String, listener: Listener): Call<*> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("query", PodcastsGraphql.queryPodcastsTrackList)
        // first and programId go in without quotes and must be numeric text, while after is quoted
        // as a string: first 10, programId 7 and after abc give {"first":10,"programId":7,
        // "after":"abc"}.
        jsonObject.addProperty("variables",
                "{\"first\":$first,\"programId\":$programId, \"after\":\"$after\"}")
        val call: Call<BaseAPIPodcastsTrackListResponse> = ApiClientManager.getApiSanookGQLService().postPodcastsTrackListGraphQL(jsonObject)
        // An exception from enqueue becomes a synchronous onFailure before the Call is returned.
        try {
            call.enqueue(object : Callback<BaseAPIPodcastsTrackListResponse> {
                override fun onResponse(call: Call<BaseAPIPodcastsTrackListResponse>, response: Response<BaseAPIPodcastsTrackListResponse>) {
                    // A successful response without a body or data is reported as a failure.
                    val data = response.body()?.data
                    if (API.isResponseSuccess(response) && data != null) {
                        // The local data is smart-cast to non-null by the check above, so no
                        // assertions are needed before conversion.
                        listener.onSuccess(response.code(), PodCastTrackListModel.fromAPIPodcastsTrackListResponse(data))
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<BaseAPIPodcastsTrackListResponse>, t: Throwable) {
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        } catch (e: Exception) {
            listener.onFailure()
        }
        return call
    }

    interface Listener {
        fun onSuccess(statusCode: Int, podTrackItemModel: PodCastTrackListModel?)
        fun onFailure()
    }

}
