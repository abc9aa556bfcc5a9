/*
 * Queries a fixed campaign path on the service from ApiClientManager.getSnotiDev with a UUID and
 * reports the outcome to a Listener. The call is enqueued and returned right away so the caller
 * can cancel it.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIReffererStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object GetReffererStatusRequest {
    private const val URL = "campaign/check_prize/"

    interface Listener {
        fun onSuccess(statusCode: Int, reffererStatus: APIReffererStatus?)
        fun onFailure()
    }

    @JvmStatic
    fun request(uuid: String?, listener: Listener): Call<*> {
        val call = ApiClientManager
            .getSnotiDev()
            .getReffererStatus(URL, uuid)
        call.enqueue(object : Callback<APIReffererStatus?> {
            override fun onResponse(
                call: Call<APIReffererStatus?>,
                response: Response<APIReffererStatus?>
            ) {
                // Every HTTP response reaches onSuccess with its status code; the body is passed
                // only when API.isResponseSuccess accepts it, and null otherwise.
                if (API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(call: Call<APIReffererStatus?>, t: Throwable) {
                // A cancelled call reports nothing, so cancelling the returned Call silences
                // onFailure.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }


}
