/*
 * Sends Google Analytics hits as form-encoded POST requests through OkHttp, behind the library's
 * HttpClient interface. postBatch gives all its requests to one new thread, which calls post for
 * each in turn. post builds the body with buildBody, runs the call synchronously and turns the
 * status code into an HttpResponse through buildResponse. The one OkHttpClient is shared by every
 * call.
 */
package m.sanook.com.analytic

import com.brsanthu.googleanalytics.httpclient.HttpBatchRequest
import com.brsanthu.googleanalytics.httpclient.HttpBatchResponse
import com.brsanthu.googleanalytics.httpclient.HttpClient
import com.brsanthu.googleanalytics.httpclient.HttpRequest
import com.brsanthu.googleanalytics.httpclient.HttpResponse
import com.google.gson.Gson
import com.squareup.okhttp.FormEncodingBuilder
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.RequestBody
import com.squareup.okhttp.Response
import kotlin.concurrent.thread

class GoogleAnalyticHttpClient : HttpClient {

    private val httpClient = OkHttpClient()

    override fun close() {

    }

    override fun postBatch(req: HttpBatchRequest?): HttpBatchResponse {
        // The list is copied to an array before the thread starts. A null batch or null request
        // list throws right here, on the caller's thread.
        val arrayOfHttpRequests = req?.requests?.toTypedArray()!!
        // Requests are sent on a background thread; the batch is reported as accepted right away.
        thread(start = true) {
            for (request in arrayOfHttpRequests) {
                post(request)
            }
        }
        return HttpBatchResponse().setStatusCode(200)
    }

    override fun post(req: HttpRequest?): HttpResponse? {
        return try {
            Request.Builder().url(req?.url).post(buildBody(req)).apply {
                req?.contentType?.let {
                    header("ContentType", it)
                }
            }.build().run {
                println("[GoogleAnalyticHttpClient] : $this, Param=[${Gson().toJson(req)}]")
                // The body is closed inside apply, before buildResponse runs, so only the status
                // code is kept and no body is read.
                buildResponse(httpClient.newCall(this).execute().apply { body().close() })
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            // Any exception gives null instead of a response, and postBatch ignores what post
            // returns.
            null
        }
    }

    override fun isBatchSupported(): Boolean {
        return true
    }

    /**
     * Keys whose value is null are skipped. add URL-encodes the keys and values.
     */
    private fun buildBody(req: HttpRequest?): RequestBody {
        return FormEncodingBuilder().apply {
            req?.bodyParams?.keys?.forEach {
                req.bodyParams?.get(it)?.let { date ->
                    add(it, date)
                }
            }
        }.build()
    }

    private fun buildResponse(resp: Response): HttpResponse {
        return HttpResponse().setStatusCode(resp.code()).apply {
            println("[GoogleAnalyticHttpClient] : $resp")
        }
    }
}
