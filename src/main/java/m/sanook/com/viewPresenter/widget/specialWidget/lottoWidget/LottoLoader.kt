package m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget

import java8.util.function.Consumer
import m.sanook.com.api.API
import m.sanook.com.api.request.GetLottoRequest
import m.sanook.com.model.APILottoResponse
import m.sanook.com.model.LottoDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseLoader
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseType
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialLoader
import retrofit2.Call

class LottoLoader : SpecialLoader {
    companion object {
        /**
         * Number of rounds requested per page.
         */
        private const val LIMIT = 12
    }
    /**
     * The next draw dropped from page 0; the API still counts it in the offsets of later pages.
     */
    private var dropped = 0

    /**
     * start is the number of draws the caller holds; the API offset adds the dropped draw. The
     * returned Call lets the caller cancel the request.
     */
    override fun load(start: Int, callback: Consumer<ResponseLoader>?): Call<*> {
        if (start == 0) dropped = 0
        return API.getLottoLatest(start + dropped, LIMIT, object : GetLottoRequest.Listener {
            override fun onFailure() {
                // A network failure reports FAILED with an empty list, which keeps it distinct
                // from ERROR, used for a non-200 API status.
                callback!!.accept(ResponseLoader(ResponseType.FAILED, ArrayList<Any>()))
            }

            override fun onSuccess(
                    statusCode: Int,
                    statusFromAPI: Int,
                    response: APILottoResponse?
            ) {
                if (statusFromAPI == API.CODE_OK) {
                    //on page 0 drop the latest lotto if its date is still ahead of today
                    if (start == 0 && response != null && !response.listModel.isNullOrEmpty()) {
                        response.listModel.let {
                            if (it!!.isEmpty().not()) {
                                //compare currentLottoDate with current date
                                val currentDate =
                                    DateTimeUtils.convertDateToTimestampLong(DateTimeUtils.getCurrentSimpleDate())
                                //get latest lotto date
                                val latestLottoDate = response.listModel!![0].createDate
                                // Only the first 10 characters, the yyyy-MM-dd part, are compared,
                                // so the check works at whole-day granularity. createDate must be
                                // non-null and at least 10 characters long.
                                val latestLottoDateTimestamp =
                                    DateTimeUtils.convertDateToTimestampLong(
                                        latestLottoDate!!.substring(
                                            0,
                                            10
                                        )
                                    )
                                //ถ้า lotto date มากกว่า current date ลบค่า lotto date ตัวแรกออก
                                if (currentDate < latestLottoDateTimestamp) {
                                    // The cast requires listModel to be a mutable list at runtime.
                                    // removeAt changes the response's own list rather than a copy.
                                    val newList = response.listModel as MutableList<LottoDataModel>
                                    newList.removeAt(0)
                                    dropped = 1
                                    callback!!.accept(ResponseLoader(ResponseType.OK, newList))
                                } else {
                                    callback!!.accept(ResponseLoader(ResponseType.OK, it))
                                }
                            }
                        }
                    }
                    // Other pages (or an empty first page) pass the list as the response holds it.
                    // response must be non-null when the API status is 200.
                    else callback!!.accept(ResponseLoader(ResponseType.OK, response!!.listModel))
                } else {
                    // The API answered but with a non-200 status, so an empty list goes with
                    // ERROR.
                    callback!!.accept(ResponseLoader(ResponseType.ERROR, ArrayList<Any>()))
                }
            }
        })
    }
}
