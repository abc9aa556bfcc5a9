/*
 * Fetches content for mCategory in pages of LIMIT items and hands each page to the view. loadData
 * clears mStartPoint and asks for the first page. It marks every item as a small thumbnail,
 * inserts two native ad placeholders and calls showHoro. loadMoreData sends the stored mStartPoint
 * as a cursor, marks the items the same way and appends them through showLoadMoreHoro, without
 * ads. Both paths update mStartPoint through getCreateDateFromList, and each request is kept in
 * mCall so cancelLoadData can stop the latest one.
 */
package m.sanook.com.viewPresenter.newHoroContentPage

import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.request.GetDataContentRequest
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.SmallAdsDfpNative3Model
import m.sanook.com.model.SmallAdsDfpNative7Model
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.InternetConnection
import retrofit2.Call

class NewHoroContentPresenter(mView: NewHoroContentContract.View, categoryModel: CategoryModel) : NewHoroContentContract.Presenter {

    /**
     * Only the most recent request is kept; each load overwrites it, so cancelLoadData can reach
     * the latest call alone.
     */
    var mCall: Call<*>? = null
    val LIMIT = 12
    /**
     * This is an index into the combined list. With 12 items the first ad goes to index 2 (13
     * rows), then the second ad goes to index 6 (14 rows).
     */
    val dfpNativeAdsPosition = 2 // 3
    /**
     * This index is counted after the first ad has been inserted, so 4 content items sit between
     * the two ads.
     */
    val dfpNativeAdsPosition2 = 6 // 7

    /**
     * This is the cursor sent as the start point of the next page: the createDate of the last item
     * received. An empty string asks for the first page.
     */
    var mStartPoint: String = ""

    var mView: NewHoroContentContract.View? = mView
    var mCategory: CategoryModel? = categoryModel

    init {
        mView.setPresenter(this)
    }

    override fun start() { loadData() }

    override fun loadData() {
        if (InternetConnection.isConnection()) {
            mView!!.showProgressbar()
            mView!!.hideHoro()
            // The cursor is reset before the request, so later loadMoreData calls start from the
            // first page again, even if this request fails.
            mStartPoint = ""
            mCall = API.getContent(mCategory, "", UserLocal.getInstance().excludeEntryId, LIMIT, object : GetDataContentRequest.Listener {
                override fun onFailure() {
                    mView!!.hideProgressbar()
                    mView!!.showErrorPage()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    mView!!.hideProgressbar()
                    if (statusFromAPI == API.CODE_OK) {
                        // The cursor comes from the raw list, before ads are inserted, so it
                        // always points at a content item.
                        mStartPoint = getCreateDateFromList(response!!.list)

                        StreamSupport.stream(response.list).forEach { model ->
                            model.isSmallThumbnailType = true
                        }

                        val allData: MutableList<BaseContentDataModel<*>> = ArrayList()
                        allData.addAll(response.list)

                        // ads
                        if (allData.size >= dfpNativeAdsPosition) {
                            allData.add(dfpNativeAdsPosition, SmallAdsDfpNative3Model())
                        }

                        // The size here already counts the first ad. For example, 5 items become 6
                        // rows, so the second ad is appended at index 6, while 4 items (5 rows)
                        // get no second ad.
                        if (allData.size >= dfpNativeAdsPosition2) {
                            allData.add(dfpNativeAdsPosition2, SmallAdsDfpNative7Model())
                        }

                        mView!!.showHoro(allData)
                    } else {
                        mView!!.showErrorPage()
                    }
                }

            })
        } else {
            mView!!.hideProgressbar()
            mView!!.showNoInternet()
        }
    }

    override fun loadMoreData() {
        if (InternetConnection.isConnection()) {
            mCall = API.getContent(mCategory, mStartPoint, UserLocal.getInstance().excludeEntryId, LIMIT, object : GetDataContentRequest.Listener {
                override fun onFailure() {
                    mView!!.hideProgressbar()
                    mView!!.showErrorPage()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    mView!!.hideProgressbar()
                    // A null body is handled here as a load-more error, rather than being
                    // dereferenced.
                    if (response == null) {
                        mView!!.showErrorPageLoadMore()
                    } else {
                        if (statusFromAPI == API.CODE_OK) {
                            // An empty page marks the end of the list. The cursor is left
                            // unchanged, and finishLoadMore is called in place of appending.
                            if (response.list.size == 0) {
                                mView!!.finishLoadMore()
                            } else {
                                StreamSupport.stream(response.list).forEach { model ->
                                    model.isSmallThumbnailType = true
                                }

                                // The cursor only moves forward after a non-empty page.
                                mStartPoint = getCreateDateFromList(response.list)

                                mView!!.showLoadMoreHoro(response.list)
                            }
                        } else {
                            mView!!.showErrorPageLoadMore()
                        }
                    }

                }
            })
        } else {
            // The progress bar is not touched when offline during load-more.
            mView!!.showNoInternetLoadMore()
        }
    }

    /**
     * Returns the createDate of the last element, or an empty string for an empty list. For a list
     * of 3 it reads index 2. The else branch never runs, because the two conditions cover every
     * list.
     */
    fun getCreateDateFromList(listBaseData: ArrayList<ContentDataModel>): String {
        var createDate = ""
        createDate = when {
            listBaseData.isNotEmpty() -> {
                listBaseData[listBaseData.size - 1].data.createDate
            }
            listBaseData.isEmpty() -> {
                ""
            }
            else -> { throw NoWhenBranchMatchedException() }
        }
        return createDate
    }

    override fun cancelLoadData() {
        // Only the latest call is cancelled, and mCall keeps its reference afterwards.
        if (mCall != null) mCall!!.cancel()
    }
}
