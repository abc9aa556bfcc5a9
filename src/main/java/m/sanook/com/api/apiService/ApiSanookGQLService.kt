/*
 * Posts GraphQL request bodies for podcast program lists, single programs, track lists and single
 * tracks. Each body is a JSON object sent to the root path of the client's base URL. The four
 * methods differ only in the response type they parse. The query inside the body must therefore
 * ask for data shaped like the chosen method's response class.
 */
package m.sanook.com.api.apiService

import com.google.gson.JsonObject
import m.sanook.com.api.graphql.response.BaseAPIPodcastsProgramItemResponse
import m.sanook.com.api.graphql.response.BaseAPIPodcastsProgramListResponse
import m.sanook.com.api.graphql.response.BaseAPIPodcastsTrackItemResponse
import m.sanook.com.api.graphql.response.BaseAPIPodcastsTrackListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiSanookGQLService {
    /**
     * The leading slash resolves against the base URL's host root and discards any path the base
     * URL carries.
     */
    @POST("/")
    @Headers("Content-Type: application/json")
    fun postPodcastsProgramListGraphQL(@Body body: JsonObject): Call<BaseAPIPodcastsProgramListResponse>

    @POST("/")
    @Headers("Content-Type: application/json")
    fun postPodcastsProgramItemGraphQL(@Body body: JsonObject): Call<BaseAPIPodcastsProgramItemResponse>

    @POST("/")
    @Headers("Content-Type: application/json")
    fun postPodcastsTrackListGraphQL(@Body body: JsonObject): Call<BaseAPIPodcastsTrackListResponse>

    @POST("/")
    @Headers("Content-Type: application/json")
    fun postPodcastsTrackItemGraphQL(@Body body: JsonObject): Call<BaseAPIPodcastsTrackItemResponse>
}
