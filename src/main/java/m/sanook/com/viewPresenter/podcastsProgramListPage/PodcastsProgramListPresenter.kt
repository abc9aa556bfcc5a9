/*
 * Loads podcast programs with a fixed count argument of 10 and hands them to the view, keeping the
 * next offset as a string. loadData resets the offset and fetches from zero. loadmoreData fetches
 * from the stored offset and advances it by the number of items received, so it relies on loadData
 * having run first. Each call checks connectivity before requesting.
 */
package m.sanook.com.viewPresenter.podcastsProgramListPage

import m.sanook.com.api.API
import m.sanook.com.api.graphql.model.PodCastProgramModel
import m.sanook.com.api.graphql.request.PodcastsProgramListRequest
import m.sanook.com.utility.InternetConnection
import retrofit2.Call

class PodcastsProgramListPresenter(mView: PodcastsProgramListContract.View) : PodcastsProgramListContract.Presenter {

    var mView: PodcastsProgramListContract.View? = mView
    // Offset of the next page, as the number of items already loaded
    var mStartPoint = "0"
    /**
     * Holds only the most recent request; each new one replaces it, so cancelLoadData cancels just
     * that one.
     */
    var mCall: Call<*>? = null

    companion object {
        const val first = "10"
    }

    init {
        // Registers itself with the view on construction, so creating the presenter is enough to
        // wire the pair.
        this.mView?.setPresenter(this)
    }

    override fun start() {
        loadData()
    }

    override fun loadData() {
        if(InternetConnection.isConnection()){
            mView?.showProgressDialog()
            mStartPoint = "0"
            mCall = PodcastsProgramListRequest.request(first, "0", object : PodcastsProgramListRequest.Listener{
                override fun onFailure() {
                    mView?.hideProgressDialog()
                    mView?.showErrorPage()
                }

                override fun onSuccess(statusCode: Int, podCastProgramModel: PodCastProgramModel?) {
                    mView?.hideProgressDialog()
                    if(statusCode == API.CODE_OK){
                        // The offset becomes the first page's size; for example, 10 items gives
                        // "10". A null model with CODE_OK would throw here.
                        mStartPoint = podCastProgramModel!!.podcastsProgramData.size.toString()
                        mView?.showProgramList(podCastProgramModel.podcastsProgramData)
                    }else{
                        mView?.showErrorPage()
                    }
                }
            })
        }else{
            mView?.hideProgressDialog()
            mView?.showNoInternet()
        }
    }

    override fun loadmoreData() {
        if(InternetConnection.isConnection()){
            mCall = PodcastsProgramListRequest.request(first, mStartPoint, object : PodcastsProgramListRequest.Listener{
                override fun onFailure() {
                    mView?.hideProgressDialog()
                    mView?.showErrorPageLoadMore()
                }

                override fun onSuccess(statusCode: Int, podCastProgramModel: PodCastProgramModel?) {
                    if(statusCode == API.CODE_OK){
                        // An empty page means nothing further, so the view stops offering
                        // load-more.
                        if(podCastProgramModel!!.podcastsProgramData.size == 0){
                            mView!!.finishLoadmore()
                        }else{
                            // For example, offset "10" plus 7 new items gives "17"; a non-numeric
                            // offset counts as 0.
                            mStartPoint = ((mStartPoint.toIntOrNull() ?: 0) + podCastProgramModel.podcastsProgramData.size).toString()
                            mView?.showLoadmoreProgramList(podCastProgramModel.podcastsProgramData)
                        }
                    }else{
                        mView?.showErrorPageLoadMore()
                    }
                }
            })
        }else{
            mView?.showNoInternetLoadMore()
        }
    }

    override fun cancelLoadData() {
        mCall?.cancel()
    }
}
