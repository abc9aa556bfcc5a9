/*
 * Fetches one page of comments for an entry using a signed discussion path, then passes the
 * converted result to a listener. The limit is part of both the path and the MD5 token. start
 * travels as a separate argument to getDiscussion and is signed by neither, so paging through
 * start keeps the same token. Cancelled calls report nothing, and failed HTTP responses arrive
 * through onSuccess with API status 0.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIDiscussionResponse
import m.sanook.com.model.BaseAPIDiscussionResponse
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetDiscussionListRequest {

    private const val METHOD = "discussion"
    private const val FUNCTION = "comments"

    /**
     * The parts go in order: method, service version, function, siteName, entryId, then the limit
     * as text. For a limit of 20 the last segment is "20".
     */
    internal fun getURL(entryId: String, siteName: String, limit: Int): String {
        val listUrl: MutableList<String> = mutableListOf()
        listUrl.add(METHOD)
        listUrl.add(ApiClientManager.VERSION_SERVICE)
        listUrl.add(FUNCTION)
        listUrl.add(siteName)
        listUrl.add(entryId)
        listUrl.add("$limit")

        return StringUtils.listToString(listUrl)
    }

    // Request signature: MD5 of the path parts and the API key, joined by the shared separator
    internal fun getMD5(entryId: String, siteName: String, limit: Int): String {
        val listMD5: MutableList<String> = mutableListOf()
        // After the dotted prefix come siteName, entryId and limit in the same order as the path,
        // then the discussion key. The path and the token must be built from identical arguments
        // to match.
        listMD5.add("${ApiClientManager.BASE_MD5}.$METHOD.${ApiClientManager.VERSION_SERVICE}.$FUNCTION")
        listMD5.add(siteName)
        listMD5.add(entryId)
        listMD5.add("$limit")
        listMD5.add(ApiClientManager.API_DISCUSSION_KEY)
        val s = StreamSupport.stream(listMD5).collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(s)
    }

    fun requestDiscussionList(entryId: String, siteName: String, start: Int, limit: Int, listener: DiscussionListListener): Call<*> {
        val token = getMD5(entryId, siteName, limit)
        val url = API.setSecureApiUrl(getURL(entryId, siteName, limit))
        Log.d("GetDiscussionListReq", "discussion list url: $url")

        val call = ApiClientManager.getApiDiscussionService().getDiscussion(url, ApiClientManager.API_DISCUSSION_KEY, token, "$start")
        call.enqueue(object : Callback<BaseAPIDiscussionResponse> {
            override fun onResponse(call: Call<BaseAPIDiscussionResponse>, response: Response<BaseAPIDiscussionResponse>) {
                if (API.isResponseSuccess(response)) {
                    // If a successful HTTP response has a null body, no listener method is called.
                    if (response.body() != null) {
                        if (API.isAPISuccess(response.body()!!)) {
                            // On API success the result must be non-null because of result!!.
                            // toResultComment() runs on it before the same result object is passed
                            // to the listener.
                            response.body()!!.result!!.toResultComment()
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, response.body()!!.result)
                        } else {
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, null)
                        }
                    }
                } else {
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIDiscussionResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })

        return call
    }

    interface DiscussionListListener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIDiscussionResponse?)
        fun onFailure()
    }
}
