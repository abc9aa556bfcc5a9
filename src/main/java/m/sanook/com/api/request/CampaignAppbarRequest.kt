/*
 * Loads campaign gift settings from /v1/campaign/gift with the current date and passes the setting
 * to a Listener. The date comes from DateTimeUtilsNew on Android O and later and from
 * DateTimeUtils below that. toResult() is called on the setting before the listener receives it.
 */
package m.sanook.com.api.request

import android.os.Build
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APICampaignOverlayResponse
import m.sanook.com.model.BaseAPICampaignOverlayResponse
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DateTimeUtilsNew
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CampaignAppbarRequest {
    private const val URL = "/v1/campaign/gift"

    @JvmStatic
    fun request(listener: CampaignAppbarRequest.Listener): Call<*> {
        // Both SDK branches produce the same kind of date string for the getData call. Only the
        // helper that supplies it differs.
        val datex: String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) DateTimeUtilsNew.currentDate else DateTimeUtils
                .getCurrentDate()
        val call: Call<BaseAPICampaignOverlayResponse> = ApiClientManager.getMBService().getData(
            URL, datex
        )
        call.enqueue(object : Callback<BaseAPICampaignOverlayResponse> {
            override fun onResponse(
                call: Call<BaseAPICampaignOverlayResponse>,
                response: Response<BaseAPICampaignOverlayResponse>
            ) {
                if (API.isResponseSuccess(response)) {
                    // A missing body or a null setting counts as failure here. So onSuccess only
                    // ever receives a non-null setting that has already gone through toResult().
                    if (response.body() != null && response.body()!!.setting != null) {
                        val setting = response.body()!!.setting
                        setting!!.toResult()
                        listener.onSuccess(response.code(), response.body()!!.setting)
                    } else {
                        listener.onFailure()
                    }
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure(
                call: Call<BaseAPICampaignOverlayResponse>,
                t: Throwable
            ) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    interface Listener {
        fun onSuccess(statusCode: Int, response: APICampaignOverlayResponse?)
        fun onFailure()
    }
}
