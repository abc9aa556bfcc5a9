/*
 * Loads a category's content list for a view and switches the view between progress, result, error
 * and no-connection states. The constructor registers this presenter with the view and stores the
 * category. `start` calls `loadData`, whose callback hides the progress bar and then shows either
 * the list or the error page. `cancelLoad` stops the call kept in `mCall`.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget

import m.sanook.com.api.API
import m.sanook.com.api.request.GetDataContentRequest
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.InternetConnection
import retrofit2.Call
import java.net.HttpURLConnection

class NewHoroPresenter(mView: NewHoroContract.View, categoryModel: CategoryModel?) : NewHoroContract.Presenter {

    var mView: NewHoroContract.View? = mView
    var mCall: Call<*>? = null
    var mCategory : CategoryModel ? = null

    init {
        mView.setPresenter(this)
        mCategory = categoryModel
    }

    override fun start() {
        loadData()
    }

    override fun loadData() {
        if (InternetConnection.isConnection()) {
            mView!!.hideHoro()
            mView!!.showProgressbar()
            // Requests content with an empty second argument, the exclude-entry ids from
            // `UserLocal` and `LIMIT` (12); the returned call is kept so that `cancelLoad` can
            // stop it.
            mCall = API.getContent(mCategory,"", UserLocal.getInstance().excludeEntryId, LIMIT, object : GetDataContentRequest.Listener {
                override fun onFailure() {
                    mView!!.hideProgressbar()
                    mView!!.showErrorPage()
                }

                override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?) {
                    mView!!.hideProgressbar()
                    // Only `statusFromAPI` decides the branch, so a 200 status with a null
                    // response still calls `showHoro` with null.
                    if (statusFromAPI == HttpURLConnection.HTTP_OK) {
                        mView!!.showHoro(response?.list)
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

    companion object {
        const val LIMIT = 12
    }

    override fun cancelLoad() {
        // `mCall` stays null until `loadData` runs with a connection, so a cancel before then does
        // nothing.
        if (mCall != null) mCall!!.cancel()
    }
}
