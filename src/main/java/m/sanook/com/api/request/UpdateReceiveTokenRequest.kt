/*
 * Updates the current device's receive setting on the notification service without any listener.
 * The uuid is taken from DeviceUtils rather than passed in, so callers supply only the receive
 * value.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UpdateReceiveTokenRequest {

    @JvmStatic
    fun request(receive: String?): Call<*> {

        val call = ApiClientManager.getMBService().updateReceiveToken("notification/set_receive/", DeviceUtils.getUuid(), receive)

        call.enqueue(object : Callback<BaseAPIListResponse> {
            // Every response, HTTP errors included, only logs the fixed path. Transport failures
            // below are dropped without a log, so callers get no feedback either way.
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                Log.e("UpdateReceiveTokenReq", "url" + "notification/set_receive/")
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {

            }
        })

        return call
    }
}
