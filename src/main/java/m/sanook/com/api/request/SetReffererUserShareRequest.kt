/*
 * Sends a uuid and referrer id to the campaign user-share path and delivers the parsed
 * APIReffererStatus to Listener. It follows the same flow as the user-download request but has a
 * typed body.
 */
package m.sanook.com.api.request

import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIReffererStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SetReffererUserShareRequest {

    private const val URL = "campaign/set_user_share/"

    @JvmStatic
    fun request(uuid: String?, reffererId: String?, listener: Listener): Call<*> {

        val call = ApiClientManager.getSnotiDev().setReferrerId(URL, uuid, reffererId)

        call.enqueue(object : Callback<APIReffererStatus> {

            override fun onResponse(call: Call<APIReffererStatus>, response: Response<APIReffererStatus>) {
                // Whether the share was accepted must be read from the status code or the
                // APIReffererStatus fields. Non-success responses also arrive through onSuccess,
                // with a null body.
                if(API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                }else{
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(call: Call<APIReffererStatus>, t: Throwable) {
                if(!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })

        return call
    }

    interface Listener {

        fun onSuccess(statusCode: Int, reffererStatus: APIReffererStatus?)
        fun onFailure()
    }
}
