/*
 * Sends a push token to notification/set_token/ with the device UUID, the platform string
 * "android" and the full app version. Nothing is reported back: a response only logs the request
 * URL and a failure is ignored.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AddTokenRequest {
    @JvmStatic
    fun request(token: String?): Call<*>? {
        // An empty token makes no network call and returns null, so callers must accept a null
        // Call.
        if (!StringUtils.isEmpty(token)) {
            val call: Call<BaseAPIListResponse> = ApiClientManager.uatMBService.AddToken(
                "notification/set_token/",
                DeviceUtils.getUuid(), "android", DeviceUtils.getAppFullVersion(), token
            )
            call.enqueue(object : Callback<BaseAPIListResponse> {
                override fun onResponse(
                    call: Call<BaseAPIListResponse>,
                    response: Response<BaseAPIListResponse>
                ) {
                    Log.d("AddTokenRequest", "url: " + call.request().url())
                }

                override fun onFailure(
                    call: Call<BaseAPIListResponse>,
                    t: Throwable
                ) {
                }
            })
            return call
        }
        return null
    }
}
