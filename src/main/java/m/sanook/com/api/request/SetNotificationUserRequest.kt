/*
 * Saves a uuid's notification settings, given as the single meta string, to the notification
 * service. It reports the HTTP status and the parsed body through Listener.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.NotificationSettingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SetNotificationUserRequest {

    private const val URL = "notification/set_user_settings/"

    @JvmStatic
    fun request(uuid: String?, meta: String?, listener: Listener): Call<*> {

        val call = ApiClientManager.getMBService().setNotificationUserSetting(URL, uuid, meta)

        call.enqueue(object : Callback<NotificationSettingResponse> {

            override fun onResponse(call: Call<NotificationSettingResponse>, response: Response<NotificationSettingResponse>) {
                // Logs the full resolved request url on every response, before either listener
                // branch runs.
                Log.d("SetNotificationUserReq", "Url: " + call.request().url())
                if(API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                }else{
                    // A non-success response is still delivered to onSuccess, with the real status
                    // code and a null body. onFailure is kept for transport errors.
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(call: Call<NotificationSettingResponse>, t: Throwable) {
                // A Call cancelled through the returned handle also ends up here, and it is
                // skipped so callers that cancel hear nothing back.
                if(!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })

        return call
    }

    interface Listener {

        fun onSuccess(statusCode: Int, response: NotificationSettingResponse?)
        fun onFailure()
    }
}
