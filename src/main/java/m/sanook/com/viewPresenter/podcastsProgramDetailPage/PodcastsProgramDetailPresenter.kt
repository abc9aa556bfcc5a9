/*
 * Drives a podcast program detail screen. It resolves which program to load from an explicit id, a
 * slug or a passed-in track model. It then fetches the program together with its first tracks, and
 * pages further tracks by cursor. Results and loading, error and offline states are pushed to the
 * contract view. mProgramId and mStartPoint are shared between the request callbacks and later
 * calls, so a load-more continues from whatever cursor the last successful track page stored. The
 * in-flight calls are kept so cancelLoadData can stop them.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage

import m.sanook.com.api.API
import retrofit2.Call

import m.sanook.com.api.graphql.model.PodCastProgramItemModel
import m.sanook.com.api.graphql.model.PodCastTrackListModel
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.request.PodcastsProgramItemRequest
import m.sanook.com.api.graphql.request.PodcastsTrackListRequest
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.StringUtils

/**
 * All arguments except the view are nullable, and the view is registered through setPresenter
 * before anything else happens.
 */
class PodcastsProgramDetailPresenter(
    mView: PodcastsProgramDetailContract.View,
    programId: String?,
    programSlug: String?,
    programModel: PodCastTrackModel?
) : PodcastsProgramDetailContract.Presenter {

    /**
     * Resolved in init: a non-empty programId wins, otherwise the id of programModel is used, and
     * it stays empty if neither exists. It is replaced by the id the server returns after a
     * successful program load.
     */
    var mProgramId: String = ""
    /**
     * Left empty unless a non-empty slug is given; it is sent alongside the id in the program
     * request.
     */
    var mProgramSlug: String = ""
    /**
     * Only the latest call of each kind is held, because every request overwrites its field;
     * cancelLoadData cancels whatever these hold.
     */
    var mCallProgram: Call<*>? = null
    var mCallTrackList: Call<*>? = null
    /**
     * Cursor for the next track page. It is reset to empty before the program load and before the
     * first track page, then set to the endCursor of each non-empty page.
     */
    var mStartPoint: String = ""
    var mView: PodcastsProgramDetailContract.View? = null
    var mProgramModel: PodCastTrackModel? = null

    init {
        mView.setPresenter(this)
        this.mView = mView
        mProgramModel = programModel
        // Example: programId "" with a programModel.id of "42" gives mProgramId "42", while a null
        // programId and no model leaves it empty.
        if (programId != null && !StringUtils.isEmpty(programId)) {
            mProgramId = programId
        } else if (programModel?.id != null) {
            mProgramId = programModel.id!!
        }

        //for slug
        if (programSlug != null && !StringUtils.isEmpty(programSlug)) {
            mProgramSlug = programSlug
        }

        if (programModel != null) {
            // Showing the header from the passed model fills the screen before the request made in
            // loadData returns.
            mView.showHeaderProgramDetail(programModel.toProgramDetailHeaderModel())
        }

    }

    override fun start() {
        loadData()
    }

    override fun loadData() {
        if (InternetConnection.isConnection()) {
            if (mView != null) mView!!.showProgressDialog()
            mStartPoint = ""

            mCallProgram = PodcastsProgramItemRequest.request(
                mProgramId,
                mProgramSlug,
                object : PodcastsProgramItemRequest.Listener {
                    override fun onSuccess(
                        responseId: Int,
                        podcastsPodCastProgramItemModel: PodCastProgramItemModel?,
                    ) {
                        if (mView != null) mView!!.hideProgressDialog()
                        if (responseId == API.CODE_OK) {
                            if (mView != null) mView!!.showProgramDetail(
                                podcastsPodCastProgramItemModel!!
                            )
                            // Storing the returned id means later track-list requests use it even
                            // when the screen was opened by slug alone.
                            mProgramId = podcastsPodCastProgramItemModel!!.id!!

                            // The program response carries its own tracks, so the first page is
                            // shown here without a separate track-list call.
                            if (mView != null) mView!!.showTrackList(podcastsPodCastProgramItemModel.trackModels)
                        } else {
                            if (mView != null) mView!!.showErrorPage()

                        }

                    }

                    override fun onFailure() {
                        if (mView != null) mView!!.hideProgressDialog()
                        if (mView != null) mView!!.showErrorPage()

                    }
                })
        } else {
            // Hides any progress dialog left from an earlier call before showing the offline
            // state.
            if (mView != null) mView!!.hideProgressDialog()
            if (mView != null) mView!!.showNoInternet()
        }

    }

    override fun loadTrackList() {
        if (InternetConnection.isConnection()) {
            // Resetting the cursor makes this a reload from the first page; results go to
            // showTrackList, whereas loadmoreTrackList uses showLoadmoreTrackList.
            mStartPoint = ""
            mCallTrackList = PodcastsTrackListRequest.request(
                first,
                mProgramId,
                mStartPoint,
                object : PodcastsTrackListRequest.Listener {
                    override fun onSuccess(
                        responseId: Int,
                        podcastsTrackList: PodCastTrackListModel?,
                    ) {
                        if (responseId == API.CODE_OK) {

                            // An empty page means there are no more tracks, so the view ends
                            // load-more and the cursor is left unchanged.
                            if (podcastsTrackList!!.trackModels!!.size == 0) {
                                mView!!.finishLoadmore()
                            } else {
                                if (mView != null) mView!!.showTrackList(podcastsTrackList.trackModels)
                                // Example: a page whose pageInfo endCursor is "abc" makes the next
                                // loadmoreTrackList request start from "abc".
                                mStartPoint = podcastsTrackList.pageInfoModel!!.endCursor!!
                            }
                        } else {
                            if (mView != null) mView!!.showErrorPageLoadMore()
                        }

                    }

                    override fun onFailure() {
                        if (mView != null) mView!!.hideProgressDialog()
                        if (mView != null) mView!!.showErrorPageLoadMore()
                    }
                })

        } else {
            if (mView != null) mView!!.showNoInternetLoadMore()
        }

    }

    override fun loadmoreTrackList() {
        if (InternetConnection.isConnection()) {
            // Unlike loadTrackList, this keeps mStartPoint, so it continues after the last page
            // received.
            mCallTrackList = PodcastsTrackListRequest.request(first,
                mProgramId,
                mStartPoint,
                object : PodcastsTrackListRequest.Listener {
                    override fun onSuccess(
                        responseId: Int,
                        podcastsTrackList: PodCastTrackListModel?,
                    ) {
                        if (responseId == API.CODE_OK) {

                            if (podcastsTrackList!!.trackModels!!.size == 0) {
                                mView!!.finishLoadmore()
                            } else {
                                // Appends the page and advances the cursor, so repeated calls walk
                                // forward page by page.
                                if (mView != null) mView!!.showLoadmoreTrackList(podcastsTrackList.trackModels)
                                mStartPoint = podcastsTrackList.pageInfoModel!!.endCursor!!
                            }
                        } else {
                            if (mView != null) mView!!.showErrorPageLoadMore()
                        }

                    }

                    override fun onFailure() {
                        if (mView != null) mView!!.hideProgressDialog()
                        if (mView != null) mView!!.showErrorPageLoadMore()
                    }
                })

        } else {
            if (mView != null) mView!!.showNoInternetLoadMore()
        }

    }

    override fun cancelLoadData() {
        // A call that was never started is null and is skipped.
        if (mCallProgram != null) mCallProgram!!.cancel()
        if (mCallTrackList != null) mCallTrackList!!.cancel()

    }

    companion object {

        /**
         * Passed as the first argument of every track-list request, together with the program id
         * and cursor, and typed as a String rather than an Int.
         */
        const val first = "10"
    }


}
