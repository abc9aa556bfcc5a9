/*
 * Drives the podcasts home page by checking connectivity and then firing three independent network
 * requests: highlights, the program list and the first page of program tracks. Each result goes to
 * a matching view method, and failures go to an error method. Each load first cancels the previous
 * in-flight call kept in its own field, so repeating a load replaces the old request rather than
 * running beside it. Both track loads share one call slot, so loadProgramTrack and
 * loadMoreProgramTracks cancel each other. The init block registers this presenter with the view,
 * so construction wires both sides.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage

import m.sanook.com.api.API
import m.sanook.com.api.graphql.model.PodCastHighLightModel
import m.sanook.com.api.graphql.model.PodCastProgramModel
import m.sanook.com.api.graphql.model.PodCastProgramTracksModel
import m.sanook.com.api.graphql.request.PodcastHighlight
import m.sanook.com.api.graphql.request.PodcastsProgramListRequest
import m.sanook.com.api.graphql.request.PodcastsProgramListTracksRequest
import m.sanook.com.utility.InternetConnection
import retrofit2.Call

class PodcastsHomePagePresenter(val mView: PodcastsHomePageContract.View) : PodcastsHomePageContract.Presenter {

    /**
     * One field per request kind keeps the latest call so that the matching cancel method can stop
     * it.
     */
    private var mCallHighlight: Call<*>? = null
    private var mCallProgramList: Call<*>? = null
    /**
     * Shared by loadProgramTrack and loadMoreProgramTracks, so starting either one drops a pending
     * call from the other.
     */
    private var mCallProgramTrack: Call<*>? = null

    init {
        mView.setPresenter(this)
    }

    companion object {
        /**
         * Passed as a string to both request builders, and the track request receives it twice.
         */
        const val trackLimit = "5"
    }

    override fun start() {
        // Without a connection no request is made at all, and the view shows its internet error
        // instead.
        if (InternetConnection.isConnection()) {
            loadPage()
        } else {
            mView.showInternetErrorLoadPage()
        }
    }

    override fun loadPage() {
        loadHighLight()
        loadProgram()
        // Offset "0" starts the track list from the beginning, and later pages go through
        // loadMoreProgramTracks.
        loadProgramTrack("0")
    }

    override fun loadHighLight() {
        cancelLoadHighLight()

        mCallHighlight = PodcastHighlight.request(trackLimit, object : PodcastHighlight.Listener {
            override fun onFailure() {
                mView.showErrorLoadPage()
            }

            override fun onSuccess(statusCode: Int, podCastHighLightModel: PodCastHighLightModel?) {
                if (statusCode == API.CODE_OK) {
                    mView.showHighLight(podCastHighLightModel)
                } else {
                    mView.showErrorLoadPage()
                }
            }

        })
    }

    override fun loadProgram() {
        cancelLoadProgram()
        // Fixed literal arguments, unlike the track loads, whose offset comes from the caller.
        mCallProgramList = PodcastsProgramListRequest.request("10", "0", object : PodcastsProgramListRequest.Listener {
            override fun onFailure() {
                mView.showErrorLoadPage()
            }

            override fun onSuccess(statusCode: Int, podCastProgramModel: PodCastProgramModel?) {
                if (statusCode == API.CODE_OK) {
                    mView.showPrograms(podCastProgramModel)

                } else {
                    mView.showErrorLoadPage()
                }
            }

        })
    }

    override fun loadMoreProgramTracks(offset: String) {
        cancelLoadProgramTrack()
        mCallProgramTrack = PodcastsProgramListTracksRequest.request(trackLimit, offset, trackLimit, object : PodcastsProgramListTracksRequest.Listener {
            override fun onFailure() {
                mView.showErrorLoadMore()
            }

            override fun onSuccess(statusCode: Int, podCastProgramTracksModel: PodCastProgramTracksModel?) {
                if (statusCode == API.CODE_OK) {
                    // Only an empty list ends paging. A null model or null list makes this
                    // comparison null rather than 0, so it falls through to
                    // showLoadMoreProgramsTrack.
                    if (podCastProgramTracksModel?.podcastsTrackListData?.size == 0) {
                        mView.endOfLoadMore()
                    } else {
                        mView.showLoadMoreProgramsTrack(podCastProgramTracksModel)
                    }
                } else {
                    // A non-OK status reports a whole-page error here, while a transport failure
                    // above reports only a load-more error.
                    mView.showErrorLoadPage()
                }

            }

        })
    }

    override fun loadProgramTrack(offset: String) {
        cancelLoadProgramTrack()
        mCallProgramTrack = PodcastsProgramListTracksRequest.request(trackLimit, offset, trackLimit, object : PodcastsProgramListTracksRequest.Listener {
            override fun onFailure() {
                mView.showErrorLoadPage()
            }

            override fun onSuccess(statusCode: Int, podCastProgramTracksModel: PodCastProgramTracksModel?) {
                if (statusCode == API.CODE_OK) {
                    mView.showProgramsTrack(podCastProgramTracksModel)

                } else {
                    mView.showErrorLoadPage()
                }

            }

        })
    }

    override fun cancelLoadHighLight() {
        mCallHighlight?.cancel()
    }

    override fun cancelLoadProgram() {
        mCallProgramList?.cancel()
    }

    override fun cancelLoadProgramTrack() {
        mCallProgramTrack?.cancel()
    }
}
