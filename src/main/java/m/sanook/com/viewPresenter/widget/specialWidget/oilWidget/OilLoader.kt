/*
 * Fetches one page of oil items with API.getOil, using the caller's offset and a fixed page size
 * of 12. It turns the listener's outcome into a ResponseLoader for the callback and returns the
 * Call to the caller. A status equal to CODE_OK yields OK with the response list, any other status
 * yields ERROR, and a transport failure yields FAILED, both with an empty list.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.oilWidget

import java8.util.function.Consumer
import m.sanook.com.api.API
import m.sanook.com.api.request.GetOilRequest
import m.sanook.com.model.APIOilResponse
import m.sanook.com.model.OilDataModel
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseLoader
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseType
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialLoader
import retrofit2.Call

class OilLoader : SpecialLoader {

    companion object {
        private const val LIMIT = 12
    }

    override fun load(offset: Int, callback: Consumer<ResponseLoader>?): Call<*> {
        return API.getOil(offset, LIMIT, object : GetOilRequest.Listener {

            override fun onSuccess(code: Int, status: Int, data: APIOilResponse?) {
                // The `status` argument is checked here, not `code`.
                if (status == API.CODE_OK) {
                    val str = ResponseType.OK
                    val listModel = data!!.listModel
                    callback!!.accept(ResponseLoader(str, listModel))
                    // Returning here stops a successful response from also being reported as an
                    // error.
                    return
                }
                val str = ResponseType.ERROR
                callback!!.accept(ResponseLoader(str, java.util.ArrayList<OilDataModel>()))
            }

            override fun onFailure() {
                val str = ResponseType.FAILED
                callback!!.accept(ResponseLoader(str, java.util.ArrayList<OilDataModel>()))
            }
        })
    }
}
