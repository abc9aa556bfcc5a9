/*
 * Requests content related to a given entry from the contents service and delivers it
 * asynchronously. request derives a URL path and an MD5 signature from the same arguments,
 * including entryId, then enqueues a Retrofit call that also carries createDate, the API key, the
 * signature, the device UUID and start. requestBlogContent is a shortcut that fixes the function
 * to "relate" and the type to "content,blog". Outcomes reach the caller through Listener, and the
 * returned Call can be cancelled.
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
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetRelatedRequest {

    private const val METHOD = "contents"
    private const val DATA_FUNCTION = "relate"
    /**
     * This comma-separated type is used by requestBlogContent and goes unchanged into one path
     * segment and one signature element.
     */
    private const val TYPE_CONTENT_BLOG = "content,blog"

    /**
     * entryId sits between category and limit here, and getMD5 must keep the same order or the
     * signature will not match the path.
     */
    internal fun getURL(function: String, type: String, siteName: String, channelId: String, catId: String, entryId: String, limit: Int): String {
        val data: MutableList<String> = arrayListOf()
        data.add(METHOD)
        data.add(ApiClientManager.VERSION_SERVICE)
        data.add(function)
        data.add(type)
        data.add(siteName)
        data.add(channelId)
        data.add(catId)
        data.add(entryId)
        data.add(limit.toString() + "")

        return StringUtils.listToString(data)
    }

    internal fun getMD5(function: String, type: String, siteName: String, channelId: String, catId: String, entryId: String, limit: Int): String {
        val preSignature: MutableList<String> = arrayListOf()
        // The prefix element joins base, method, version and function with dots. The remaining
        // values follow in path order, and the API key is appended last before the list is joined
        // and hashed.
        preSignature.add(ApiClientManager.BASE_MD5 + "." + METHOD + "." + ApiClientManager.VERSION_SERVICE + "." + function)
        preSignature.add(type)
        preSignature.add(siteName)
        preSignature.add(channelId)
        preSignature.add(catId)
        preSignature.add(entryId)
        preSignature.add(limit.toString() + "")
        preSignature.add(ApiClientManager.API_KEY)

        val stringPreSignature = StreamSupport.stream(preSignature).collect(Collectors.joining(StringUtils.characterBetweenText))

        return EncryptUtils.generateMD5(stringPreSignature)
    }


    @JvmStatic
    fun request(function: String, type: String, siteName: String, channelId: String, catId: String, createDate: String?,
                entryId: String, limit: Int, start: String?, listener: Listener): Call<*> {
        val md5 = getMD5(function, type, siteName, channelId, catId, entryId, limit)
        val contentUrl = API.setSecureApiUrl(getURL(function, type, siteName, channelId, catId, entryId, limit))
        Log.d("GetRelatedRequest", "related url: $contentUrl")
        val call = ApiClientManager.apiService.getRelateContent(contentUrl, createDate, ApiClientManager.API_KEY, md5,
                DeviceUtils.getUuid(), start)
        call.enqueue(object : Callback<BaseAPIListResponse> {
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                // check response is success code 2xx
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        // check status code
                        if (API.isAPISuccess(response.body()!!)) {
                            // toResult is run with ContentDataModel on the result before it is
                            // cast to the listener's list type.
                            response.body()!!.result.toResult(ContentDataModel::class.java)
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, response.body()!!.result as APIListResponse<BaseContentDataModel<*>>?)
                        } else {
                            // A 2xx response whose body reports API failure still goes to
                            // onSuccess, with the body's status and null data.
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, null)
                        }
                    }
                } else {
                    // A non-2xx HTTP response passes 0 as the API status.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                // Retrofit routes cancellation through onFailure, so this check keeps cancelled
                // calls silent.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    @JvmStatic
    fun requestBlogContent(entryId: String, siteName: String, channelId: String, catId: String,
                           limit: Int, start: String?, createDate: String?, listener: Listener): Call<*> {
        // The argument order differs from request. For example,
        // requestBlogContent("123","s","c","k",10,null,"d",l) becomes
        // request("relate","content,blog","s","c","k","d","123",10,null,l).
        return request(DATA_FUNCTION, TYPE_CONTENT_BLOG, siteName, channelId, catId, createDate, entryId, limit, start, listener)
    }

    interface Listener {

        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<BaseContentDataModel<*>>?)

        fun onFailure()
    }
}
