/*
 * Builds a signed request for one gallery entry and delivers the parsed result through a Listener.
 * request gets a hash from getMD5 and a path from getURL, both built from the same entryID and
 * siteName. It then passes the path through API.setSecureApiUrl and enqueues the Retrofit call
 * from ApiClientManager.apiService. The response is checked first at HTTP level and then by the
 * API's own status, and each outcome is reported through Listener.onSuccess with or without a
 * result. Only a transport failure on a call that was not cancelled reaches onFailure.
 */
package m.sanook.com.api.request

import android.util.Log
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetGalleryRequest {

    private const val FUNCTION = "gallery"
    private const val METHOD = "contents"
    private const val TYPE = "content"

    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?)
        fun onFailure()
    }

    /**
     * Path segments go in a fixed order before StringUtils.listToString joins them; for entryID
     * "123" and siteName "news" the list is contents, VERSION_SERVICE, gallery, content, news,
     * 123.
     */
    internal fun getURL(entryID: String, siteName: String): String {
        val param: MutableList<String> = ArrayList()
        param.add(METHOD)
        param.add(ApiClientManager.VERSION_SERVICE)
        param.add(FUNCTION)
        param.add(TYPE)
        param.add(siteName)
        param.add(entryID)
        return StringUtils.listToString(param)
    }

    internal fun getMD5(entryID: String, siteName: String): String {
        val param: MutableList<String> = ArrayList()
        // The base and service parts are folded into one dot-joined element, and API_KEY is added
        // last. The rest follows getURL's order, so a change to the segments in one method must be
        // made in the other too.
        param.add(ApiClientManager.BASE_MD5 + "." + METHOD + "." + ApiClientManager.VERSION_SERVICE + "." + FUNCTION)
        param.add(TYPE)
        param.add(siteName)
        param.add(entryID)
        param.add(ApiClientManager.API_KEY)
        val csv = StreamSupport.stream(param).collect(Collectors.joining(StringUtils.characterBetweenText))
        return EncryptUtils.generateMD5(csv)
    }

    @JvmStatic
    fun request(entryId: String, siteName: String, limit: String?, listener: Listener): Call<*> {
        val md5 = getMD5(entryId,siteName)
        val requestURL = API.setSecureApiUrl(getURL(entryId,siteName))
        Log.d("GetGalleryRequest", "gallery url: " + requestURL)

        val app = ApiClientManager.apiService.getGallery(requestURL,ApiClientManager.API_KEY,md5,limit)

        app.enqueue(object : Callback<BaseAPIListResponse> {
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                if (API.isResponseSuccess(response)) {
                    response.body()?.let {
                        if (API.isAPISuccess(it)) {
                            // The raw result is converted to ContentDataModel items and then to
                            // the gallery list before the unchecked cast below passes it on as
                            // APIListResponse<ContentDataModel>.
                            it.result.toGalleryResult(ContentDataModel::class.java)
                            it.result.toGalleryList()
                            listener.onSuccess(response.code(), it.status.statusCode, it.result as APIListResponse<ContentDataModel>)
                        } else {
                            // The API rejected the request, so the listener gets its status code
                            // with a null result.
                            listener.onSuccess(response.code(), it.status.statusCode, null)
                        }
                    }
                } else {
                    // On an HTTP error the API status is reported as 0 and the result as null. A
                    // successful HTTP response with a null body calls neither listener method.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return app
    }

}
