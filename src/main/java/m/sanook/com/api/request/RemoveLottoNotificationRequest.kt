/*
 * Sends a request to the lotto-notification removal path for a device uuid and lotto round, and
 * reports the outcome through the given listener. The call is enqueued at once, so the listener
 * fires later on completion. The returned Call lets the caller cancel it, and a cancelled call
 * triggers no listener method.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.LottoNotificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RemoveLottoNotificationRequest {

    private const val SUB_URL = "notification/remove_lotto/"

    @JvmStatic
    fun request(uuid: String?, lottoRound: String?, listener: ReceiveLottoNotificationRequest.ReceiveLottoListener): Call<*> {

        val call = ApiClientManager.getMBService().receiveLottoNotification(SUB_URL, uuid, lottoRound)

        call.enqueue(object : Callback<LottoNotificationResponse> {

            override fun onResponse(call: Call<LottoNotificationResponse>, response: Response<LottoNotificationResponse>) {
                // Success needs all three checks: API.isResponseSuccess passing, a non-null body,
                // and errorCode 0 in that body. For example, a response whose body carries
                // errorCode 1 goes to onFailure.
                if (API.isResponseSuccess(response) && response.body() != null && response.body()!!.errorCode == 0) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure(call: Call<LottoNotificationResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })

        return call
    }

    interface RemoveLottoListener {

        fun onSuccess(responseCode: Int, trendingResponse: LottoNotificationResponse?)

        fun onFailure()

    }
}
