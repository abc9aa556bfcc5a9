/*
 * Fetches the read-page content for one entry, using the entry id and site name from the given
 * ContentDataModel, and reports the result to a ReadPageContentInterface.
 */
package m.sanook.com.widget.readpageWidget

import m.sanook.com.api.API
import m.sanook.com.api.request.GetReadPageContentRequest
import m.sanook.com.model.APIReadPageContentResponse
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.InternetConnection
import retrofit2.Call

class ReadPageContentPresenter(dataModel : ContentDataModel, readPageContentInterface: ReadPageContentInterface) {
    private val readPageContentInterface : ReadPageContentInterface
    private val dataModel : ContentDataModel
    init {
        this.dataModel = dataModel
        this.readPageContentInterface = readPageContentInterface
    }

    fun requestReadPageContent() {
        // With no connection, no request is made and the view gets initNoInternet instead.
        if(InternetConnection.isConnection()) {
            var getReadPageContentCall : Call<*> = API.getReadPageContent(this.dataModel.entryId, this.dataModel.siteName, "10000", object : GetReadPageContentRequest.ReadPageContentListener{
                override fun onFailure() {
                    readPageContentInterface.getReadPageFail()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIReadPageContentResponse?) {
                    // Both the HTTP status and the API's own status must pass isResponseSuccess;
                    // if either fails, the view gets getReadPageFail, just as on a network
                    // failure.
                    if(API.isResponseSuccess(statusCode) && API.isResponseSuccess(statusFromAPI)) {
                        // toResult() runs on the payload before it is handed over.
                        response!!.jsonData!!.toResult()
                        readPageContentInterface.getReadPageSuccess(response.jsonData!!)
                    } else {
                        readPageContentInterface.getReadPageFail()
                    }
                }
            })
            // Passes the view the call object that API returned, right after the request is
            // started.
            readPageContentInterface.setNewCall(getReadPageContentCall)
        } else {
            readPageContentInterface.initNoInternet()
        }
    }
}
