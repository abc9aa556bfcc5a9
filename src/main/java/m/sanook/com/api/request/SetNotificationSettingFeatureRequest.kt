/*
 * Sends one feature setting, as meta and value, for a uuid to the notification-settings endpoint
 * and reports back through Listener. The request runs asynchronously after enqueue. The returned
 * Call can be cancelled, which suppresses the failure callback.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.NotificationSettingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SetNotificationSettingFeatureRequest {

    private const val URL = "notification/set_user_settings_feature_horo/"

    @JvmStatic
    fun request(uuid: String?, meta: String?, value: String?, listener: Listener): Call<*> {

        val call = ApiClientManager.getMBService().setNotificationSettingFeature(URL, uuid, meta, value)

        call.enqueue(object : Callback<NotificationSettingResponse> {

            override fun onResponse(call: Call<NotificationSettingResponse>, response: Response<NotificationSettingResponse>) {
                // Both branches call onSuccess. An unsuccessful response still reports its status
                // code but with a null body, so the listener must check the code or the null
                // rather than wait for onFailure.
                if (API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(call: Call<NotificationSettingResponse>, t: Throwable) {
                if (!call.isCanceled) {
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
