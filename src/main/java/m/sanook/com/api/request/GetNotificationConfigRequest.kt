/*
 * Fetches notification settings from a fixed relative path through the service returned by
 * ApiClientManager.getMBService and passes the outcome to a Listener. request enqueues the call
 * asynchronously and returns it at once, so the caller can cancel it.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.NotificationConfigResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object GetNotificationConfigRequest {
    private const val URL = "notification/get_settings/"

    interface Listener {
        fun onSuccess(statusCode: Int, response: NotificationConfigResponse?)
        fun onFailure()
    }

    @JvmStatic
    fun request(listener: Listener): Call<*> {
        val call = ApiClientManager
            .getMBService()
            .getNotificationConfig(URL)
        call.enqueue(object : Callback<NotificationConfigResponse?> {
            override fun onResponse(
                call: Call<NotificationConfigResponse?>,
                response: Response<NotificationConfigResponse?>
            ) {
                // Every HTTP response reaches onSuccess with its status code, but only a
                // successful one carries the body, so listeners must handle a null response.
                if (API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(
                call: Call<NotificationConfigResponse?>,
                t: Throwable
            ) {
                // A cancelled call reports nothing, so cancelling the returned Call silences the
                // listener.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }


}
