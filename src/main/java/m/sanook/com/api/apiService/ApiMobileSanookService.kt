/*
 * Declares Retrofit calls for category tabs, a content list and a popup campaign, each at an
 * address passed per call. The content call is a form-encoded POST that mixes query parameters
 * with a body field. The other two are GETs.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.BaseAPICategoryResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.PopupCampaignResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiMobileSanookService {

    /**
     * appVersion is sent under the api_version key.
     */
    @GET
    fun getCategoryTab(
        @Url urlContent: String,
        @Query("api_version") appVersion: String
    ): Call<BaseAPICategoryResponse>

    /**
     * startpoint, api_key, api_sig and u go in the query string. read_id, filled from
     * excludeEntryId, is the only form field in the body.
     */
    @FormUrlEncoded
    @POST
    fun getDataContent(
        @Url urlContent: String,
        @Query("startpoint") startPoint: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("u") uuid: String,
        @Field("read_id") excludeEntryId: String
    ): Call<BaseAPIListResponse>

    /**
     * A null cd omits that key, while uuid is always sent.
     */
    @GET
    fun getPopupCampaign(
        @Url urlContent: String,
        @Query("cd") cd: String?,
        @Query("uuid") uuid: String
    ): Call<PopupCampaignResponse>
}
