/*
 * Fetches one podcast program by id and slug with a GraphQL query. It converts the returned data
 * into a program item model and reports it through a Listener. The Call is returned at once so the
 * caller can cancel it, and a failure on a canceled call is not reported.
 */
package m.sanook.com.api.graphql.request

import com.google.gson.JsonObject
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.api.graphql.PodcastsGraphql
import m.sanook.com.api.graphql.model.PodCastProgramItemModel
import m.sanook.com.api.graphql.response.BaseAPIPodcastsProgramItemResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PodcastsProgramItemRequest {

    fun request(id: String, slug: String, listener: Listener): Call<*> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("query", PodcastsGraphql.queryPodcastsProgramItem)
        // id and slug are placed inside quotes, so both reach the server as strings: id 12 and
        // slug news give {"id":"12", "slug":"news"}. The whole variables text is itself stored as
        // one JSON string value.
        jsonObject.addProperty("variables",
                "{\"id\":\"$id\", \"slug\":\"$slug\"}")
        val call: Call<BaseAPIPodcastsProgramItemResponse> = ApiClientManager.getApiSanookGQLService().postPodcastsProgramItemGraphQL(jsonObject)
        // If enqueue throws, the listener gets onFailure synchronously, before the Call is
        // returned.
        try {
            call.enqueue(object : Callback<BaseAPIPodcastsProgramItemResponse> {
                override fun onResponse(call: Call<BaseAPIPodcastsProgramItemResponse>, response: Response<BaseAPIPodcastsProgramItemResponse>) {
                    // Like the list requests, a successful status with an empty body or no data
                    // is reported as failure.
                    val data = response.body()?.data
                    if (API.isResponseSuccess(response) && data != null) {
                        // data is read once into a local, so the smart cast to non-null lets it go
                        // to the converter without assertions.
                        listener.onSuccess(response.code(), PodCastProgramItemModel.fromAPIPodcastsProgramItemResponse(data))
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<BaseAPIPodcastsProgramItemResponse>, t: Throwable) {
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
        fun onSuccess(statusCode: Int, podCastProgramItemModel: PodCastProgramItemModel?)
        fun onFailure()
    }

}
