/*
 * Declares one Retrofit GET that parses its response as a list of NotificationModel from an
 * address given per call.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.NotificationModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiMobileService {
    @GET
    fun getNotification(@Url urlContent: String): Call<List<NotificationModel>>
}
