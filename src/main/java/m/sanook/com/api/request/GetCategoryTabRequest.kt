/*
 * Requests the category tab configuration for this device, building the path from "config/", the
 * device UUID and a fixed "/9.0" segment. Every delivered HTTP response goes to onSuccess with the
 * HTTP code, the API status, a version string and the body. The body is included only when the API
 * reports success. onFailure is kept for transport errors on calls that were not cancelled.
 */
package m.sanook.com.api.request

import android.util.Log
import kotlin.jvm.JvmStatic
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.BaseAPICategoryResponse
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetCategoryTabRequest {

    private const val URL = "config/"

    @JvmStatic
    fun request(listener: Listener): Call<*> {
        val call = ApiClientManager.getMBService().getCategoryTab(URL + DeviceUtils.getUuid() + "/9.0")
        call.enqueue(object : Callback<BaseAPICategoryResponse> {
            override fun onResponse(call: Call<BaseAPICategoryResponse>, response: Response<BaseAPICategoryResponse>) {
                Log.d("GetCategoryTabRequest", "url: ${call.request().url()}")
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        // On API success the body is converted with toResult() before it is handed
                        // over, and its version must be present because of the !! assertion. The
                        // other branches pass 0 for the API status when there is no body, and ""
                        // for a missing version.
                        if (API.isAPISuccess(response.body()!!)) {
                            response.body()!!.toResult()
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, response.body()!!.status.version!!, response.body()!!)
                        } else {
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, response.body()!!.status.version ?: "", null)
                        }
                    } else {
                        listener.onSuccess(response.code(), 0, "", null)
                    }
                } else {
                    listener.onSuccess(response.code(), 0, "", null)
                }
            }

            override fun onFailure(call: Call<BaseAPICategoryResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })

        return call
    }

    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, version: String, response: BaseAPICategoryResponse?)
        fun onFailure()
    }
}
