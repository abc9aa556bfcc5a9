/*
 * Registers a push registration id with the mobile app service, sending it with the device UUID,
 * the app version and a fixed secure flag. The call is enqueued and returned. The listener
 * receives the integer body when the HTTP status is a success, onFailure on any other status or
 * failure, and nothing for a cancelled call.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PostRegisterNotificationRequest {

    private const val SUB_URL = "m/notification/register/sanook/"
    /**
     * Sent as the last field of every registration; PostUnRegisterNotificationRequest sends the
     * same value.
     */
    private const val SECURE = "1"


    @JvmStatic
    fun request(regId: String?, listener: Listener): Call<*> {

        // The UUID and app version are read from DeviceUtils each time a request is built.
        val call = ApiClientManager.apiAppMobileService.postRegisterNotification(
            SUB_URL,
            regId,
            DeviceUtils.getUuid(),
            DeviceUtils.getAppVersion(),
            SECURE
        )

        return call.also {
            it.enqueue(object : Callback<Int> {
                override fun onResponse(call: Call<Int>, response: Response<Int>) {

                    if (API.isResponseSuccess(response.code()) && API.isResponseSuccess(response.code())) {
                        listener.onSuccess(response.code(), response.body()!!)
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<Int>, t: Throwable) {
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        }

    }

    /**
     * response is the integer body the service returned, with statusCode its HTTP status.
     */
    interface Listener {
        fun onSuccess(statusCode: Int, response: Int)

        fun onFailure()
    }
}
