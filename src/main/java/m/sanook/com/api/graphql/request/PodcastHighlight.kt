/*
 * Posts the highlight GraphQL query with a page size through the shared GraphQL service. The
 * returned track-list data is converted into a highlight model and handed to a Listener. The
 * caller gets the Call back at once and can cancel it. A failure on a canceled call produces no
 * callback.
 */
package m.sanook.com.api.graphql.request

import com.google.gson.JsonObject
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.api.graphql.PodcastsGraphql
import m.sanook.com.api.graphql.model.PodCastHighLightModel
import m.sanook.com.api.graphql.response.BaseAPIPodcastsTrackListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PodcastHighlight {

    fun request(first: String, listener: Listener): Call<*> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("query", PodcastsGraphql.queryPodcastsHighlight)
        // addProperty stores variables as a JSON string, not a nested object. first is spliced in
        // without quotes, so it must be numeric text: "10" gives {"first":10}.
        jsonObject.addProperty("variables",
                "{\"first\":$first}")
        val call: Call<BaseAPIPodcastsTrackListResponse> = ApiClientManager.getApiSanookGQLService().postPodcastsTrackListGraphQL(jsonObject)
        // Any exception thrown by enqueue itself is reported through onFailure synchronously,
        // before request returns.
        try {
            call.enqueue(object : Callback<BaseAPIPodcastsTrackListResponse> {
                override fun onResponse(call: Call<BaseAPIPodcastsTrackListResponse>, response: Response<BaseAPIPodcastsTrackListResponse>) {
                    // A null body or null data counts as failure.
                    if (API.isResponseSuccess(response) && response.body()?.data != null) {
                        listener.onSuccess(response.code(), PodCastHighLightModel.fromAPIPodcastsTrackListResponse(response.body()!!.data!!))
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<BaseAPIPodcastsTrackListResponse>, t: Throwable) {
                    // Failures caused by cancelling the returned Call are not reported, so a
                    // caller that cancels hears nothing from this path.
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
        fun onSuccess(statusCode: Int, podCastHighLightModel: PodCastHighLightModel?)
        fun onFailure()
    }

}
