/*
 * Fetches one podcast track by id over GraphQL, converts the response data into a track item model
 * and reports it through a Listener. It returns the Call so the caller can cancel it. Unlike the
 * sibling requests, enqueue is not wrapped in try/catch, so an exception it throws reaches the
 * caller of request instead of onFailure.
 */
package m.sanook.com.api.graphql.request

import com.google.gson.JsonObject
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.api.graphql.PodcastsGraphql
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.response.BaseAPIPodcastsTrackItemResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PodcastsTrackItemRequest {

    fun request(id: String, listener: Listener): Call<*> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("query", PodcastsGraphql.queryPodcastsTrackItem)
        // id goes in without quotes and must be numeric text: id 42 gives {"id":42}, which is
        // carried as a JSON string value.
        jsonObject.addProperty("variables",
                "{\"id\":$id}")
        val call: Call<BaseAPIPodcastsTrackItemResponse> = ApiClientManager.getApiSanookGQLService().postPodcastsTrackItemGraphQL(jsonObject)
        call.enqueue(object : Callback<BaseAPIPodcastsTrackItemResponse> {
            override fun onResponse(call: Call<BaseAPIPodcastsTrackItemResponse>, response: Response<BaseAPIPodcastsTrackItemResponse>) {
                // A successful status with no body or no data is reported as a failure.
                val data = response.body()?.data
                if (API.isResponseSuccess(response) && data != null) {
                    listener.onSuccess(response.code(), PodCastTrackItemModel.fromAPIPodcastsTrackItemResponse(data))
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure(call: Call<BaseAPIPodcastsTrackItemResponse>, t: Throwable) {
                // Failures after cancellation are dropped, so cancelling means no failure
                // callback.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    interface Listener {
        fun onSuccess(statusCode: Int, podTrackItemModel: PodCastTrackItemModel?)
        fun onFailure()
    }

}
