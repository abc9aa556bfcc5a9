/*
 * Declares Retrofit GET calls that fetch notifications, read and set a referrer status for a uuid,
 * record a download and claim a referrer reward. Each call gets its full address per call. A null
 * uuid or referrer id drops that key from the query.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.APIReffererStatus
import m.sanook.com.model.ClaimReffererCodeResponse
import m.sanook.com.model.NotificationModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiSnotiDevService {

    @GET
    fun getNotification(@Url urlContent: String): Call<List<NotificationModel>>

    @GET
    fun getReffererStatus(@Url urlContent: String,@Query("uuid") uuid: String?): Call<APIReffererStatus>

    /**
     * referrerID is sent under afid here, while setUserDownload below sends it under afid_share.
     */
    @GET
    fun setReferrerId(@Url urlContent: String,@Query("uuid") uuid: String?,@Query("afid") referrerID: String?): Call<APIReffererStatus>

    @GET
    fun setUserDownload(@Url urlContent: String,@Query("uuid") uuid: String?,@Query("afid_share") referrerID: String?): Call<String>

    @GET
    fun claimReffererUserDownload(@Url urlContent: String,@Query("uuid") uuid: String?): Call<ClaimReffererCodeResponse>

}
