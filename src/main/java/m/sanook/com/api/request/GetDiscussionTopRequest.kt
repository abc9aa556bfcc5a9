/*
 * Fetches the top comments of an entry through a signed discussion path and hands the converted
 * result to a listener. The limit is fixed at "1" in both the path and the MD5 token, and the
 * start argument to getDiscussion is always "0". As a result, every call for a given entry and
 * site uses the same path, token and start. API errors reach onSuccess with a null model, HTTP
 * errors arrive with API status 0, and cancelled calls stay silent.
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

object GetDiscussionTopRequest {

    private const val METHOD = "discussion"
    private const val FUNCTION = "top"
    private const val TYPE = "comments"
    /**
     * LIMIT is used in both getURL and getMD5. Changing it in only one of them would make the
     * token describe a different path from the one requested.
     */
    private const val LIMIT = "1"

    internal fun getURL(entryId: String, siteName: String): String {
        val listUrl: MutableList<String> = mutableListOf()
        listUrl.add(METHOD)
        listUrl.add(ApiClientManager.VERSION_SERVICE)
        listUrl.add(FUNCTION)
        listUrl.add(TYPE)
        listUrl.add(siteName)
        listUrl.add(entryId)
        listUrl.add(LIMIT)

        return StringUtils.listToString(listUrl)
    }

    // Request signature: MD5 of the path parts and the API key, joined by the shared separator
    internal fun getMD5(entryId: String, siteName: String): String {
        val listMD5: MutableList<String> = mutableListOf()
        // The signed text begins with a dotted prefix that includes both FUNCTION and TYPE. It is
        // followed by siteName, entryId, LIMIT and the discussion key, all joined by
        // StringUtils.characterBetweenText.
        listMD5.add("${ApiClientManager.BASE_MD5}.$METHOD.${ApiClientManager.VERSION_SERVICE}.$FUNCTION.$TYPE")
        listMD5.add(siteName)
        listMD5.add(entryId)
        listMD5.add(LIMIT)
        listMD5.add(ApiClientManager.API_DISCUSSION_KEY)
        val s = StreamSupport.stream(listMD5).collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(s)
    }

    fun requestDiscussionTop(entryId: String,
                             siteName: String,
                             listener: DiscussionTopListener): Call<*> {
        val token = getMD5(entryId, siteName)
        val url = API.setSecureApiUrl(getURL(entryId, siteName))
        Log.d("GetDiscussionTopReq", "discussion top url: $url")

        val call = ApiClientManager.getApiDiscussionService().getDiscussion(url, ApiClientManager.API_DISCUSSION_KEY, token, "0")
        call.enqueue(object : Callback<BaseAPIDiscussionResponse> {
            override fun onResponse(call: Call<BaseAPIDiscussionResponse>, response: Response<BaseAPIDiscussionResponse>) {
                if (API.isResponseSuccess(response)) {
                    // A null body here produces no callback at all.
                    if (response.body() != null) {
                        if (API.isAPISuccess(response.body()!!)) {
                            // toResultTopComment() runs on the result, which !! asserts is
                            // non-null, before that same object is delivered to the listener.
                            response.body()!!.result!!.toResultTopComment()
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

    interface DiscussionTopListener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIDiscussionResponse?)
        fun onFailure()
    }
}
