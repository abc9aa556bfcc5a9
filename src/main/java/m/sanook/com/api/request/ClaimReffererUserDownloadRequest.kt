package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.ClaimReffererCodeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the device uuid to campaign/claim_download/ through the getSnotiDev client and reports the
 * parsed ClaimReffererCodeResponse to a Listener. Only the path separates it from
 * ClaimReffererAvailablePrizeRequest.
 */
object ClaimReffererUserDownloadRequest {
    private const val URL = "campaign/claim_download/"

    @JvmStatic
    fun request(uuid: String?, listener: Listener): Call<*> {
        val call: Call<ClaimReffererCodeResponse> = ApiClientManager.getSnotiDev().claimReffererUserDownload(URL, uuid)
        call.enqueue(object : Callback<ClaimReffererCodeResponse> {
            override fun onResponse(
                call: Call<ClaimReffererCodeResponse>,
                response: Response<ClaimReffererCodeResponse>
            ) {
                // onSuccess is called for every response that arrives. A null argument means the
                // HTTP status was not successful, and statusCode tells the two cases apart.
                if (API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(
                call: Call<ClaimReffererCodeResponse>,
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
        fun onSuccess(statusCode: Int, claimReffererCodeResponse: ClaimReffererCodeResponse?)
        fun onFailure()
    }
}
