/*
 * Builds a signed request for the comment count of one entry on one site and delivers the parsed
 * count through a listener. getURL and getMD5 take the same entryId and siteName, so the path and
 * its token describe the same entry. The path is then passed through API.setSecureApiUrl and sent
 * with the discussion key and the token. Cancelled calls report nothing.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.BaseAPIDiscussionCountResponse
import m.sanook.com.model.DiscussionCountModel
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetDiscussionCountRequest {

    private const val METHOD = "discussion"
    private const val FUNCTION = "count"
    private const val TYPE = "comments"

    /**
     * The path parts go in a fixed order: method, service version, function and type, then
     * siteName and entryId. StringUtils.listToString joins them.
     */
    internal fun getURL(entryId: String, siteName: String): String {
        val listUrl: MutableList<String> = mutableListOf()
        listUrl.add(METHOD)
        listUrl.add(ApiClientManager.VERSION_SERVICE)
        listUrl.add(FUNCTION)
        listUrl.add(TYPE)
        listUrl.add(siteName)
        listUrl.add(entryId)

        return StringUtils.listToString(listUrl)
    }

    // Request signature: MD5 of the path parts and the API key, joined by the shared separator
    internal fun getMD5(entryId: String, siteName: String): String {
        val listMD5: MutableList<String> = mutableListOf()
        // The first part fuses BASE_MD5, method, version, function and type with dots. For
        // siteName "news" and entryId "42", the hashed text is that dotted prefix, then "news",
        // "42" and the key, each separated by StringUtils.characterBetweenText. Changing the order
        // or any part changes the hash.
        listMD5.add("${ApiClientManager.BASE_MD5}.$METHOD.${ApiClientManager.VERSION_SERVICE}.$FUNCTION.$TYPE")
        listMD5.add(siteName)
        listMD5.add(entryId)
        listMD5.add(ApiClientManager.API_DISCUSSION_KEY)
        val s = StreamSupport.stream(listMD5).collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(s)
    }

    fun requestDiscussionCount(entryId: String,
                               siteName: String,
                               listener: DiscussionCountListener): Call<*> {
        val token = getMD5(entryId, siteName)
        val url = API.setSecureApiUrl(getURL(entryId, siteName))
        Log.d("GetDiscussionCountReq", "discussion count url: $url")

        val call = ApiClientManager.getApiDiscussionService().getDiscussionCount(url, ApiClientManager.API_DISCUSSION_KEY, token)
        call.enqueue(object : Callback<BaseAPIDiscussionCountResponse> {
            override fun onResponse(call: Call<BaseAPIDiscussionCountResponse>, response: Response<BaseAPIDiscussionCountResponse>) {
                // When the HTTP response succeeds but its body is null, no listener method is
                // called. A response that the API marks unsuccessful still goes to onSuccess,
                // carrying its status code and a null model.
                if (API.isResponseSuccess(response)) {
                    if (response.body() != null) {
                        if (API.isAPISuccess(response.body()!!)) {
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, response.body()!!.result)
                        } else {
                            listener.onSuccess(response.code(), response.body()!!.status.statusCode, null)
                        }
                    }
                } else {
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIDiscussionCountResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })

        return call
    }

    interface DiscussionCountListener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: DiscussionCountModel?)
        fun onFailure()
    }
}
