/*
 * Asks /v1/check_update/ whether this device and app version need an update, passing the date as a
 * second argument. The result goes to a Listener. Enqueueing is wrapped so that an exception is
 * reported through onFailure instead of escaping request().
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIForceUpdateResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ForceUpdateRequest {
    private const val URL = "/v1/check_update/"

    @JvmStatic
    fun request(
        uuid: String,
        appVersion: String,
        date: String?,
        listener: Listener
    ): Call<*> {
        // Segments are joined without encoding. For example, uuid "abc" and appVersion "5.2" give
        // "/v1/check_update/abc/5.2".
        val url = "$URL$uuid/$appVersion"
        val call: Call<APIForceUpdateResponse> = ApiClientManager.getMBService().getForceUpdateJsonData(
            url,
            date
        )
        try {
            call.enqueue(object : Callback<APIForceUpdateResponse> {
                override fun onResponse(
                    call: Call<APIForceUpdateResponse>,
                    response: Response<APIForceUpdateResponse>
                ) {
                    // Here a non-success status goes to onFailure, so onSuccess only runs for
                    // successful responses. The body is still typed nullable.
                    if (API.isResponseSuccess(response)) {
                        listener.onSuccess(response.code(), response.body())
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onFailure(
                    call: Call<APIForceUpdateResponse>,
                    t: Throwable
                ) {
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        } catch (e: Exception) {
            // An exception from enqueue calls onFailure on the caller's thread, and the unsent
            // Call is still returned.
            listener.onFailure()
        }
        return call
    }

    interface Listener {
        fun onSuccess(statusCode: Int, response: APIForceUpdateResponse?)
        fun onFailure()
    }
}
