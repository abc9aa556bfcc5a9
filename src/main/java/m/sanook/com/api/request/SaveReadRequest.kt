/*
 * Records that the current device read one entry on one site by sending a request to the analytics
 * service. The result is only logged, and the caller gets nothing back except the Call itself.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.ApiClientManager
import m.sanook.com.utility.DeviceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * save_user_history/{uuid}/{entry_id}_{sitename}
 * */
object SaveReadRequest {

    private const val SUB_URL = "save_user_history/{uuid}/{entry_id}_{sitename}"
    private const val PARAM_UUID = "{uuid}"
    private const val PARAM_ENTRY_ID = "{entry_id}"
    private const val PARAM_SITE_NAME = "{sitename}"

    @JvmStatic
    fun request(entryId: String?, siteName: String?): Call<*> {
        // Each placeholder is swapped by plain text replacement: uuid abc, entryId 42 and siteName
        // news give save_user_history/abc/42_news. A null entryId or siteName throws at !! before
        // any request is made.
        val url = SUB_URL.replace(PARAM_UUID, DeviceUtils.getUuid()).replace(PARAM_ENTRY_ID, entryId!!).replace(PARAM_SITE_NAME, siteName!!)

        val call = ApiClientManager.analyticService.saveRead(url)

        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                Log.d("SaveReadRequest", "save history url: " + call.request().url())
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.e(SaveReadRequest::class.java.simpleName, "onFailure: " + t.message)
            }
        })

        return call
    }
}
