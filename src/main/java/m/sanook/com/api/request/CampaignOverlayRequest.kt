/*
 * Fetches a static campaign overlay settings JSON for the given date. The setting goes to a
 * Listener after toResult() is called on it. Enqueueing is wrapped in try/catch, so an exception
 * thrown while enqueueing is reported through onFailure rather than propagating.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APICampaignOverlayResponse
import m.sanook.com.model.BaseAPICampaignOverlayResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CampaignOverlayRequest {
    private const val URL = "/static/json/setting-campaign-v1.json"

    @JvmStatic
    fun request(date: String?, listener: CampaignOverlayRequest.Listener): Call<*> {
        val call: Call<BaseAPICampaignOverlayResponse> = ApiClientManager.getMBService().getData(
            URL, date
        )
        try {
            call.enqueue(object : Callback<BaseAPICampaignOverlayResponse> {
                override fun onResponse(
                    call: Call<BaseAPICampaignOverlayResponse>,
                    response: Response<BaseAPICampaignOverlayResponse>
                ) {
                    Log.d("CampaignOverlayRequest", "url: " + call.request().url())
                    if (API.isResponseSuccess(response)) {
                        if (response.body() != null) {
                            val setting = response.body()!!.setting
                            // A null setting skips toResult(). A null body or null setting still
                            // counts as success, so onSuccess may receive null here.
                            setting?.toResult()
                            listener.onSuccess(response.code(), response.body()!!.setting)
                        } else {
                            listener.onSuccess(response.code(), null)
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
        } catch (e: Exception) {
            // This branch calls onFailure synchronously on the calling thread, and the Call is
            // still returned afterwards.
            listener.onFailure()
        }
        return call
    }

    interface Listener {
        fun onSuccess(statusCode: Int, response: APICampaignOverlayResponse?)
        fun onFailure()
    }
}
