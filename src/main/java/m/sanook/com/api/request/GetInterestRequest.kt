/*
 * Loads top content for one interest through ApiClientManager.uatMBService, without a hash or key,
 * and returns the call so it can be cancelled. Each kind of failure goes to
 * TrendingListener.onFailure: an HTTP error, a missing body, a failed API status, or a transport
 * error on a call that was not cancelled. onSuccess only ever receives a converted list.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.ContentDataModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetInterestRequest {

    private const val TAG = "GetInterestRequest"

    @JvmStatic
    fun request(interest : String, listener: TrendingListener): Call<*> {
        val SUB_URL = "salpha/prik/topcontent/"
        // For interest "food" the path becomes salpha/prik/topcontent/food/, and a fixed count of
        // 25 is passed with it.
        val url = SUB_URL+interest+"/"
        val app = ApiClientManager.uatMBService.getInterest(url, 25)
        app.enqueue(object : Callback<BaseAPIListResponse> {
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {

                // This is logged inside the callback, so it appears only once a response arrives.
                Log.d(TAG, "interest url: " + call.request().url())
                if (!API.isResponseSuccess(response) || response.body() == null) {
                    listener.onFailure()
                    return
                }

                if (!API.isResponseSuccess(response)) {
                    listener.onFailure()
                    return
                }

                response.body()?.let {
                    if (API.isAPISuccess(it)) {
                        // Items are converted to ContentDataModel first, because the loop below
                        // casts each element to that type before calling replaceEntryId.
                        it.result.toResult(ContentDataModel::class.java)
                        StreamSupport.stream(it.result.list).forEach { t ->
                            (t as ContentDataModel).replaceEntryId()
                        }
                        // The listener receives the same result object, with its entries already
                        // changed in place.
                        listener.onSuccess(response.code(), it.result as APIListResponse<ContentDataModel>?)
                    } else {
                        listener.onFailure()
                    }
                }
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return app
    }

    interface TrendingListener {
        fun onSuccess(responseCode: Int, response: APIListResponse<ContentDataModel>?)

        fun onFailure()
    }
}
