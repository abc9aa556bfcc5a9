/*
 * Requests gold price data for a date and limit, signs it with a hash of the same values, and
 * hands the converted result to a Listener. getURL and getMD5 both wrap date in FORMAT_DATE, so
 * the path and the hash input use the same text. start is sent only as a separate argument to
 * getGold and appears in neither. request checks HTTP success and then the API status, reporting
 * through onSuccess with a status code and a possibly null result. Transport errors go to
 * onFailure unless the call was cancelled.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIGoldResponse
import m.sanook.com.model.BaseAPIGoldResponse
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetGoldRequest {

    /**
     * This is a template whose %s receives date; String.format writes a null date as the text
     * null.
     */
    private const val FORMAT_DATE = "2001-07-02:%s"
    private const val GET = "get"
    private const val METHOD = "contents"
    private const val FUNCTION = "money"
    private const val SUB_FUNCTION = "gold"

    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIGoldResponse?)
        fun onFailure()
    }

    /**
     * The path order is contents, VERSION_SERVICE, money, gold, get, the formatted date, then
     * limit.
     */
    internal fun getURL(date: String?, limit: String): String {
        val param: MutableList<String> = ArrayList()
        param.add(METHOD)
        param.add(ApiClientManager.VERSION_SERVICE)
        param.add(FUNCTION)
        param.add(SUB_FUNCTION)
        param.add(GET)
        val dateEncode = String.format(FORMAT_DATE, date)
        param.add(dateEncode)
        param.add(limit)
        return StringUtils.listToString(param)
    }

    internal fun getMD5(date: String?, limit: String): String {
        val param: MutableList<String> = ArrayList()
        // The service parts are dot-joined into one element, while getURL keeps them as separate
        // segments. The remaining items follow getURL's order with API_KEY appended, so the two
        // methods must be changed together.
        param.add(ApiClientManager.BASE_MD5 + "." + METHOD + "." + ApiClientManager.VERSION_SERVICE + "." + FUNCTION + "." + SUB_FUNCTION)
        param.add(GET)
        val dateEncode = String.format(FORMAT_DATE, date)
        param.add(dateEncode)
        param.add(limit)
        param.add(ApiClientManager.API_KEY)
        val csv = StreamSupport.stream(param).collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(csv)
    }

    @JvmStatic
    fun request(start: String?, date: String?, limit: String, listener: Listener): Call<*> {
        val md5 = getMD5(date, limit)
        val requestURL = API.setSecureApiUrl(getURL(date, limit))
        Log.d("GetGoldRequest", "gold url: $requestURL")

        // start is passed here but is part of neither the path nor the hash input.
        val gold = ApiClientManager.apiService.getGold(requestURL, start, ApiClientManager.API_KEY, md5)
        gold.enqueue(object : Callback<BaseAPIGoldResponse> {
            override fun onResponse(call: Call<BaseAPIGoldResponse>, response: Response<BaseAPIGoldResponse>) {
                if (API.isResponseSuccess(response)) {
                    response.body()?.let {
                        if (API.isAPISuccess(it)) {
                            // toResult runs on the result before it is handed to the listener, so
                            // listeners see the converted form.
                            it.result!!.toResult()
                            listener.onSuccess(response.code(), it.status.statusCode, it.result)
                        } else {
                            listener.onSuccess(response.code(), it.status.statusCode, null)
                        }
                    }
                } else {
                    // On an HTTP error the API status is 0 and the result is null. A null body on
                    // a successful response triggers no callback.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIGoldResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }

        })
        return gold
    }

}
