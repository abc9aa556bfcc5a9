/*
 * Requests an author's profile for a site and signs the request with an MD5 digest. getURL builds
 * the path from fixed segments plus the site and author id. getMD5 hashes a parallel list that
 * also carries BASE_MD5 and API_KEY. request sends the path, the key and the digest together and
 * maps the result to a Listener that gets the HTTP code and the body's own status separately.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIAuthorResponse
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetAuthorProfileRequest {
    private const val METHOD = "contents"
    private const val FUNCTION = "content"
    private const val GET = "author"

    /**
     * Segments in order are contents, VERSION_SERVICE, author, siteName and authorId.
     * StringUtils.listToString chooses the separator between them.
     */
    internal fun getURL(siteName: String, authorId: String): String {
        val queryBuilder: MutableList<String> = ArrayList()
        queryBuilder.add(METHOD)
        queryBuilder.add(ApiClientManager.VERSION_SERVICE)
        queryBuilder.add(GET)
        queryBuilder.add(siteName)
        queryBuilder.add(authorId)
        return StringUtils.listToString(queryBuilder)
    }

    /**
     * The first element is one dotted string, BASE_MD5.contents.VERSION_SERVICE.content. It is
     * followed by author, siteName, authorId and API_KEY, all joined with
     * StringUtils.characterBetweenText. Reordering or changing any element changes the digest sent
     * as the signature.
     */
    internal fun getMD5(siteName: String, authorId: String): String {
        val preMd5: MutableList<String> = ArrayList()
        preMd5.add(ApiClientManager.BASE_MD5 + "." + METHOD + "." + ApiClientManager.VERSION_SERVICE + "." + FUNCTION)
        preMd5.add(GET)
        preMd5.add(siteName)
        preMd5.add(authorId)
        preMd5.add(ApiClientManager.API_KEY)
        val result = StreamSupport.stream(preMd5).collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(result!!)
    }

    @JvmStatic
    fun request(siteName: String, authorId: String, listener: Listener): Call<*> {
        val md5 = getMD5(siteName, authorId)
        val fullUrl: String = API.setSecureApiUrl(getURL(siteName, authorId))
        Log.d("GetAuthorProfileRequest", "author profile url: $fullUrl")
        val call: Call<APIAuthorResponse> = ApiClientManager.apiService.getAuthorProfile(fullUrl, ApiClientManager.API_KEY, md5)
        call.enqueue(object : Callback<APIAuthorResponse> {
            override fun onResponse(call: Call<APIAuthorResponse>, response: Response<APIAuthorResponse>) {
                // A successful HTTP response is split again by isAPISuccess on the body. Both
                // branches pass the body's status code, but only an API-level success passes the
                // body itself.
                if (API.isResponseSuccess(response)) {
                    if (API.isAPISuccess(response.body()!!)) {
                        listener.onSuccess(response.code(), response.body()!!.status.getStatusCode(),
                            response.body())
                    } else {
                        listener.onSuccess(response.code(), response.body()!!.status.getStatusCode(),
                            null)
                    }
                } else {
                    // When the HTTP status is not successful, no body status is read, so 0 stands
                    // in for statusFromAPI.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<APIAuthorResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    /**
     * statusCode is the HTTP code. statusFromAPI is the status inside the body, or 0 when the HTTP
     * call was not successful.
     */
    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIAuthorResponse?)
        fun onFailure()
    }
}
