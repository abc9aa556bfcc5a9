/*
 * Requests lottery results for a date, signs the path with a hash, and returns the converted
 * result through a Listener. getURL and getMD5 are built from the same date. start and limit
 * travel only as separate arguments to getLotto and are covered by neither. The callback maps HTTP
 * failure, API failure and success to onSuccess with differing status and result values. Transport
 * errors go to onFailure unless the call was cancelled.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APILottoResponse
import m.sanook.com.model.BaseAPILottoResponse
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetLottoRequest {

    private const val FUNCTION = "lotto"
    private const val METHOD = "contents"
    /**
     * This is the only public constant here, so callers outside the object can reference it.
     */
    const val DATE_LATEST = "latest"

    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APILottoResponse?)
        fun onFailure()
    }

    /**
     * For date "latest" the segments are contents, VERSION_SERVICE, lotto, latest.
     */
    internal fun getURL(date: String): String {
        val param: MutableList<String> = ArrayList()
        param.add(METHOD)
        param.add(ApiClientManager.VERSION_SERVICE)
        param.add(FUNCTION)
        param.add(date)
        return StringUtils.listToString(param)
    }

    internal fun getMD5(date: String): String {
        val param: MutableList<String> = ArrayList()
        // The hash input uses the dot-joined service name, then date, then API_KEY last, and must
        // be kept in step with getURL.
        param.add(ApiClientManager.BASE_MD5 + "." + METHOD + "." + ApiClientManager.VERSION_SERVICE + "." + FUNCTION)
        param.add(date)
        param.add(ApiClientManager.API_KEY)
        val csv = StreamSupport.stream(param).collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(csv)
    }

    @JvmStatic
    fun request(date: String, start: String?, limit: String, listener: Listener): Call<*> {
        val md5 = getMD5(date)
        val requestURL = API.setSecureApiUrl(getURL(date))
        Log.d("GetLottoRequest", "lotto url: $requestURL")

        val lotto = ApiClientManager.apiService.getLotto(requestURL, start, limit, ApiClientManager.API_KEY, md5)
        lotto.enqueue(object : Callback<BaseAPILottoResponse> {
            override fun onResponse(call: Call<BaseAPILottoResponse>, response: Response<BaseAPILottoResponse>) {
                if (API.isResponseSuccess(response)) {
                    response.body()?.let {
                        if (API.isAPISuccess(it)) {
                            // The result is converted before the listener receives it.
                            it.result!!.toResult()
                            listener.onSuccess(response.code(), it.status.statusCode, it.result)
                        } else {
                            listener.onSuccess(response.code(), it.status.statusCode, null)
                        }
                    }
                } else {
                    // On an HTTP error the API status is 0 and the result is null. A null body on
                    // a successful response sends no callback.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPILottoResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }

        })
        return lotto
    }

}
