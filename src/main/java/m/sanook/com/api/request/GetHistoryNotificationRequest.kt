/*
 * Fetches the notification history for one device identifier from the service returned by
 * ApiClientManager.getSnotiDev and passes the list to a Listener. No hash or key is added. The
 * uuid is substituted into a path template, and the call is logged, enqueued and returned so the
 * caller can cancel it.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.NotificationModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetHistoryNotificationRequest {

    private const val URL = "/notification/history/android/{uuid}"
    private const val PARAM_UUID = "{uuid}"

    interface Listener {
        fun onSuccess(statusCode: Int, response: List<NotificationModel>?)
        fun onFailure()
    }

    @JvmStatic
    fun request(uuid: String?, listener: Listener): Call<*> {
        val apiService = ApiClientManager.getSnotiDev()
        // uuid must be non-null; a null value throws here before any call is made.
        val url = URL.replace(PARAM_UUID, uuid!!)
        val app = apiService.getNotification(url)
        Log.d("GetHistoryNotiReq", "GetHistoryNotification: " + app.request().url())
        app.enqueue(object : Callback<List<NotificationModel>> {
            override fun onResponse(call: Call<List<NotificationModel>>, response: Response<List<NotificationModel>>) {
                if (API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    // A non-success HTTP response still goes to onSuccess, with the status code
                    // and a null list.
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(call: Call<List<NotificationModel>>, t: Throwable) {
                // Cancelled calls end without any listener callback.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return app
    }
}
