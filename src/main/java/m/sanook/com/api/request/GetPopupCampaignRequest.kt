/*
 * Fetches the popup campaign config from a fixed path on the mobile service, sending the caller's
 * cd value and this device's UUID from DeviceUtils. request enqueues the call and returns it at
 * once so it can be cancelled.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.PopupCampaignResponse
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object GetPopupCampaignRequest {
    private const val URL = "sanook/config/popup"

    interface Listener {
        fun onSuccess(responseCode: Int, response: PopupCampaignResponse?)
        fun onFailure()
    }

    @JvmStatic
    fun request(cd: String?, listener: Listener): Call<*> {
        val call = ApiClientManager
            .mobileService
            .getPopupCampaign(
                URL,
                cd,
                DeviceUtils.getUuid()
            )
        Log.e("url campaign", call.request().url().toString())
        call.enqueue(object : Callback<PopupCampaignResponse?> {
            override fun onResponse(
                call: Call<PopupCampaignResponse?>,
                response: Response<PopupCampaignResponse?>
            ) {
                // Unlike the notification and referrer requests, a failed HTTP status goes to
                // onFailure here, so onSuccess is reached only after API.isResponseSuccess accepts
                // the response.
                if (API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure(call: Call<PopupCampaignResponse?>, t: Throwable) {
                // A cancelled call reports nothing, so cancelling the returned Call suppresses
                // onFailure.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }
}
