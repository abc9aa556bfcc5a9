/*
 * Loads a category's horoscope content list over the API for a view, one page at a time, and turns
 * item clicks into read-page requests. The init block binds the presenter and the view to each
 * other. `start` runs `loadData`, which resets the paging cursor, fetches the first page and
 * inserts two native ad items into it. `loadMoreData` then fetches from that cursor, and each
 * successful response moves the cursor to the create date of its last item. `mCall` keeps the most
 * recent request so `cancelLoadData` can stop it.
 */
package m.sanook.com.viewPresenter.horoGuessingGame

import m.sanook.com.api.API
import m.sanook.com.api.request.GetDataContentRequest
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel
import m.sanook.com.model.ContentDataDfpNativePosition7AdsModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.InternetConnection
import retrofit2.Call

class HoroGuessingGamePresenter(View: HoroGuessingGameContract.View?,Category: CategoryModel?) : HoroGuessingGameContract.Presenter {
    var mCategory: CategoryModel? = null
    var mView: HoroGuessingGameContract.View? = null

    /**
     * Only the latest request is kept, because each new load overwrites this field, so
     * `cancelLoadData` cancels just that one.
     */
    var mCall : Call<*>? = null
    /**
     * This is the paging cursor: the createDate of the last item received, or empty before the
     * first page and after an empty page.
     */
    var mStartPoint = ""

    init {
        mView = View
        // The presenter registers itself with the view as it is built, so the view can call back
        // into it straight away.
        mView?.setPresenter(this)
        mCategory = Category
    }

    companion object {
        const val dfpNativeAdsPosition = 2
        const val dfpNativeAdsPosition2 = 6
        /**
         * The same value is passed to `getContent` and to the split helpers in `contentClick`, so
         * requests and read-page splitting use the same 12.
         */
        const val DEDUCT = 12
    }

    override fun start() {
        loadData()
    }

    override fun contentClick(listDataModel: List<ContentDataModel>, position: Int, fromParent: String) {
        val splitPage = ContentDataModel.splitPage(position)
        val list = ContentDataModel.splitContentData(position, DEDUCT, listDataModel)
        val itemPosition = ContentDataModel.splitContentDataPosition(position, DEDUCT, listDataModel)
        // Forcing `mCategory` throws if the presenter was built with a null category.
        mView?.startReadPage(itemPosition, list as List<ContentDataModel>,mCategory!!, fromParent, splitPage)
    }

    override fun loadData() {
        if (InternetConnection.isConnection()) {
            mView?.showProgressDialog()
            // Clearing the cursor makes this load start from the beginning rather than after the
            // last page already loaded.
            mStartPoint = ""
            mCall = API.getContent(mCategory, "", UserLocal.getInstance().excludeEntryId, DEDUCT,object : GetDataContentRequest.Listener {
                override fun onFailure() {
                    mView?.hideProgressDialog()
                    mView?.showErrorPage()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    mView?.hideProgressDialog()
                    if (statusFromAPI == API.CODE_OK) {
                        mStartPoint = getCreateDateFromList(response!!.list)
                        // The cast does not copy the list, so the ad items added below end up in
                        // `response.list`, which is what `showHoro` receives.
                        val listData = response.list as ArrayList<BaseContentDataModel<*>>

                        // Native ad slots are inserted at fixed positions in the first page
                        if (listData.size >= dfpNativeAdsPosition) {
                            listData.add(dfpNativeAdsPosition, ContentDataDfpNativePosition3AdsModel())
                        }
                        // These checks run in order on a list that grows. With 12 items, the first
                        // ad goes in at index 2, making 13, and the second at index 6, making 14.
                        // With 5 items, the first ad makes 6, so the second is appended at the
                        // end. With 1 item, no ads are added.
                        if (listData.size >= dfpNativeAdsPosition2) {
                            listData.add(dfpNativeAdsPosition2, ContentDataDfpNativePosition7AdsModel())
                        }

                        mView?.showHoro(response.list)
                    } else {
                        mView?.showErrorPage()
                    }
                }
            })
        } else {
            // On the offline path the dialog is hidden even though this call never showed it.
            mView?.hideProgressDialog()
            mView?.showNoInternet()
        }
    }

    /**
     * Returns the createDate of the list's last item, which becomes the start point for the next
     * `loadMoreData`. An empty list gives an empty string.
     */
    private fun getCreateDateFromList(listBaseData: ArrayList<ContentDataModel>): String {
        return if (!listBaseData.isEmpty()) {
            val response = listBaseData[listBaseData.size - 1]!!
            response.data.createDate
        } else {
            ""
        }
    }

    override fun loadMoreData() {
        if (InternetConnection.isConnection()) {
            // Continues from the cursor set by the previous successful page; if `loadData` never
            // succeeded, the cursor is empty.
            mCall = API.getContent(mCategory, mStartPoint, UserLocal.getInstance().excludeEntryId, DEDUCT, object : GetDataContentRequest.Listener {
                override fun onFailure() {
                    mView?.hideProgressDialog()
                    mView?.showErrorPageLoadMore()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    mView?.hideProgressDialog()
                    if (statusFromAPI == API.CODE_OK) {
                        // The cursor moves only on success, so after a failure or an error status
                        // a retry asks for the same point again.
                        mStartPoint = getCreateDateFromList(response!!.list)
                        // Later pages are shown as received, without ad items inserted.
                        mView?.showLoadMoreHoro(response.list)
                    } else {
                        mView?.showErrorPageLoadMore()
                    }
                }
            })
        } else {
            mView?.showNoInternetLoadMore()
        }
    }

    override fun cancelLoadData() {
        mCall?.cancel()
    }
}
