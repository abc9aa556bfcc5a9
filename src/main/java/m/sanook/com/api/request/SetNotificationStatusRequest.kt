/*
 * Turns notifications on or off for a registration id by sending the Status number to the
 * app-mobile service. The integer the server returns is passed to Listener, and a cancelled call
 * reports nothing.
 */
package m.sanook.com.api.request

import m.sanook.com.api.ApiClientManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SetNotificationStatusRequest {

    private const val SUB_URL = "m/notification/notificationUpdate/sanook/"

    @JvmStatic
    fun request(regId: String?, status: Status, listener: Listener): Call<*> {

        val call = ApiClientManager.apiAppMobileService.setNotificationStatus(SUB_URL, regId, status.Int())

        call.enqueue(object : Callback<Int> {
            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                // A missing response body is reported to the listener as a failure.
                val body = response.body()
                // Retrofit returns a null body for non-2xx responses, so this check also routes
                // HTTP errors to onFailure, not only empty success bodies.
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

        return call
    }

    /**
     * Enable sends 1 and Disable sends 2; Int() is how request reads the number passed to the
     * service.
     */
    enum class Status constructor(var mVal: Int) {
        Enable(1),
        Disable(2);

        fun Int() = mVal
    }


    interface Listener {

        fun onSuccess(statusCode : Int, response: Int)
        fun onFailure()
    }
}
