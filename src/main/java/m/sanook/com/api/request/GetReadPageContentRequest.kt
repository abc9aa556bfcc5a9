/*
 * Fetches a content entry for a site in two variants that share one signed path and hash but send
 * different query parameters. getURL lays out contents, the service version, two fixed segments,
 * the site name and the entry id, and getMD5 hashes the same parts plus the API key.
 * requestReadPageContent sends gLimit with the fixed values 1 and "schema", while
 * requestGapContent sends status instead. Both report through ReadPageContentListener with the
 * HTTP code, the API's own status code and the result when the API call succeeds.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIReadPageContentResponse
import m.sanook.com.model.BaseAPIReadPageContentResponse
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetReadPageContentRequest {
    private const val METHOD = "contents"
    private const val FUNCTION = "content"
    private const val TYPE = "content"

    /**
     * siteName comes before entryId in the path, and getMD5 must keep that same order.
     */
    internal fun getURL(entryId: String, siteName: String): String {
        val url = ArrayList<String>()
        url.add(METHOD)
        url.add(ApiClientManager.VERSION_SERVICE)
        url.add(FUNCTION)
        url.add(TYPE)
        url.add(siteName)
        url.add(entryId)

        return StringUtils.listToString(url)
    }

    // Signature hash over the request path parts and the API key
    internal fun getMD5(entryId: String, siteName: String): String {
        val md5s = ArrayList<String>()
        // BASE_MD5 and the leading segments are joined with dots into a single part, and the
        // remaining parts are joined with StringUtils.characterBetweenText, so the hash input uses
        // two kinds of separator.
        md5s.add("${ApiClientManager.BASE_MD5}.$METHOD.${ApiClientManager.VERSION_SERVICE}.$FUNCTION")
        md5s.add(TYPE)
        md5s.add(siteName)
        md5s.add(entryId)
        // The API key is hashed last but is sent as a separate parameter, not inside the path.
        md5s.add(ApiClientManager.API_KEY)
        val md5 = Collectors.joining(StringUtils.characterBetweenText)
            .let { StreamSupport.stream<String>(md5s).collect(it) }
        return EncryptUtils.generateMD5(md5)
    }

    interface ReadPageContentListener {
        fun onSuccess(
            statusCode: Int,
            statusFromAPI: Int,
            response: APIReadPageContentResponse?
        )

        fun onFailure()
    }

    fun requestReadPageContent(
        entryId: String,
        siteName: String,
        gLimit: String?,
        listener: ReadPageContentListener
    ): Call<*> {
        val md5 = getMD5(entryId, siteName)
        // The hash covers only the raw parts, not anything API.setSecureApiUrl adds to the path.
        val url: String = getURL(entryId, siteName).let { API.setSecureApiUrl(it) }
        Log.d("GetReadPageContentReq", "content url: $url")
        val call = ApiClientManager
            .apiService
            .getReadPageContent(
                url,
                ApiClientManager.API_KEY,
                md5,
                gLimit,
                1,
                "schema"
            )
        call.enqueue(object : Callback<BaseAPIReadPageContentResponse> {
            override fun onResponse(
                call: Call<BaseAPIReadPageContentResponse>,
                response: Response<BaseAPIReadPageContentResponse>
            ) {
                // On HTTP failure, statusFromAPI is 0 and no result is passed. On an API-level
                // failure, the body's status code is passed, again without a result.
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        val body = response.body()
                        if (body != null && API.isAPISuccess(
                                body
                            )
                        ) {                            listener.onSuccess(response.code(), body.status.statusCode, body.result)

                        } else {
                            listener.onSuccess(response.code(), body!!.status.statusCode, null)

                        }
                    }
                } else {
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(
                call: Call<BaseAPIReadPageContentResponse>,
                t: Throwable
            ) {
                // A cancelled call reports nothing, so cancelling the returned Call suppresses
                // onFailure.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    /**
     * Uses the same path and signature as requestReadPageContent. Only the query differs: status
     * replaces gLimit and the fixed values.
     */
    fun requestGapContent(
        entryId: String,
        siteName: String,
        status: String?,
        listener: ReadPageContentListener
    ): Call<*> {
        val md5 = getMD5(entryId, siteName)
        val url: String = getURL(entryId, siteName).let { API.setSecureApiUrl(it) }
        Log.d("GetReadPageContentReq", "gap content url: $url")
        val call = ApiClientManager
            .apiService
            .getGapContent(
                url, ApiClientManager.API_KEY, md5, status
            )
        call.enqueue(object : Callback<BaseAPIReadPageContentResponse> {
            override fun onResponse(
                call: Call<BaseAPIReadPageContentResponse>,
                response: Response<BaseAPIReadPageContentResponse>
            ) {
                // Result handling matches requestReadPageContent, so listeners see the same
                // conventions for the status code and a null result from both methods.
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        val body = response.body()
                        if (body != null && API.isAPISuccess(
                                body
                            )
                        ) {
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
                call: Call<BaseAPIReadPageContentResponse>,
                t: Throwable
            ) {
                // Cancelling the returned Call suppresses the failure callback.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }
}
