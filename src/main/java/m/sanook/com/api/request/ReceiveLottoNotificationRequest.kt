/*
 * Asks the MB service to set a lotto notification for a device uuid and a lotto date, both passed
 * on as nullable strings. Success needs an HTTP success status, a body and an errorCode of 0, and
 * the body is then handed to onSuccess. Every other outcome goes to onFailure, except a cancelled
 * call, which gets no callback. The call is enqueued and returned so the caller can cancel it.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.LottoNotificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ReceiveLottoNotificationRequest {

    private const val SUB_URL = "notification/set_lotto/"

    @JvmStatic
    fun request(uuid: String?, lottoDate: String?, listener: ReceiveLottoListener): Call<*> {

        val call = ApiClientManager.getMBService().receiveLottoNotification(SUB_URL, uuid, lottoDate)
        return call.also {
            it.enqueue(object : Callback<LottoNotificationResponse> {
                override fun onResponse(call: Call<LottoNotificationResponse>, response: Response<LottoNotificationResponse>
                ) {
                    if (API.isResponseSuccess(response) && response.body() != null) {
                        // For example, HTTP 200 with errorCode 3 goes to onFailure, and the error
                        // code is not passed on.
                        if (response.body()!!.errorCode == 0) {

                            listener.onSuccess(response.code(), response.body())
                        } else {
                            listener.onFailure()
                        }
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<LottoNotificationResponse>, t: Throwable) {
                    // A cancelled call stays silent, so a caller that cancels does not see this as
                    // a failure.
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        }
    }

    /**
     * lottoNotificationResponse is the body already checked to have errorCode 0, and responseCode
     * is its HTTP status.
     */
    interface ReceiveLottoListener {
        fun onSuccess(responseCode: Int, lottoNotificationResponse: LottoNotificationResponse?)
        fun onFailure()
    }

}
