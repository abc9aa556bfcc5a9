/*
 * Fetches related recommended content from the contents service asynchronously. request builds a
 * URL path with getURL and an MD5 signature with getMD5 from the same arguments, then enqueues a
 * Retrofit call carrying the API key, the signature, paramEntryID and start, and reports the
 * outcome through Listener. Both helpers must receive the same argument values, because the
 * signature covers the same segments the path carries. The returned Call lets the caller cancel,
 * and a cancelled call does not reach onFailure.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetRelatedRecommendRequest {

    private const val METHOD = "contents"

    /**
     * Segments are collected in a fixed order (method, service version, function, type, site,
     * channel, category, limit) and joined by StringUtils.listToString, so reordering them changes
     * the path the server sees.
     */
    internal fun getURL(function: String, type: String, siteName: String, channelId: String, catId: String, limit: Int): String {
        val data: MutableList<String> = arrayListOf()
        data.add(METHOD)
        data.add(ApiClientManager.VERSION_SERVICE)
        data.add(function)
        data.add(type)
        data.add(siteName)
        data.add(channelId)
        data.add(catId)
        // The Int limit is turned into text, e.g. 20 becomes "20", which is the same value added
        // to the signature.
        data.add(limit.toString() + "")

        return StringUtils.listToString(data)
    }

    internal fun getMD5(function: String, type: String, siteName: String, channelId: String, catId: String, limit: Int): String {
        val preSignature: MutableList<String> = arrayListOf()
        // The first signature element joins the base prefix, method, version and function with
        // dots. The other arguments follow in path order with the API key last, and the whole list
        // is joined with characterBetweenText before hashing.
        preSignature.add(ApiClientManager.BASE_MD5 + "." + METHOD + "." + ApiClientManager.VERSION_SERVICE + "." + function)
        preSignature.add(type)
        preSignature.add(siteName)
        preSignature.add(channelId)
        preSignature.add(catId)
        preSignature.add(limit.toString() + "")
        preSignature.add(ApiClientManager.API_KEY)

        val stringPreSignature = StreamSupport.stream(preSignature).collect(Collectors.joining(StringUtils.characterBetweenText))

        return EncryptUtils.generateMD5(stringPreSignature)
    }

    @JvmStatic
    fun request(function: String, type: String, siteName: String, channelId: String, catId: String, limit: Int,
                paramEntryID: String?, start: String?, listener: Listener): Call<*> {
        val md5 = getMD5(function, type, siteName, channelId, catId, limit)
        val contentUrl = API.setSecureApiUrl(getURL(function, type, siteName, channelId, catId, limit))
        Log.d("GetRelatedRecommendReq", "related url: $contentUrl")
        // paramEntryID and start may be null and are passed straight to the service call without
        // being signed.
        val call = ApiClientManager.apiService.getRelatedRecommendContent(contentUrl, ApiClientManager.API_KEY, md5, paramEntryID,
                start)
        call.enqueue(object : Callback<BaseAPIListResponse> {
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                // check response is success code 2xx
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        // check status code
                        if (API.isAPISuccess(response.body()!!)) {
                            // toResult is run on the body's result with ContentDataModel before
                            // that result is cast and handed to the listener.
                            response.body()!!.result.toResult(ContentDataModel::class.java)
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, response.body()!!.result as APIListResponse<BaseContentDataModel<*>>?)
                        } else {
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, null)
                        }
                    }
                } else {
                    // A non-2xx HTTP response reports the HTTP code, 0 as the API status and no
                    // data.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                // Retrofit also reports cancellation through onFailure, so a call cancelled
                // through the returned Call does not notify the listener.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    interface Listener {

        /**
         * statusCode is the HTTP code and statusFromAPI is the body's status, or 0 for non-2xx.
         * response is non-null only when the API reports success.
         */
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<BaseContentDataModel<*>>?)

        fun onFailure()
    }
}
