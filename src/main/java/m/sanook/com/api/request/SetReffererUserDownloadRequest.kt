/*
 * Posts a uuid and referrer id to the campaign user-download path on the getSnotiDev service. The
 * response's raw String body is handed to Listener.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SetReffererUserDownloadRequest {

    private const val URL = "campaign/set_user_download/"

    @JvmStatic
    fun request(uuid: String?, reffererId: String?, listener: Listener): Call<*> {

        val call = ApiClientManager.getSnotiDev().setUserDownload(URL, uuid, reffererId)

        call.enqueue(object : Callback<String> {

            override fun onResponse(call: Call<String>, response: Response<String>) {
                if(API.isResponseSuccess(response)) {
                    // The body is passed on as the service returned it, with no parsing. On a
                    // non-success status onSuccess still runs, with null in place of the body.
                    listener.onSuccess(response.code(), response.body())
                }else{
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                if(!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })

        return call
    }

    interface Listener {

        fun onSuccess(statusCode: Int, reffererStatus: String?)
        fun onFailure()
    }
}
