/*
 * Declares Retrofit GET calls for campaign overlays, read history, category tabs, content lists,
 * force-update, interests, trending, notification config, push tokens, notification settings,
 * lotto notifications and campaign config. Every method takes its full target through @Url, which
 * replaces the client's base URL for that call. Other values travel only as query parameters.
 * Nullable parameters are dropped from the query when null, and non-null ones are always sent.
 * Each returned Call can be executed or enqueued once and must be cloned to be reused.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.APIForceUpdateResponse
import m.sanook.com.model.APIReadHistoryResponse
import m.sanook.com.model.BaseAPICampaignOverlayResponse
import m.sanook.com.model.BaseAPICategoryResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.BaseAPTrendingResponse
import m.sanook.com.model.CampaignDataResponse
import m.sanook.com.model.LottoNotificationResponse
import m.sanook.com.model.NotificationConfigResponse
import m.sanook.com.model.NotificationSettingResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiMBService {

    @GET
    fun getData(@Url url: String, @Query("t") date: String?): Call<BaseAPICampaignOverlayResponse>

    /**
     * limit is a nullable String, so a null limit requests the history without a limit key.
     */
    @GET
    fun getReadHistoryData(
        @Url url: String,
        @Query("limit") limit: String?
    ): Call<APIReadHistoryResponse>

    @GET
    fun getCategoryTab(@Url urlContent: String): Call<BaseAPICategoryResponse>

    /**
     * A null date requests the URL with no date parameter.
     */
    @GET
    fun getNewApiDataContent(
        @Url urlContent: String,
        @Query("date") date: String?,
    ): Call<BaseAPIListResponse>

    /**
     * All seven query values are non-null and always sent. excludeEntryId goes out under the
     * read_id key, and uuid goes out as u.
     */
    @GET
    fun getDataContent(
        @Url urlContent: String,
        @Query("startpoint") startPoint: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("u") uuid: String,
        @Query("read_id") excludeEntryId: String,
        @Query("offset") offset: String,
        @Query("ref") ref: String
    ): Call<BaseAPIListResponse>

    @GET
    fun getForceUpdateJsonData(
        @Url url: String,
        @Query("t") date: String?
    ): Call<APIForceUpdateResponse>

    /**
     * limit is an Int and is written as its decimal text, e.g. 20 becomes limit=20.
     */
    @GET
    fun getInterest(
        @Url interest: String,
        @Query("limit") limit: Int
    ): Call<BaseAPIListResponse>

    @GET
    fun getTrending(
        @Url trending: String
    ): Call<BaseAPTrendingResponse>

    @GET
    fun getNotificationConfig(
        @Url url: String
    ): Call<NotificationConfigResponse>

    /**
     * Sends the token through a GET query. A null token leaves only uuid, os_type and app_version
     * in the URL.
     */
    @GET
    fun AddToken(
        @Url url: String,
        @Query("uuid") uuid: String,
        @Query("os_type") osType: String,
        @Query("app_version") appVersion: String,
        @Query("token") token: String?,
    ): Call<BaseAPIListResponse>

    /**
     * A null receive omits that key, so only uuid reaches the server.
     */
    @GET
    fun updateReceiveToken(
        @Url url: String,
        @Query("uuid") uuid: String,
        @Query("receive") receive: String?
    ): Call<BaseAPIListResponse>

    /**
     * All metas travel as one meta string. A null uuid or metas drops that key from the query.
     */
    @GET
    fun setNotificationUserSetting(
        @Url url: String,
        @Query("uuid") uuid: String?,
        @Query("meta") metas: String?,
    ): Call<NotificationSettingResponse>

    /**
     * Unlike setNotificationUserSetting, this sends a single meta together with its value, and any
     * of the three may be left out by passing null.
     */
    @GET
    fun setNotificationSettingFeature(
        @Url url: String,
        @Query("uuid") uuid: String?,
        @Query("meta") meta: String?,
        @Query("value") value: String?,
    ): Call<NotificationSettingResponse>

    /**
     * This call accepts nullable uuid and date, while removeLottoNotification below requires both.
     */
    @GET
    fun receiveLottoNotification(
        @Url url: String,
        @Query("uuid") uuid: String?,
        @Query("date") date: String?,
    ): Call<LottoNotificationResponse>

    @GET
    fun removeLottoNotification(
        @Url url: String,
        @Query("uuid") uuid: String,
        @Query("date") date: String,
    ): Call<LottoNotificationResponse>


    @GET
    fun getCampaignConfig(
        @Url url: String,
    ): Call<CampaignDataResponse>

}
