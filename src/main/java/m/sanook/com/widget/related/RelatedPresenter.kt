/*
 * Loads related content for a read page in pages of 12 and reports each outcome to a
 * RelatedInterface. requestRelated fetches the first page, and requestRelatedLoadMore fetches more
 * related pages until two related requests have succeeded or related paging has ended; after that
 * it switches to a recommend endpoint with its own offset. An isLoading flag keeps load-more
 * requests from overlapping. Every request started is kept in mCall so that cancelCall can stop
 * the latest one.
 */
package m.sanook.com.widget.related

import m.sanook.com.api.API
import m.sanook.com.api.request.GetRelatedRecommendRequest
import m.sanook.com.api.request.GetRelatedRequest
import m.sanook.com.model.APIDiscussionResponse
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.DiscussionCountModel
import m.sanook.com.model.ReadPageContentDataModel
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.OptionalUtils
import retrofit2.Call

class RelatedPresenter(
    private val  readPageContentDataModel: ReadPageContentDataModel,
    private val  apiDiscussionCountResponse: DiscussionCountModel?,
    private val  apiDiscussionResponse: APIDiscussionResponse?,
    private val  relatedInterface: RelatedInterface,
    private val  channelId: String,
    private val  catId: String
) {
    /**
     * Set when the first-page request returns an empty list or a failed status, and nothing here
     * resets it, so from then on load-more always uses the recommend endpoint.
     */
    private var isGetRecommend = false
    var relatedRecommendRoundNumber = 0
    var relatedRoundNumber = 0
    /**
     * Counts successful related-page requests; requestRelatedLoadMore keeps using the related
     * endpoint only while this is below 2.
     */
    private var countGetRelatedAPI = 0
    private val limit: Int = 12
    /**
     * Offset for the related endpoint, moved by limit after each successful related page: 0, then
     * 12, then 24.
     */
    var startPoint: String = "0"

    /**
     * Offset for the recommend endpoint, kept apart from startPoint so that recommend paging
     * starts at 0 however many related pages were read.
     */
    private var relatedRecommendStartPoint: String = "0"
    /**
     * Running count of items actually received from both endpoints, reported as the position; for
     * example, 12 first-page items plus 8 more gives "20".
     */
    private var relatedContentStartPoint: String = "0"
    private var isLoading = false
    private var mCall: Call<*>? = null

    /**
     * Starts over from offset 0. This call goes to the view through setNewCall, while load-more
     * calls are returned to the caller instead.
     */
    fun requestRelated(){
        if(InternetConnection.isConnection()){
            startPoint = "0"
            val call = API.getRelated(
                readPageContentDataModel.  entryId, readPageContentDataModel.siteName, channelId, catId, limit, startPoint, "", object:
                    GetRelatedRequest.Listener{

                    override fun onFailure() {
                        relatedInterface.getRelatedFail(readPageContentDataModel, apiDiscussionCountResponse,apiDiscussionResponse)
                    }

                    override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<BaseContentDataModel<*>>?) {
                        // Both the HTTP status and the status reported in the body must pass
                        // before the list is used.
                        if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(statusFromAPI)) {
                            this@RelatedPresenter.relatedRoundNumber++
                            if (response!!.list.size > 0) {
                                relatedInterface.getRelatedSuccess(readPageContentDataModel,apiDiscussionCountResponse,apiDiscussionResponse, response)

                                startPoint = (startPoint.toInt() + limit.toInt()).toString()
                                relatedContentStartPoint = response.list.size.toString()
                                countGetRelatedAPI++
                            }else{
                                // No related content left, switch to recommended content
                                isGetRecommend = true
                            }
                        }else{
                            // A failed status also ends related paging, but a transport failure in
                            // onFailure does not.
                            isGetRecommend = true
                            relatedInterface.getRelatedFail(readPageContentDataModel, apiDiscussionCountResponse,apiDiscussionResponse)
                        }
                    }

                }
            )
            mCall = call
            relatedInterface.setNewCall(call)
        }else{
            relatedInterface.getRelatedFail(readPageContentDataModel, apiDiscussionCountResponse,apiDiscussionResponse)
        }
    }

    fun requestRelatedLoadMore(): Call<*>? {
        // After a successful first page the count is 1, so the next call goes to relatedLoadMore;
        // once that succeeds the count is 2 and every later call goes to the recommend endpoint.
        return if(countGetRelatedAPI < 2 && !isGetRecommend){
            relatedLoadMore()
        }else{
            relatedRecommendLoadMore()
        }
    }

    private fun relatedLoadMore(): Call<*>? {
        // A request is already running, so the view gets the current state again and null is
        // returned in place of a new call.
        if (isLoading) {
            relatedInterface.getRelatedMoreLoading(isLoading, relatedContentStartPoint)
            return null
        }
        var call:Call<*>? = null
        if(InternetConnection.isConnection()){
            isLoading = true
            call = API.getRelated(
                readPageContentDataModel.entryId, readPageContentDataModel.siteName, channelId, catId, limit, startPoint, "", object:
                    GetRelatedRequest.Listener{

                    override fun onFailure() {
                        // Cleared before the callbacks, so a load-more started from inside them is
                        // not turned away.
                        isLoading = false
                        relatedInterface.getRelatedFail(readPageContentDataModel, apiDiscussionCountResponse,apiDiscussionResponse)
                        relatedInterface.getRelatedMoreLoading(isLoading, relatedContentStartPoint)
                    }

                    override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<BaseContentDataModel<*>>?) {
                        isLoading = false

                        if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(statusFromAPI)) {
                            this@RelatedPresenter.relatedRoundNumber++
                            relatedInterface.getRelatedMoreSuccess(response)

                            startPoint = (startPoint.toInt() + limit.toInt()).toString()
                            // Adds the real item count, which can be below limit on a last page,
                            // while startPoint always moves by a full limit.
                            relatedContentStartPoint = (relatedContentStartPoint.toInt() + response!!.list.size).toString()
                            // Counted on any passing status, even when the list is empty.
                            countGetRelatedAPI++
                        }else{
                            relatedInterface.getRelatedFail(readPageContentDataModel, apiDiscussionCountResponse,apiDiscussionResponse)
                        }
                        // Sent after both a passing and a failed status, so the view learns that
                        // the request ended.
                        relatedInterface.getRelatedMoreLoading(isLoading, relatedContentStartPoint)
                    }

                }
            )
            mCall = call
        }else{
            relatedInterface.getRelatedFail(readPageContentDataModel, apiDiscussionCountResponse,apiDiscussionResponse)
            relatedInterface.getRelatedMoreLoading(isLoading, relatedContentStartPoint)
        }
        return call
    }

    private fun relatedRecommendLoadMore(): Call<*>? {
        if (isLoading) {
            relatedInterface.getRelatedMoreLoading(isLoading, relatedContentStartPoint)
            return null
        }
        var call:Call<*>? = null
        if(InternetConnection.isConnection()){
            isLoading = true
            // The entry id with a leading "!" is sent as the request's main argument.
            val main = "!" + readPageContentDataModel.entryId
            val recommendCategory = getRelatedRecommendCatID(readPageContentDataModel.siteName)
            call = API.getRelatedRecommend("data", "content", readPageContentDataModel.siteName, channelId, recommendCategory, limit, main, relatedRecommendStartPoint, object:
                GetRelatedRecommendRequest.Listener{
                override fun onFailure() {
                    isLoading = false
                    relatedInterface.getRelatedFail(readPageContentDataModel, apiDiscussionCountResponse,apiDiscussionResponse)
                    relatedInterface.getRelatedMoreLoading(isLoading, relatedContentStartPoint)
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<BaseContentDataModel<*>>?) {
                    isLoading = false
                    if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(statusFromAPI)) {
                        this@RelatedPresenter.relatedRecommendRoundNumber++
                        relatedInterface.getRelatedRecommendMoreSuccess(response)

                        // Follows the same rule as related paging: the request offset moves by
                        // limit, and the item count moves by the real list size.
                        relatedRecommendStartPoint = (relatedRecommendStartPoint.toInt() + limit.toInt()).toString()
                        relatedContentStartPoint = (relatedContentStartPoint.toInt() + response!!.list.size).toString()
                    }else{
                        relatedInterface.getRelatedFail(readPageContentDataModel,apiDiscussionCountResponse,apiDiscussionResponse)
                    }
                    relatedInterface.getRelatedMoreLoading(true, relatedContentStartPoint)
                }

            })
            mCall = call
        }else{
            relatedInterface.getRelatedFail(readPageContentDataModel,apiDiscussionCountResponse,apiDiscussionResponse)
            relatedInterface.getRelatedMoreLoading(isLoading, relatedContentStartPoint)
        }
        return call
    }

    /**
     * Cancels only the call stored last in mCall; earlier calls that were replaced there are not
     * cancelled.
     */
    fun cancelCall(){
        OptionalUtils.ifPresent(mCall) { it!!.cancel() }
    }
    /**
     * Category filter for the recommend request: "!13" for the "money" site and "all" for any
     * other.
     */
    private fun getRelatedRecommendCatID(siteName: String): String{
        return if (siteName == "money") "!13" else "all"
    }
}
