/*
 * Loads the device's read history and routes the result to the view as content, empty, error or
 * no-internet. Each load cancels the previous request first, so only the latest response is
 * expected to reach the view. A tap copies the list into a new ReadHistoryListModel string and
 * opens SwipeReadPageActivity at the tapped position.
 */
package m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage

import android.content.Intent

import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.api.API
import m.sanook.com.api.request.ReadHistoryRequest
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.ReadHistoryItemModel
import m.sanook.com.model.ReadHistoryListModel
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.InternetConnection

import retrofit2.Call

class ReadHistoryPagePresenter(val mView: ReadHistoryPageContract.View) : ReadHistoryPageContract.Presenter {

    /**
     * Handle of the latest history request. It is kept so the next load or the fragment's destroy
     * can cancel it.
     */
    private var mCallContentList: Call<*>? = null

    init {
        // Registers with the view during construction, so creating the presenter is enough to
        // connect both.
        mView.setPresenter(this)
    }

    override fun start() {
        loadPage()
    }

    override fun loadPage() {
        loadContentList()
    }

    private fun loadContentList() {
        cancelLoadContentList()
        when {
            InternetConnection.isConnection() -> {
                // The request is keyed by this device's uuid and asks for at most contentsLimit
                // items.
                mCallContentList = ReadHistoryRequest.request(DeviceUtils.getUuid(), contentsLimit, object : ReadHistoryRequest.Listener {
                    override fun onSuccess(statusCode: Int, readHistoryListModel: ReadHistoryListModel?) {
                        if (statusCode == API.CODE_OK && readHistoryListModel != null) {
                            // Content is shown only with HTTP OK, a body, a true status flag and
                            // at least one item. A body with status false, or with zero items,
                            // counts as empty rather than as an error.
                            if (readHistoryListModel.readHistoryData.size != 0 && readHistoryListModel.status) {
                                mView.showContents(readHistoryListModel.readHistoryData)
                            } else {
                                mView.showNoContent()
                            }
                        } else {
                            mView.showErrorPage()
                        }
                    }

                    override fun onFailure() {
                        mView.showErrorPage()
                    }
                })
            }
            else -> mView.showNoInternet()
        }
    }

    override fun cancelLoadContentList() {
        mCallContentList?.cancel()
    }

    /**
     * Copies six fields of each item into fresh models before serializing. Any other fields of the
     * source items are not passed to the reader screen.
     */
    override fun contentClick(readHistoryList: ArrayList<ReadHistoryItemModel>, position: Int) {
        val listDataModel = ArrayList<ReadHistoryItemModel>()
        var readHistoryItemModel: ReadHistoryItemModel
        for (i in readHistoryList.indices) {
            readHistoryItemModel = ReadHistoryItemModel()
            readHistoryItemModel.entryID = readHistoryList[i].entryID
            readHistoryItemModel.siteName = readHistoryList[i].siteName
            readHistoryItemModel.createDate = readHistoryList[i].createDate
            readHistoryItemModel.thumbnail = readHistoryList[i].thumbnail
            readHistoryItemModel.title = readHistoryList[i].title
            readHistoryItemModel.galleryImageCount = readHistoryList[i].galleryImageCount
            listDataModel.add(readHistoryItemModel)
        }
        val intent = Intent(ContextManager.getInstance().context, SwipeReadPageActivity::class.java)
        // Android requires this flag when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("position", position)
        // The reader gets the whole list as a string plus the tapped position, which lets it swipe
        // between neighbouring entries.
        intent.putExtra("listDataModel", ReadHistoryListModel.listToString(listDataModel))
        intent.putExtra("fromParent", "")
        ContextManager.getInstance().context.startActivity(intent)
    }

    companion object {
        /**
         * Kept as a string because it is passed straight into the request as the page size.
         */
        const val contentsLimit = "20"
    }
}
