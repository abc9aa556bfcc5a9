/*
 * Implements the horoscope loader with the content API. Each API callback is turned into a
 * ResponseLoader tagged OK, ERROR or FAILED, which is passed to the optional consumer.
 */
package m.sanook.com.viewPresenter.horoContentPage.loader

import java8.util.function.Consumer

import m.sanook.com.api.API
import m.sanook.com.api.request.GetDataContentRequest
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.HoroDataModel
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseLoader
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseType

import retrofit2.Call

class HoroLoader : BaseHoroLoader {

    override fun load(type: String?, start: Int, callback: Consumer<ResponseLoader>?): Call<*>? {
        // The Call comes straight from the API helper, so the caller can cancel the request.
        return API.getContentHoroscopeList(type, object : GetDataContentRequest.ListenerCustom {

            override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<HoroDataModel>?) {
                // Only a CODE_OK status passes the response list on. Any other status reports
                // ERROR with an empty list.
                if (statusFromAPI == API.CODE_OK) {
                    // The response is asserted non-null here, so an OK status with a null response
                    // throws.
                    callback?.accept(ResponseLoader(ResponseType.OK, response!!.list))
                } else {
                    callback?.accept(ResponseLoader(ResponseType.ERROR, ArrayList<HoroDataModel>()))
                }
            }

            override fun onFailure() {
                // onFailure is kept apart from an API error status by the FAILED type. It also
                // carries an empty list.
                callback?.accept(ResponseLoader(ResponseType.FAILED, ArrayList<HoroDataModel>()))
            }
        })
    }
}
