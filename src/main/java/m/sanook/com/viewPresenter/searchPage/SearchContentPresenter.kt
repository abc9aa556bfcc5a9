/*
 * Drives the search screen: start either runs the keyword passed in or shows the default search
 * state, loadData runs a fresh first-page query, and loadMoreData fetches the next page. Pages are
 * chained by startPoint, taken from the createDate of the last item received, and each new request
 * first cancels the pending one held in mCall. Results, empty states and errors are pushed to the
 * view, and recent searches are stored through UserLocal.
 */
package m.sanook.com.viewPresenter.searchPage

import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.API
import m.sanook.com.api.request.GetSearchRequest
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.utility.StringUtils
import retrofit2.Call

class SearchContentPresenter(private val mView: SearchContentContract.View,
                             private val search: String?) : SearchContentContract.Presenter {

    /**
     * Keyword of the latest loadData call, reused by loadMoreData and loadLastData.
     */
    private var lastSearch: String? = null
    /**
     * An empty value means the first page.
     */
    private var startPoint: String = ""
    private var mCall: Call<*>? = null

    init {
        // Registers with the view at construction, so the activity need not keep a reference.
        mView.setPresenter(this)
    }

    override fun start() {
        if (!StringUtils.isEmpty(search)) {
            mView.showLoading()
            loadData(search, true)
            mView.showTrending(search)
            mView.hideKeyboard()
        } else {
            mView.focusEditText()
            mView.showDefaultSearch()
            mView.showKeyboardManager()
        }
    }

    override fun loadLastData() {
        // Throws if called before any loadData has set lastSearch.
        loadData(lastSearch!!, false)
    }

    override fun loadData(keyword: String?, hideDefault: Boolean) {
        // Cancelling first keeps a late response for an older keyword from reaching the view after
        // the new one.
        cancelLoadData()

        lastSearch = keyword
        // Reset so that each new keyword starts from the first page, even when the keyword is
        // empty.
        startPoint = ""

        if (StringUtils.isEmpty(keyword)) {
            mView.showDefaultSearch()
            return
        }

        if (InternetConnection.isConnection()) {
            mView.showLoading()

            TrackingAnalytics.getInstance().event("page_search_result", "search", keyword)

            mCall = API.getSearchContent(getCategoryModel(), keyword, startPoint, LIMIT, object : GetSearchRequest.Listener {
                override fun onFailure() {
                    mView.hideLoading()
                    mView.showErrorPage()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    mView.hideLoading()
                    mView.loadMoreFinish()

                    // There are two status levels, the call's statusCode and statusFromAPI.
                    // Results are shown only when both are CODE_OK, and a CODE_NO_RESULT from the
                    // API also stops further paging.
                    if (statusCode == API.CODE_OK) {
                        if (statusFromAPI == API.CODE_OK) {
                            mView.hideImageSearch()
                            mView.showSearchData(response!!.list, keyword)
                            startPoint = getStartPoint(response.list)
                        } else if (statusFromAPI == API.CODE_NO_RESULT) {
                            mView.showSearchNotFound(keyword)
                            mView.endOfLoadMore()
                        } else {
                            mView.showErrorPage()
                        }
                    } else if (statusCode == API.CODE_SEARCH_NO_RESULT_DOT || statusCode == API.CODE_SEARCH_NO_RESULT_ANYTHING_ELSE_DOT) {
                        mView.showSearchNotFound(keyword)
                    } else {
                        mView.showErrorPage()
                    }
                }
            })
        } else {
            mView.showNoInternet()
        }
    }

    override fun loadMoreData() {
        cancelLoadData()

        if (InternetConnection.isConnection()) {
            mCall = API.getSearchContent(getCategoryModel(), lastSearch, startPoint, LIMIT, object : GetSearchRequest.Listener {
                override fun onFailure() {
                    // A failed page only marks the footer as failed and leaves the shown results
                    // in place.
                    mView.showFailLoadMore()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    mView.loadMoreFinish()

                    // Unlike loadData, statusCode is not checked here, and any other status does
                    // nothing beyond finishing the load.
                    if (statusFromAPI == API.CODE_OK) {
                        mView.showSearchLoadMoreData(response!!.list)
                        startPoint = getStartPoint(response.list)
                        mView.hideFailLoadMore()
                    } else if (statusFromAPI == API.CODE_NO_RESULT) {
                        mView.endOfLoadMore()
                    }
                }
            })
        } else {
            mView.showFailLoadMore()
        }
    }

    private fun getCategoryModel(): CategoryModel {
        // A keyword passed in at launch searches the trending category; otherwise the stored
        // search category is used. Throws if the chosen one is null.
        return if (!StringUtils.isEmpty(search)) UserLocal.getInstance().searchTrending!! else UserLocal.getInstance().searchModel!!
    }

    private fun getStartPoint(mItemList: List<ContentDataModel>): String {
        if (mItemList.isEmpty()) {
            return ""
        }

        // The last item's createDate is sent as startPoint on the next request; for example, a
        // 12-item page uses item 12's date. An empty page yields "", so the next request is sent
        // the same as a first page.
        return mItemList[mItemList.size - 1].createDate!!
    }

    override fun cancelLoadData() {
        // Cancels only the most recently stored call; earlier ones were cancelled when they were
        // replaced.
        OptionalUtils.ifPresent(mCall) { obj -> obj!!.cancel() }
    }

    override fun saveRecentSearch(keywordSearch: String?) {
        UserLocal.getInstance().saveRecentSearch(keywordSearch)
    }

    override fun removeRecentSearch(s: String?) {
        UserLocal.getInstance().removeRecentSearch(s)
    }

    override fun removeAllRecentSearch() {
        // Clears the history by assigning a new empty list.
        UserLocal.getInstance().recentSearch = ArrayList<String>()
    }

    companion object {

        /**
         * Page size requested on each call.
         */
        private const val LIMIT = 12
    }
}
