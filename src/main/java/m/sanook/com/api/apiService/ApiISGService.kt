/*
 * Declares one Retrofit GET that loads category-tab data from an address supplied on each call.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.BaseAPICategoryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiISGService {

    @GET
    fun getCategoryTab(@Url urlContent: String): Call<BaseAPICategoryResponse>
}
