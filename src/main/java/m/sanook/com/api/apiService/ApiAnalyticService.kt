/*
 * Declares one Retrofit GET whose full target address is passed on each call. The response body is
 * typed as a String.
 */
package m.sanook.com.api.apiService

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiAnalyticService {
    @GET
    fun saveRead(@Url urlContent: String): Call<String>
}
