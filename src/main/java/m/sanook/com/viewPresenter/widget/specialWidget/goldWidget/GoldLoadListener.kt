/*
 * Turns GetGoldRequest results into ResponseLoader values for the callback given to
 * GoldLoader.load.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.goldWidget

import java8.util.function.Consumer
import m.sanook.com.api.API
import m.sanook.com.api.request.GetGoldRequest
import m.sanook.com.model.APIGoldResponse
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseLoader
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseType

class GoldLoadListener(private val callback: Consumer<ResponseLoader>?) : GetGoldRequest.Listener {
    override fun onFailure() {
        // A failed request gives FAILED with an empty list; a null callback makes !! throw.
        callback!!.accept(ResponseLoader(ResponseType.FAILED, ArrayList<Any>()))
    }

    override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIGoldResponse?) {
        // Only API.CODE_OK delivers the response's listModel as OK; any other API status gives
        // ERROR with an empty list.
        if (statusFromAPI == API.CODE_OK) {
            callback!!.accept(ResponseLoader(ResponseType.OK, response!!.listModel))
        } else {
            callback!!.accept(ResponseLoader(ResponseType.ERROR, ArrayList<Any>()))
        }
    }
}
