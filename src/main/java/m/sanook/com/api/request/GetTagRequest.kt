/*
 * Builds, signs and sends a request for content under a tag, and reports the result to a Listener.
 * getURL makes the path from fixed segments, the category model's type, site, channel and category
 * ids, the keyword and the limit. getMD5 hashes the same values, after a prefix and followed by
 * the API key, into a signature that is sent with the call. request puts both together, enqueues
 * the Retrofit call and returns it so the caller can cancel it.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetTagRequest {
    private const val METHOD = "contents"
    private const val FUNCTION = "tag"

    /**
     * Segment order matters: getMD5 hashes these same values in this order, so a segment added or
     * moved here must change there too or the signature stops matching the path.
     */
    internal fun getURL(
        searchModel: CategoryModel,
        keyword: String,
        limit: String
    ): String {
        val listUrl = ArrayList<String>()
        listUrl.add(METHOD)
        listUrl.add(ApiClientManager.VERSION_SERVICE)
        listUrl.add(FUNCTION)
        listUrl.add(searchModel.type)
        listUrl.add(searchModel.siteName)
        listUrl.add(searchModel.channelId)
        listUrl.add(searchModel.catId)
        listUrl.add(keyword)
        listUrl.add(limit)

        return StringUtils.listToString(listUrl)
    }

    // Request signature: the request path parts and the API key, joined and hashed
    internal fun getMD5(searchModel: CategoryModel, keyword: String, limit: String): String {
        val listUrl = ArrayList<String>()
        // The first hashed part joins the base, method, version and function with dots into one
        // string, while getURL adds them as separate segments.
        listUrl.add("${ApiClientManager.BASE_MD5}.$METHOD.${ApiClientManager.VERSION_SERVICE}.$FUNCTION")
        listUrl.add(searchModel.type)
        listUrl.add(searchModel.siteName)
        listUrl.add(searchModel.channelId)
        listUrl.add(searchModel.catId)
        listUrl.add(keyword)
        listUrl.add(limit)
        // The API key goes last, so it is part of the hash but never part of the path.
        listUrl.add(ApiClientManager.API_KEY)

        val stringMD5 = StreamSupport.stream(listUrl).collect(Collectors.joining(StringUtils.characterBetweenText))

        return EncryptUtils.generateMD5(stringMD5!!)
    }

    @JvmStatic
    fun request(
        searchModel: CategoryModel,
        keyword: String,
        startPoint: String?,
        limit: String,
        listener: Listener
    ): Call<*> {

        val md5 = getMD5(searchModel, keyword, limit)
        // The hash is computed from the path values only, so the custom query added after "?" is
        // not covered by the signature.
        val url = API.setSecureApiUrl("${getURL(searchModel, keyword, limit)}?${searchModel.customQuery}")
        Log.d("GetTagRequest", "tag url: $url")

        val call = ApiClientManager.apiService.getSearchContent(
            url,
            ApiClientManager.API_KEY,
            md5,
            startPoint
        )

        // Each request stores the keyword on the shared UserLocal instance before any response
        // comes back.
        UserLocal.getInstance().keyword = keyword

        return call.also {
            it.enqueue(object : Callback<BaseAPIListResponse> {
                override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                    if (!API.isResponseSuccess(response)) {
                        // A non-success HTTP status still goes to onSuccess, with API status 0 and
                        // no list, so callers must check both codes rather than wait for
                        // onFailure.
                        listener.onSuccess(response.code(),0,null)
                    } else {
                        if (response.body() != null) {
                            if (API.isAPISuccess(response.body()!!)) {
                                // toResult is called with ContentDataModel before the result is
                                // cast to APIListResponse<ContentDataModel>; its return value is
                                // not used.
                                response.body()!!.result.toResult(ContentDataModel::class.java)
                                listener.onSuccess(
                                    response.code(),
                                    response.body()!!.status.statusCode,
                                    response.body()!!.result as APIListResponse<ContentDataModel>?
                                )
                            } else {
                                // The body arrived but its API status is not success, so the
                                // server's status code is passed on with a null list.
                                listener.onSuccess(response.code(), response.body()!!.status.statusCode,null)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                    // A call the caller cancelled gets no callback at all.
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        }
    }

    /**
     * statusFromAPI is 0 when the HTTP status failed, and response is null whenever either the
     * HTTP or the API check fails.
     */
    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?)
        fun onFailure()
    }

}
