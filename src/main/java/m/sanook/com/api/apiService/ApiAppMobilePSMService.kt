/*
 * Declares Retrofit GET calls that take their full address per call plus a "t" query value. They
 * return either campaign-overlay data or force-update data.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.APIForceUpdateResponse
import m.sanook.com.model.BaseAPICampaignOverlayResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiAppMobilePSMService {
    /**
     * Because date is non-null here, the t parameter is sent on every request.
     */
    @GET
    fun getData(@Url url: String, @Query("t") date: String): Call<BaseAPICampaignOverlayResponse>

    @GET
    fun getForceUpdateJsonData(
        @Url url: String,
        @Query("t") date: String
    ): Call<APIForceUpdateResponse>
}
