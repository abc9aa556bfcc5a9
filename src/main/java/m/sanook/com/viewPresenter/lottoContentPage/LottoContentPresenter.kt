/*
 * Connects the lotto page view to the API, holding the lotto model currently shown and the
 * related-content paging state. The view must call start first: it shows the stored model and
 * loads the first page of related content. refreshData fetches a lotto result by date and, on
 * success, makes it the new model. loadRelated and loadMoreData page through tagged content with
 * the startPoint cursor. The two stored calls let each kind of request be cancelled on its own.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import m.sanook.com.api.API
import m.sanook.com.api.request.GetLottoRequest
import m.sanook.com.api.request.GetTagRequest
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.APILottoResponse
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.LottoDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.OptionalUtils
import retrofit2.Call

class LottoContentPresenter
(lottoDataModel: LottoDataModel?, private val mView: LottoContentContract.View) : LottoContentContract.Presenter {
    // The pending lotto request, kept so that cancelRefreshData can cancel it.
    private var mCall: Call<*>? = null
    // The latest related or load-more request; loadRelated and loadMoreData both write to it.
    private var mCallRelated: Call<*>? = null
    // Paging cursor sent with each related request; it starts empty and is replaced after each
    // successful page.
    private var startPoint : String = ""
    private var mLottoDataModel: LottoDataModel? = null

    init {
        // Registers with the view before any model is set up.
        mView.setPresenter(this)
        mLottoDataModel = lottoDataModel
        // With no model passed in, a placeholder model is created whose createDate is "latest", so
        // start and refreshData always have a model to work with.
        if(mLottoDataModel == null){
            mLottoDataModel = LottoDataModel()
            mLottoDataModel!!.createDate = "latest"
        }
    }

    override fun start() {
        mView.showLotto(mLottoDataModel)
        loadRelated()
    }

    override fun refreshData() {
        // Cancels any earlier lotto request, so a late response from it cannot overwrite the
        // result of this one.
        cancelRefreshData()
        mView.hideLottoView()

        if (InternetConnection.isConnection()) {
            // Reads the current model once, so the request date comes from the model as it was
            // when refresh began.
            val mLottoDataModel = this.mLottoDataModel
            mCall = API.getLottoByDate(mLottoDataModel!!.getDate(), 0, 0, object : GetLottoRequest.Listener {
                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APILottoResponse?) {
                    // Success needs CODE_OK and a non-empty list; the first element becomes the
                    // stored model, so later share and refresh calls use it.
                    if (statusFromAPI == API.CODE_OK) {
                        if (response!!.listModel != null && response.listModel!!.size > 0) {
                            mView.hideSwipeRefresh()
                            mView.hideProgressDialog()
                            this@LottoContentPresenter.mLottoDataModel = response.listModel!![0]
                            mView.showLotto(response.listModel!![0])
                            return
                        }
                    }
                    // Reached for any other status or an empty list, and shows the error page.
                    mView.hideProgressDialog()
                    mView.showErrorPage()
                    mView.hideSwipeRefresh()
                }

                override fun onFailure() {
                    mView.hideProgressDialog()
                    mView.showErrorPage()
                    mView.hideSwipeRefresh()
                }
            })
        } else {
            mView.showNoInternet()
            mView.hideSwipeRefresh()
            mView.hideProgressDialog()
        }
    }

    override fun share() {
        OptionalUtils.ifPresent(mLottoDataModel) {
            mView.share(mLottoDataModel)
        }
    }

    override fun loadRelated() {
        cancelLoadRelated()
        if(InternetConnection.isConnection()){
            // Asks for 12 items after startPoint. startPoint is not reset here, so calling this
            // after some pages have loaded goes on from the last cursor.
            mCallRelated = API.getTagContent(UserLocal.getInstance().getTagLottoModel(), SEARCH_LOTTO_KEYWORD, startPoint, 12, object : GetTagRequest.Listener {
                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    // Both the HTTP status and the API status must pass; otherwise nothing is
                    // shown and loadMoreFinish is not called.
                    if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(statusFromAPI)) {
                        mView.showRelated(response!!.list)
                        startPoint = getStartPoint(response.list)
                        mView.loadMoreFinish()
                    }
                }

                override fun onFailure() {
                    mView.showNoInternetLoadMore()
                }
            })
        }else{
            mView.showNoInternetLoadMore()
        }
    }

    // Paging cursor: creation date of the last loaded item
    private fun getStartPoint(mItemList:List<ContentDataModel?>) : String{
        // Takes the last item's createDate. For example, an empty page gives "", so the next
        // request is sent with an empty cursor.
        return if (mItemList.isEmpty()) "" else mItemList[mItemList.size - 1]!!.createDate!!
    }

    override fun loadMoreData() {
        if(InternetConnection.isConnection()){
            mCallRelated = API.getTagContent(UserLocal.getInstance().getTagLottoModel(), SEARCH_LOTTO_KEYWORD, startPoint, 12, object : GetTagRequest.Listener {
                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(statusFromAPI)) {
                        mView.showLoadMoreData(response!!.list)
                        mView.loadMoreFinish()
                        startPoint = getStartPoint(response.list)
                    } else {
                        // Only an API status of 400 ends paging; any other non-success status
                        // makes no call on the view.
                        if (statusFromAPI == 400) {
                            mView.endOfLoadMore()
                        }
                    }
                }

                override fun onFailure() {
                    mView.showNoInternetLoadMore()
                }
            })
        } else {
            mView.showNoInternetLoadMore()
        }
    }

    override fun cancelLoadRelated() {
        OptionalUtils.ifPresent(mCallRelated) {
            it!!.cancel()
        }
    }

    override fun cancelRefreshData() {
        OptionalUtils.ifPresent(mCall) {
            it!!.cancel()
        }
    }

    companion object {
        /**
         * The search keyword sent with the lotto tag in both related-content requests.
         */
        const val SEARCH_LOTTO_KEYWORD = "\u0E40\u0E25\u0E02\u0E40\u0E14\u0E47\u0E14"
    }
}
