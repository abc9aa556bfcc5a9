/*
 * Requests a page of podcast programs using the tracks variant of the program-list query, and
 * hands the converted tracks model to a Listener. It shares the program-list service method and
 * response type with the plain program list. It differs only in the query text, the extra
 * trackLimit variable and the converter it calls. The caller gets the Call back to cancel it, and
 * failures after cancelling are not reported.
 */
package m.sanook.com.api.graphql.request

import com.google.gson.JsonObject
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.api.graphql.PodcastsGraphql
import m.sanook.com.api.graphql.model.PodCastProgramTracksModel
import m.sanook.com.api.graphql.response.BaseAPIPodcastsProgramListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PodcastsProgramListTracksRequest {

    fun request(first: String, offset: String, trackLimit: String, listener: Listener): Call<*> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("query", PodcastsGraphql.queryPodcastsProgramListWithTracks)
        // All three values are spliced in without quotes, so each must be numeric text: first 10,
        // offset 0 and trackLimit 3 give {"first":10, "offset":0, "trackLimit":3}.
        jsonObject.addProperty("variables",
                "{\"first\":$first, \"offset\":$offset, \"trackLimit\":$trackLimit}")
        val call: Call<BaseAPIPodcastsProgramListResponse> = ApiClientManager.getApiSanookGQLService().postPodcastsProgramListGraphQL(jsonObject)
        // An exception thrown by enqueue becomes a synchronous onFailure before request returns.
        try {
            call.enqueue(object : Callback<BaseAPIPodcastsProgramListResponse> {
                override fun onResponse(call: Call<BaseAPIPodcastsProgramListResponse>, response: Response<BaseAPIPodcastsProgramListResponse>) {
                    if (API.isResponseSuccess(response) && response.body()?.data != null) {
                        // data is asserted non-null; a null body or null data is screened out by
                        // the check above.
                        val data = response.body()!!.data!!
                        listener.onSuccess(response.code(), PodCastProgramTracksModel.fromAPIPodcastsTrackListResponse(data))
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<BaseAPIPodcastsProgramListResponse>, t: Throwable) {
                    // A canceled call fails silently, so the listener gets no callback on this
                    // path after the caller cancels.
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
        fun onSuccess(statusCode: Int, podCastProgramTracksModel: PodCastProgramTracksModel?)
        fun onFailure()
    }

}
