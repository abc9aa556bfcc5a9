/*
 * Declares Retrofit calls that register and unregister a push id and set its notification status,
 * each at an address given per call. The two POSTs send form-encoded bodies with a secure value in
 * the query string. The status call is a plain GET that carries everything as query parameters.
 * Each returned Call runs once, through execute or enqueue.
 */
package m.sanook.com.api.apiService

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiAppMobileService {

    /**
     * regId is nullable, and a null regId leaves that field out of the form body. imeiId,
     * appVersion and secure are always sent.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST
    fun postRegisterNotification(@Url urlRegisterNotification: String,
                                  @Field("regId") regId: String?,
                                  @Field("imeiId") imeiId: String,
                                  @Field("appVersion") appVersion: String,
                                  @Query("secure") secure: String): Call<Int>

    /**
     * regId is the only form field in the body, and secure goes in the query string. Both are
     * non-null.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST
    fun postUnRegisterNotification(@Url urlRegisterNotification: String,
                                   @Field("regId") regId: String,
                                   @Query("secure") secure: String): Call<Int>

    /**
     * Sends regid in lowercase and status as query parameters, e.g. status 1 becomes status=1. A
     * null regId drops regid from the URL.
     */
    @GET
    fun setNotificationStatus(@Url urlRegisterNotification: String, @Query("regid") regId: String?, @Query("status") status: Int): Call<Int>
}
