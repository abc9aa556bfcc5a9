/*
 * Requests one page of the podcast program list over GraphQL, converts the response data into a
 * program model and delivers it to a Listener. The caller drives paging through first and offset.
 * The returned Call allows cancellation, and a failure caused by cancelling is swallowed.
 */
package m.sanook.com.api.graphql.request

import com.google.gson.JsonObject
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.api.graphql.PodcastsGraphql
import m.sanook.com.api.graphql.model.PodCastProgramModel
import m.sanook.com.api.graphql.response.BaseAPIPodcastsProgramListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PodcastsProgramListRequest {

    fun request(first: String, offset: String, listener: Listener): Call<*> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("query", PodcastsGraphql.queryPodcastsProgramList)
        // first and offset are inserted without quotes and must be numeric text: first 20 with
        // offset 40 gives {"first":20, "offset":40}. The variables text is sent as a JSON string
        // value.
        jsonObject.addProperty("variables",
                "{\"first\":$first, \"offset\":$offset}")
        // This is the same service method and response type used by the program list with tracks;
        // only the query text differs.
        val call: Call<BaseAPIPodcastsProgramListResponse> = ApiClientManager.getApiSanookGQLService().postPodcastsProgramListGraphQL(jsonObject)
        try {
            call.enqueue(object : Callback<BaseAPIPodcastsProgramListResponse> {
                override fun onResponse(call: Call<BaseAPIPodcastsProgramListResponse>, response: Response<BaseAPIPodcastsProgramListResponse>) {
                    // A null body or null data is reported as failure rather than handed to the
                    // model converter.
                    if (API.isResponseSuccess(response) && response.body()?.data != null) {
                        // The double assertion cannot throw here, because the condition above
                        // already required both body and data to be non-null.
                        listener.onSuccess(response.code(), PodCastProgramModel.fromAPIPodcastsProgramResponse(response.body()!!.data!!))
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<BaseAPIPodcastsProgramListResponse>, t: Throwable) {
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
        fun onSuccess(statusCode: Int, podCastProgramModel: PodCastProgramModel?)
        fun onFailure()
    }

}
