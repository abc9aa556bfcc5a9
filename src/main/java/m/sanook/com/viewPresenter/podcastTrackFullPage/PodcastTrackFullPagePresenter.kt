/*
 * Drives the full-page track screen by running two requests: one fetches the current track's
 * details by id, and the other fetches the podcast program by slug to get its track list. start
 * begins both at once, and each is stored in its own Call field so it can be cancelled separately.
 * Both requests share the view's single progress dialog. Each outcome is mapped to detail, list,
 * error or no-internet calls on the view.
 */
package m.sanook.com.viewPresenter.podcastTrackFullPage

import m.sanook.com.api.graphql.model.PodCastProgramItemModel
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.api.graphql.request.PodcastsProgramItemRequest
import m.sanook.com.api.graphql.request.PodcastsTrackItemRequest
import m.sanook.com.utility.InternetConnection

import retrofit2.Call

class PodcastTrackFullPagePresenter(
    mView: PodcastTrackFullPageContract.View,
    var mTrackModel: TrackModel,
    var mPodcastTrackModel: PodCastTrackModel
) :
    PodcastTrackFullPageContract.Presenter {

    var mView: PodcastTrackFullPageContract.View? = null
    /**
     * Track-detail request from loadData; cancelLoadData cancels it.
     */
    var mCall: Call<*>? = null
    /**
     * Program request from loadTracks; cancelLoadTracks cancels it.
     */
    var mCallProgram: Call<*>? = null

    init {
        this.mView = mView
        this.mView!!.setPresenter(this)
    }

    override fun start() {
        loadData()
        loadTracks()
    }

    override fun loadData() {
        // Without a connection no request is made; the dialog is hidden and the no-internet view
        // is shown instead.
        if (InternetConnection.isConnection()) {
            mView?.showProgressDialog()

            // The track id must be non-null here, or the !! throws before any request is sent.
            mCall = PodcastsTrackItemRequest.request(
                mTrackModel.id!!,
                object : PodcastsTrackItemRequest.Listener {
                    override fun onSuccess(statusCode: Int, trackItemModel: PodCastTrackItemModel?) {
                        mView?.hideProgressDialog()
                        when (statusCode) {
                            200 -> {
                                mView?.showDetail(trackItemModel!!)
                            }
                            else -> {
                                mView?.showErrorPage()
                            }
                        }
                    }

                    override fun onFailure() {
                        mView?.hideProgressDialog()
                        mView?.showErrorPage()
                    }
                })
        } else {
            mView?.hideProgressDialog()
            mView?.showNoInternet()
        }
    }

    override fun cancelLoadData() {
        mCall?.cancel()
    }


    override fun loadTracks() {
        if (InternetConnection.isConnection()) {
            mView?.showProgressDialog()

            // Looks up the program by the podcast's slug, which must be non-null; the track list
            // comes from the program's trackModels.
            mCallProgram = PodcastsProgramItemRequest.request(
                "", mPodcastTrackModel.slug!!,
                object : PodcastsProgramItemRequest.Listener {
                    override fun onSuccess(
                        statusCode: Int,
                        podCastProgramItemModel: PodCastProgramItemModel?
                    ) {
                        mView?.hideProgressDialog()
                        // Only status 200 shows the list; other statuses and transport failures
                        // lead to the same error page that loadData uses.
                        when (statusCode) {
                            200 -> {
                                mView?.showTrackList(podCastProgramItemModel!!.trackModels)
                            }
                            else -> {
                                mView?.showErrorPage()
                            }
                        }
                    }

                    override fun onFailure() {
                        mView?.hideProgressDialog()
                        mView?.showErrorPage()
                    }
                })
        } else {
            mView?.hideProgressDialog()
            mView?.showNoInternet()
        }
    }

    override fun cancelLoadTracks() {
        mCallProgram?.cancel()
    }

}
