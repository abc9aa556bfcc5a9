/*
 * Builds and sends a signed request for oil data, then hands the parsed result to a Listener.
 * getURL and getMD5 are built from the same path parts, date string and limit. request passes the
 * path through API.setSecureApiUrl and sends the hash, the API key and start with it. The response
 * is checked twice: first the HTTP status, then the API's own status inside the body.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIOilResponse
import m.sanook.com.model.BaseAPIOilResponse
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetOilRequest {
    private const val METHOD = "contents"
    private const val FUNCTION = "money"
    private const val SUB_FUNCTION = "oil"
    private const val GET = "get"

    /**
     * The date argument fills the %s slot, and String.format writes a null date as the text null.
     */
    private const val FORMAT_DATE = "1999-01-07:%s"

    internal fun getURL(date: String?, limit: String): String{
        val url = ArrayList<String>()
        url.add(METHOD)
        url.add(ApiClientManager.VERSION_SERVICE)
        url.add(FUNCTION)
        url.add(SUB_FUNCTION)
        url.add(GET)
        url.add(String.format(FORMAT_DATE, date))
        url.add(limit)

        return StringUtils.listToString(url)
    }

    // Signature hash over the request path parts and the API key
    internal fun getMD5(date: String?, limit: String): String {
        // The base and the fixed path segments are folded into one dotted string, while the other
        // parts are joined with StringUtils.characterBetweenText. Any change to the segments in
        // getURL has to be mirrored here, or the hash and the path will no longer describe the
        // same request.
        val md5s = ArrayList<String>()
        md5s.add("${ApiClientManager.BASE_MD5}.$METHOD.${ApiClientManager.VERSION_SERVICE}.$FUNCTION.$SUB_FUNCTION")
        md5s.add(GET)
        md5s.add(String.format(FORMAT_DATE, date))
        md5s.add(limit)
        // The API key is hashed last but never appears in the path from getURL; it is sent as its
        // own parameter.
        md5s.add(ApiClientManager.API_KEY)
        val md5 = StreamSupport.stream<String>(md5s)
            .collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(md5)
    }

    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIOilResponse?)
        fun onFailure()
    }

    @JvmStatic
    fun request(start: String?, date: String?, limit: String, listener: Listener): Call<*> {
        val md5 = getMD5(date, limit)
        val url = API.setSecureApiUrl(getURL(date, limit))
        Log.d("GetOilRequest", "oil url: $url")

        val call = ApiClientManager
            .apiService
            .getOil(url, start, ApiClientManager.API_KEY, md5)

        call.enqueue(object : Callback<BaseAPIOilResponse?> {
            override fun onResponse(
                call: Call<BaseAPIOilResponse?>,
                response: Response<BaseAPIOilResponse?>
            ) {
                // statusFromAPI is the body's status code when a body is present, or 0 when the
                // HTTP status itself failed.
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        val body = response.body()
                        if (body != null && API.isAPISuccess(body)) {
                            // The result is run through toResult before the listener receives it.
                            body.result!!.toResult()
                            listener.onSuccess(response.code(), body.status.statusCode, body.result)

                        } else {
                            listener.onSuccess(response.code(), body!!.status.statusCode, null)

                        }
                    }
                } else {
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(
                call: Call<BaseAPIOilResponse?>,
                t: Throwable
            ) {
                // Cancelled calls stay silent, so cancelling the returned Call suppresses
                // onFailure.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }
}
