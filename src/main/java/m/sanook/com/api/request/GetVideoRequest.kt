/*
 * Runs two separate lookups for a video entry. requestVideoContent signs its call: getURL and
 * getMD5 build a path and a hash from fixed segments, the TYPE and SITE_NAME constants and the
 * entry id, and apiService sends both with the API key. requestVastVideoContent uses a separate
 * service with an unsigned path and gives back only the vastPreRollUrl field. Both enqueue their
 * call and return it for cancellation, and neither calls onFailure for a cancelled call.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIVideoContentResponse
import m.sanook.com.model.BaseAPIVideoContentResponse
import m.sanook.com.model.VideoVastContentDataModel
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetVideoRequest {
    private const val METHOD = "contents"
    private const val FUNCTION = "content"

    /**
     * For entry "123" the segments are contents, the service version, content, video, video and
     * 123, joined by StringUtils.listToString.
     */
    internal fun getURL(entryId: String): String {
        val listUrl = ArrayList<String>()
        listUrl.add(METHOD)
        listUrl.add(ApiClientManager.VERSION_SERVICE)
        listUrl.add(FUNCTION)

        listUrl.add(TYPE)
        listUrl.add(SITE_NAME)
        listUrl.add(entryId)

        return StringUtils.listToString(listUrl)
    }

    // Request signature: the request path parts and the API key, joined and hashed
    internal fun getMD5(entryId: String): String {
        val listUrl = ArrayList<String>()
        // The base, method, version and function are joined with dots into the first hashed part;
        // the remaining parts match getURL's segments one for one.
        listUrl.add("${ApiClientManager.BASE_MD5}.$METHOD.${ApiClientManager.VERSION_SERVICE}.$FUNCTION")

        listUrl.add(TYPE)
        listUrl.add(SITE_NAME)

        listUrl.add(entryId)
        // The key is hashed last but never sent in the path.
        listUrl.add(ApiClientManager.API_KEY)

        val stringMD5 = StreamSupport.stream(listUrl).collect(Collectors.joining(StringUtils.characterBetweenText))

        return EncryptUtils.generateMD5(stringMD5!!)
    }

    @JvmStatic
    fun requestVideoContent(entryId: String
        , listener: VideoContentListener
    ): Call<*> {

        // No query is appended here, so every path segment is covered by the signature.
        val md5 = getMD5(entryId)
        val url =
            API.setSecureApiUrl(getURL(entryId))
        Log.d("GetVideoRequest", "video url: $url")

        val call = ApiClientManager.apiService.getVideoContent(url, ApiClientManager.API_KEY, md5)

        return call.also {
            it.enqueue(object : Callback<BaseAPIVideoContentResponse> {
                override fun onResponse(call: Call<BaseAPIVideoContentResponse>, response: Response<BaseAPIVideoContentResponse>) {
                    if (!API.isResponseSuccess(response)) {
                        // A non-success HTTP status is reported through onSuccess with API status
                        // 0 and a null result.
                        listener.onSuccess(response.code(),0,null)
                    } else {
                        if (response.body() != null) {
                            if (API.isAPISuccess(response.body()!!)) {
                                listener.onSuccess(
                                    response.code(),
                                    response.body()!!.status.statusCode,
                                    response.body()!!.result
                                )
                            } else {
                                // The body came back but its API status is not success: the
                                // server's code is passed on with a null result.
                                listener.onSuccess(response.code(), response.body()!!.status.statusCode,null)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<BaseAPIVideoContentResponse>, t: Throwable) {
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        }
    }

    /**
     * Both constants are used by getURL and getMD5, so changing one changes the path and the
     * signature together.
     */
    private const val SITE_NAME = "video"
    private const val TYPE = "video"

    /**
     * response is null whenever the HTTP or the API check fails; statusFromAPI is 0 on an HTTP
     * failure.
     */
    interface VideoContentListener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIVideoContentResponse?)
        fun onFailure()
    }

    @JvmStatic
    fun requestVastVideoContent(entryId: String
        , listener: VideoVastContentListener
    ): Call<*> {

        // For entry "abc" the path is "api/v1/videos/abc/vast", resolved against the vast service
        // base.
        val suburl = "api/v1/videos/$entryId/vast"
        val call = ApiClientManager.vastVideoApiService.getVastVideoContent(suburl)
        return call.also {
            it.enqueue(object : Callback<VideoVastContentDataModel> {
                override fun onResponse(call: Call<VideoVastContentDataModel>, response: Response<VideoVastContentDataModel>) {
                    if (!API.isResponseSuccess(response)) {
                        // An HTTP error gives onSuccess(null), the same call a response without a
                        // URL produces.
                        listener.onSuccess(null)
                    } else {
                        // A null body makes !! throw, and that lands here as onSuccess(null); an
                        // exception thrown by listener.onSuccess itself is caught too, and the
                        // listener is then called a second time with null.
                        try {
                            listener.onSuccess(response.body()!!.vastPreRollUrl)
                        } catch (e: Exception) {
                            listener.onSuccess(null)
                        }
                    }
                }
                override fun onFailure(call: Call<VideoVastContentDataModel>, t: Throwable) {
                    if (!call.isCanceled) {
                        listener.onFailure()
                    }
                }
            })
        }
    }

    /**
     * url is null on HTTP errors and on an unreadable body; onFailure comes only from a Retrofit
     * failure on a call that was not cancelled.
     */
    interface VideoVastContentListener {
        fun onSuccess(url: String?)
        fun onFailure()
    }

}
