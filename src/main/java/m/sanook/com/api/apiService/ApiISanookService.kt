/*
 * Declares one Retrofit GET that returns the raw Gson JsonArray, so the caller does all parsing. A
 * null date omits the t query parameter.
 */
package m.sanook.com.api.apiService

import com.google.gson.JsonArray
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiISanookService {

    @GET
    fun getAbbreviation(
        @Url url: String,
        @Query("t") date: String?
    ): Call<JsonArray>
}
