/*
 * Sends analytics hits as HTTP GET requests through the library's HttpClient interface, with every
 * body parameter moved into the query string. post appends a timestamp and the output of buildBody
 * to the request URL. It then runs the call synchronously on the shared OkHttpClient and closes
 * the response body after buildResponse has read the status. postBatch runs post for each request
 * on one background thread and catches exceptions per request.
 */
package m.sanook.com.analytic

import com.brsanthu.googleanalytics.httpclient.HttpBatchRequest
import com.brsanthu.googleanalytics.httpclient.HttpBatchResponse
import com.brsanthu.googleanalytics.httpclient.HttpClient
import com.brsanthu.googleanalytics.httpclient.HttpRequest
import com.brsanthu.googleanalytics.httpclient.HttpResponse
import com.google.gson.Gson
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import java.net.URLEncoder
import java.util.Date
import kotlin.concurrent.thread
import m.sanook.com.helper.okhttp.UserAgentSAInterceptor
import m.sanook.com.utility.DeviceUtils

class SanookAnalyticHttpClient : HttpClient {
    private val httpClient = OkHttpClient()

    override fun close() {

    }

    override fun postBatch(req: HttpBatchRequest?): HttpBatchResponse {
        // A null batch or null request list throws here, before the thread is started.
        val arrayOfHttpRequests = req?.requests?.toTypedArray()!!
        // Requests are sent on a background thread; the batch is reported as accepted right away.
        thread(start = true) {
            for (request in arrayOfHttpRequests) {
                // post lets its exceptions escape, so they are caught one request at a time, and a
                // failed hit does not stop the rest.
                try {
                    post(request)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        return HttpBatchResponse().setStatusCode(200)
    }

    override fun post(req: HttpRequest?): HttpResponse? {
        return Request.Builder().url(
                req?.url + "?timestamp=${Date().time}" + buildBody(req)
        ).get().apply {
            req?.contentType?.let {
                header("ContentType", it)
            }
        }.build().run {
            println("[SanookAnalyticHttpClient] : $this, Param=[${Gson().toJson(req)}]")
            httpClient.networkInterceptors().add(UserAgentSAInterceptor("Android Version:" + DeviceUtils.getAndroidVersion() + " Device Name:" + DeviceUtils.getDeviceName()))
            httpClient.newCall(this).execute()
        }.let {
            try {
                buildResponse(it)
            } finally {
                // finally closes the body even when buildResponse throws.
                it.body().close()
            }
        }
    }

    override fun isBatchSupported(): Boolean {
        return true
    }

    /**
     * Each pair is prefixed with "&" so it follows the timestamp parameter. Values are
     * URL-encoded, null values are dropped, and no params gives an empty string.
     */
    private fun buildBody(req: HttpRequest?): String {
        return StringBuilder().apply {
            req?.bodyParams?.keys?.forEach {
                req.bodyParams?.get(it)?.let { date ->
                    append("&$it=${URLEncoder.encode(date, "UTF-8")}")
                }
            }
        }.toString()
    }

    private fun buildResponse(resp: Response): HttpResponse {
        return HttpResponse().setStatusCode(resp.code()).apply {
            println("[SanookAnalyticHttpClient] : $resp")
        }
    }
}
