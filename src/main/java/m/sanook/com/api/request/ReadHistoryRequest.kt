/*
 * Loads a user's read history from the MB service, at a path made of the URL prefix and the uuid,
 * with an optional limit passed separately. A successful body is turned into a
 * ReadHistoryListModel by fromAPIReadHistoryResponse before it reaches the listener. Enqueueing
 * happens inside a try, and the Call is returned in every case so the caller can cancel it.
 */
package m.sanook.com.api.request

import android.util.Log
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.model.APIReadHistoryResponse
import m.sanook.com.model.ReadHistoryListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ReadHistoryRequest {

    /**
     * The uuid is appended directly, so "u1" gives "/v1/history/user/u1".
     */
    const val URL = "/v1/history/user/"

    @JvmStatic
    fun request(uuid: String, limit: String?, listener: Listener): Call<*> {
        val subUrl = URL + uuid
        Log.d("ReadHistoryRequest", "read history url: $subUrl")

        val call = ApiClientManager.getMBService().getReadHistoryData(subUrl, limit)
        return call.also {
            // If enqueue throws, onFailure runs straight away on the calling thread and the Call
            // is still returned.
            try {
                it.enqueue(object : Callback<APIReadHistoryResponse> {
                    override fun onResponse(
                        call: Call<APIReadHistoryResponse>,
                        response: Response<APIReadHistoryResponse>
                    ) {
                        if (!API.isResponseSuccess(response)) {
                            // Unlike the content requests, a non-success HTTP status goes to
                            // onFailure here, not to onSuccess.
                            listener.onFailure()
                        } else {
                            val readHistoryResponse = response.body()
                            // A success status with no body calls neither listener method.
                            if (readHistoryResponse != null) {
                                listener.onSuccess(
                                    response.code(),
                                    ReadHistoryListModel.fromAPIReadHistoryResponse(readHistoryResponse)
                                )
                            }
                        }
                    }

                    override fun onFailure(call: Call<APIReadHistoryResponse>, t: Throwable) {
                        if (!call.isCanceled) {
                            listener.onFailure()
                        }
                    }
                })
            } catch (e: Exception) {
                listener.onFailure()
            }
        }
    }

    /**
     * readHistoryListModel is whatever fromAPIReadHistoryResponse returns for the body.
     */
    interface Listener {
        fun onSuccess(statusCode: Int, readHistoryListModel: ReadHistoryListModel?)
        fun onFailure()
    }

}
