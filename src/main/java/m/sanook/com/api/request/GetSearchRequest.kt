/*
 * Runs a keyword search against the contents service using parameters held in a CategoryModel.
 * request first checks the model and its customQuery. It then signs with getMD5 and builds the
 * path with getURL, both from the same model fields, keyword and limit, and appends customQuery as
 * the query string. It stores the keyword in UserLocal and enqueues the Retrofit call. Results
 * come back through Listener typed to ContentDataModel, while validation failures call onFailure
 * synchronously and return null instead of a Call.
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

object GetSearchRequest {

    private val TAG = GetSearchRequest::class.java.simpleName

    private const val METHOD = "contents"

    internal fun getURL(searchModel: CategoryModel?, keyword: String, limit: String): String {
        val data: MutableList<String> = arrayListOf()
        data.add(METHOD)
        data.add(ApiClientManager.VERSION_SERVICE)

        // With a null model the path holds only method, version, keyword and limit. request never
        // passes null here, but getURL itself allows it.
        if (searchModel != null) {
            data.add(searchModel.function)
            data.add(searchModel.type)
            data.add(searchModel.siteName)
            data.add(searchModel.channelId)
            data.add(searchModel.catId)
        }
        data.add(keyword)
        // limit is already a String here, unlike the Int used by the other requests, and is added
        // as given.
        data.add(limit)

        return StringUtils.listToString(data)
    }

    internal fun getMD5(searchModel: CategoryModel?, keyword: String, limit: String): String {
        var preSignature: MutableList<String> = arrayListOf()
        // The signature is built only when the model and its function are present. Otherwise the
        // empty string is returned and sent as the signature.
        if (searchModel != null && searchModel.function != null) {
            preSignature.add(ApiClientManager.BASE_MD5 + "." + METHOD + "." + ApiClientManager.VERSION_SERVICE + "." + searchModel.function)
            preSignature.add(searchModel.type)
            preSignature.add(searchModel.siteName)
            preSignature.add(searchModel.channelId)
            preSignature.add(searchModel.catId)
            preSignature.add(keyword)
            preSignature.add(limit)
            preSignature.add(ApiClientManager.API_KEY)

            val stringPreSignature = StreamSupport.stream(preSignature).collect(Collectors.joining(StringUtils.characterBetweenText))

            return EncryptUtils.generateMD5(stringPreSignature)
        }
        return ""
    }

    @JvmStatic
    fun request(searchModel: CategoryModel?, keyword: String, startPoint: String?, limit: String, listener: Listener): Call<*>? {
        // Both checks call onFailure before any network work and return null, so callers must
        // handle a null Call.
        if (searchModel == null) {
            Log.e(TAG, "searchModel is null")
            listener.onFailure()
            return null
        }

        if (searchModel.customQuery == null) {
            Log.e(TAG, "searchModel customQuery is null")
            listener.onFailure()
            return null
        }

        val md5 = getMD5(searchModel, keyword, limit)
        Log.e(TAG, "md5: $md5")
        // customQuery follows a "?" after the signed path. For example, a path P and a customQuery
        // of "q=x" give "P?q=x", so the query string is not covered by the signature.
        val contentUrl = API.setSecureApiUrl(getURL(searchModel, keyword, limit) + "?" + searchModel.customQuery)
        Log.d(TAG, "search url: $contentUrl")

        val call = ApiClientManager.apiService.getSearchContent(contentUrl, ApiClientManager.API_KEY, md5, startPoint)

        // The keyword is stored when the call is created, before any response, so it is kept even
        // if the search fails.
        UserLocal.getInstance().keyword = keyword

        call.enqueue(object : Callback<BaseAPIListResponse> {
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                // check response is success code 2xx
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        // check status code
                        if (API.isAPISuccess(response.body()!!)) {
                            // toResult is run with ContentDataModel on the result before the
                            // result is cast to APIListResponse<ContentDataModel>.
                            response.body()!!.result.toResult(ContentDataModel::class.java)
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, response.body()!!.result as APIListResponse<ContentDataModel>?)
                        } else {
                            // A 2xx response whose body reports API failure still goes to
                            // onSuccess, with the body's status and null data.
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, null)
                        }
                    }
                } else {
                    // A non-2xx HTTP response reports its code with 0 as the API status.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                // The error message is logged even for cancelled calls. Only the listener callback
                // is skipped on cancel.
                Log.e(TAG, t.message ?: "")
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    interface Listener {

        /**
         * response is non-null only when both the HTTP code and the API status indicate success.
         */
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?)

        fun onFailure()
    }
}
