/*
 * Fetches the campaign configuration asynchronously and reports the outcome through a listener.
 * The returned Call lets the caller cancel the request, and a cancelled call reports nothing.
 */
package m.sanook.com.api.request

import kotlin.jvm.JvmStatic
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.CampaignDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetCampaignConfigRequest {

    @JvmStatic
    fun request(listener: CampaignConfigListener): Call<*> {
        val call = ApiClientManager.getMBService().getCampaignConfig("/campaign/config/get/")
        call.enqueue(object : Callback<CampaignDataResponse> {
            override fun onResponse(call: Call<CampaignDataResponse>, response: Response<CampaignDataResponse>) {
                // Success needs both the response check and a non-null body, so an empty body is
                // reported as a plain failure.
                if (API.isResponseSuccess(response) && response.body() != null) {
                    listener.onSuccess(response.code(), response.body()!!)
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure(call: Call<CampaignDataResponse>, t: Throwable) {
                // Cancelling the call also ends in onFailure. This check keeps a caller that
                // cancelled from being told of a failure.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }

        })

        return call
    }

    interface CampaignConfigListener {
        fun onSuccess(responseCode: Int, campaignDataResponse: CampaignDataResponse)
        fun onFailure()
    }
}
