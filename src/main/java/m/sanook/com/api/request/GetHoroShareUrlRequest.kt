/*
 * Fetches a share URL as plain text, using a base string resource followed by a caller-supplied
 * query string. It calls OkHttp directly rather than the Retrofit services, and the returned Call
 * lets the caller cancel it.
 */
package m.sanook.com.api.request

import java.io.IOException
import m.sanook.com.R
import m.sanook.com.utility.ResourceUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object GetHoroShareUrlRequest {

    interface Listener {
        fun onSuccess(url: String)

        fun onFailure()
    }

    @JvmStatic
    fun request(querySting: String, listener: Listener): Call? {
        // A new client is built on every request, so no connection pool or settings are shared
        // with other calls.
        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
                .url(ResourceUtils.getString(R.string.URL_SHARE_WEBVIEW) + querySting)
                .build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            // Unlike the Retrofit-based requests, this has no cancellation check, so a cancelled
            // call also reaches listener.onFailure.
            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is closed and reported through onFailure.
                if (response.isSuccessful) {
                    // The whole body text is taken as the URL, and string() reads and closes the
                    // body. OkHttp runs these callbacks on a background thread, so listeners must
                    // switch threads for UI work.
                    val url = response.body()!!.string()
                    listener.onSuccess(url)
                } else {
                    response.close()
                    listener.onFailure()
                }
            }
        })
        return call
    }
}
