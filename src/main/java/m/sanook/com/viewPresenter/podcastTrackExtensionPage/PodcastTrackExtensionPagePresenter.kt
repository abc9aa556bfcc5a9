/*
 * Loads the details of a single podcast track for the extension page and maps the outcome onto
 * view calls. The presenter registers itself with the view when it is built. It keeps the current
 * request in mCall so the request can be cancelled, and it reports progress, detail, error or
 * no-internet states.
 */
package m.sanook.com.viewPresenter.podcastTrackExtensionPage

import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.api.graphql.request.PodcastsTrackItemRequest
import m.sanook.com.utility.InternetConnection

import retrofit2.Call

class PodcastTrackExtensionPagePresenter(mView: PodcastTrackExtensionPageContract.View) :
    PodcastTrackExtensionPageContract.Presenter {

    var mView: PodcastTrackExtensionPageContract.View? = null
    /**
     * Holds the in-flight track request; loadData cancels it before starting another, so only the
     * latest request reports back.
     */
    var mCall: Call<*>? = null

    init {
        this.mView = mView
        this.mView!!.setPresenter(this)
    }

    override fun start() {}

    override fun loadData(mTrackModel: TrackModel) {
        // Text-to-speech tracks skip the request entirely and leave the view unchanged.
        if (mTrackModel.isText2Speech()) {
            return
        }

        mCall?.cancel()
        if (InternetConnection.isConnection()) {
            mView?.showProgressDialog()

            mCall = PodcastsTrackItemRequest.request(
                mTrackModel.id!!,
                object : PodcastsTrackItemRequest.Listener {
                    override fun onSuccess(statusCode: Int, trackItemModel: PodCastTrackItemModel?) {
                        mView?.hideProgressDialog()
                        // Any status other than 200 shows the error page; a 200 response is
                        // assumed to carry a model.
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

}
