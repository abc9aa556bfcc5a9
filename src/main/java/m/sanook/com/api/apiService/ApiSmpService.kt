/*
 * Declares two Retrofit GET calls, a content list and trending data, each at an address passed per
 * call. The content call always sends its offset and ref values.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.BaseAPTrendingResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiSmpService {

    @GET
    fun getDataContent(
        @Url urlContent: String,
        @Query("offset") offset: String,
        @Query("ref") ref: String
    ): Call<BaseAPIListResponse>


    @GET
    fun getTrending(
        @Url trending: String
    ): Call<BaseAPTrendingResponse>
}
