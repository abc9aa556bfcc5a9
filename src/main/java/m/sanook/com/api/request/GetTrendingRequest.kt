/*
 * Fetches trending data from uatMBService at a fixed path and reports it to a TrendingListener.
 * Unlike the signed content requests, it sends no key or hash. The call is enqueued and returned
 * so the caller can cancel it, and a cancelled call triggers no callback.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.BaseAPTrendingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetTrendingRequest {

    private const val SUB_URL = "/trending/get/"

    @JvmStatic
    fun request(listener: TrendingListener): Call<*> {

        val call = ApiClientManager.uatMBService.getTrending(SUB_URL)

        return call.also {
            it.enqueue(object : Callback<BaseAPTrendingResponse> {
                override fun onResponse(
                    call: Call<BaseAPTrendingResponse>,
                    response: Response<BaseAPTrendingResponse>
                ) {
                    // Logs the full request URL at error level on every response, whether it
                    // succeeded or not.
                    Log.e("GetTrendingRequest", "url: ${call.request().url()}")

                    if (API.isResponseSuccess(response) && response.body() != null) {
                        // A result of 0 is the only success value: a body with any other result, a
                        // non-success HTTP status or a missing body all go to onFailure, without
                        // any code.
                        if (response.body()!!.result == 0) {

                            listener.onSuccess(response.code(), response.body())
                        } else {
                            listener.onFailure()
                        }
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(call: Call<BaseAPTrendingResponse>, t: Throwable) {
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        }

    }

    /**
     * responseCode is the HTTP status, and the body passed on has already been checked to have a
     * result of 0.
     */
    interface TrendingListener {
        fun onSuccess(responseCode: Int, trendingResponse: BaseAPTrendingResponse?)
        fun onFailure()
    }

}
