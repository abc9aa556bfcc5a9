/*
 * Fetches a JSON array from a fixed abbreviation text-to-speech path through apiISanookService and
 * reports it asynchronously to a Listener. The caller's date goes to getAbbreviation along with
 * the path.
 */
package m.sanook.com.api.request

import com.google.gson.JsonArray
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AbbreviationText2SpeechRequest {
    private const val URL = "/sr/0/textToSpeech/abbreviationv2.json"

    /**
     * The call is enqueued and then returned so the caller can cancel it. A non-success HTTP
     * status still goes to onSuccess with a null array, so callers must check the code and null.
     */
    @JvmStatic
    fun request(date: String?, listener: AbbreviationText2SpeechRequest.Listener): Call<*> {
        val call: Call<JsonArray> = ApiClientManager.apiISanookService
            .getAbbreviation(URL, date)
        call.enqueue(object : Callback<JsonArray> {
            override fun onResponse(
                call: Call<JsonArray>,
                response: Response<JsonArray>
            ) {
                if (API.isResponseSuccess(response)) {
                    listener.onSuccess(response.code(), response.body())
                } else {
                    listener.onSuccess(response.code(), null)
                }
            }

            override fun onFailure(
                call: Call<JsonArray>,
                t: Throwable
            ) {
                // Failures caused by cancel() are dropped, so only other errors reach onFailure.
                if (!call.isCanceled) {
                    listener.onFailure()
                }
            }
        })
        return call
    }

    interface Listener {
        fun onSuccess(statusCode: Int, jsonArray: JsonArray?)
        fun onFailure()
    }
}
