/*
 * Unregisters a push registration id by calling the same postRegisterNotification method with the
 * same fields as registration. Only the path differs: it carries unregister=1 in its query string.
 * Success here depends on a non-null body rather than on the status code, and a cancelled call
 * gets no callback.
 */
package m.sanook.com.api.request

import m.sanook.com.api.ApiClientManager
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PostUnRegisterNotificationRequest {

    /**
     * The query string is part of the path passed to the service method, so registration and
     * removal share one service call.
     */
    private const val SUB_URL = "m/notification/register/sanook/?unregister=1"
    private const val SECURE = "1"


    @JvmStatic
    fun request(regId: String?, listener: Listener): Call<*> {

        // Same fields in the same order as PostRegisterNotificationRequest; only SUB_URL changes.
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

                    // A response with a body goes to onSuccess; an error status, whose body is
                    // null, goes to onFailure.
                    val body = response.body()
                    if (body != null) {
                        listener.onSuccess(response.code(), body)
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
     * Same shape as the registration Listener, so one implementation can serve both requests.
     */
    interface Listener {
        fun onSuccess(statusCode: Int, response: Int)

        fun onFailure()
    }
}
