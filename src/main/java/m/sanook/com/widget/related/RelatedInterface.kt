/*
 * Callback contract through which RelatedPresenter reports related-content results: the first
 * page, further related or recommended pages, failures, and the loading state of load-more
 * requests.
 */
package m.sanook.com.widget.related

import m.sanook.com.model.APIDiscussionResponse
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.DiscussionCountModel
import m.sanook.com.model.ReadPageContentDataModel
import retrofit2.Call

interface RelatedInterface {
    fun setNewCall(newCall: Call<*>)
    /**
     * Called only for a first page that returned a non-empty list, together with the page and
     * discussion data the presenter was built with.
     */
    fun getRelatedSuccess(
        readPageContentDataModel: ReadPageContentDataModel,
        apiDiscussionCountResponse: DiscussionCountModel?,
        apiDiscussionResponse: APIDiscussionResponse?,
        apiRelatedResponse: APIListResponse<BaseContentDataModel<*>>
    )

    fun getRelatedFail(
        readPageContentDataModel: ReadPageContentDataModel,
        apiDiscussionCountResponse: DiscussionCountModel?,
        apiDiscussionResponse: APIDiscussionResponse?
    )

    fun getRelatedMoreSuccess(
        apiRelatedResponse: APIListResponse<BaseContentDataModel<*>>?
    )

    fun getRelatedRecommendMoreSuccess(
        apiRelatedResponse: APIListResponse<BaseContentDataModel<*>>?
    )

    fun getRelatedMoreFail()
    fun getRelatedRecommendMoreFail()

    /**
     * position is the running count of related and recommended items received so far, as a string.
     */
    fun getRelatedMoreLoading(isRelatedLoading: Boolean?, position: String)
}
