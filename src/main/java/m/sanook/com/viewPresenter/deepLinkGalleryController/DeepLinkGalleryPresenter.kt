/*
 * Parses entry, channel and optional gallery id from a link's query string and fetches that
 * entry's read-page content. On success it tells the view to open a grid gallery or a swipe
 * gallery at the matching image. Being offline, a failed request or a non-success status shows the
 * error page. Construction registers the presenter with its view.
 */
package m.sanook.com.viewPresenter.deepLinkGalleryController

import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.request.GetReadPageContentRequest
import m.sanook.com.model.APIReadPageContentResponse
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.StringUtils
import retrofit2.Call

class DeepLinkGalleryPresenter(val mView: DeepLinkGalleryContract.View) : DeepLinkGalleryContract.Presenter {
    var mCall: Call<*>? = null

    init {
        mView.setPresenter(this)
    }

    override fun start() {

    }

    override fun loadReadPage(url: String) {
        val queryStringParameters = StringUtils.splitQueryString(url)

        val entryId = queryStringParameters[DeepLinkGalleryConstants.PARAM_ENTRY_ID]
        var channelId = queryStringParameters[DeepLinkGalleryConstants.PARAM_CHANNEL_ID]
        // "music" maps to the other site name, matching the other deep-link screens.
        channelId = if (channelId == "music") "joox" else channelId
        //param gallery_id is optional
        val galleryId = if (queryStringParameters.containsKey(DeepLinkGalleryConstants.PARAM_GALLERY_ID))
            queryStringParameters[DeepLinkGalleryConstants.PARAM_GALLERY_ID]
        else
            ""

        // When offline, the error page is shown and no request is made.
        if (InternetConnection.isConnection()) {
            mCall = API.getReadPageContent(entryId, channelId, "10000",
                object : GetReadPageContentRequest.ReadPageContentListener {
                    override fun onFailure() {
                        mView.showErrorPage()
                    }

                    override fun onSuccess(requestStatusCode: Int, apiRequestStatusCode: Int, apiReadPageContentResponse: APIReadPageContentResponse?) {
                        // Both the HTTP status and the API's own status must pass.
                        val isRequestSuccess = API.isResponseSuccess(requestStatusCode) && API.isResponseSuccess(apiRequestStatusCode)
                        if (isRequestSuccess) {
                            apiReadPageContentResponse?.jsonData?.toResult()
                            val contentDataModel = apiReadPageContentResponse?.jsonData!!.toContentDataModel()

                            // A missing or empty gallery_id opens the grid.
                            if (galleryId.isNullOrEmpty()) {
                                mView.showGridGallery(contentDataModel)
                            } else {
                                // Finds the gallery id among the gallery item ids, so ids [a, b,
                                // c] with "b" give 1.
                                val position = StreamSupport.stream(apiReadPageContentResponse.jsonData!!.galleryData)
                                    .map { it.id }
                                    .toArray()
                                    .indexOf(galleryId)
                                // An id that is not found gives -1, which falls back to the first
                                // image.
                                val galleryPosition = if (position == -1) 0 else position
                                mView.showSwipeGallery(contentDataModel, galleryPosition)
                            }
                        } else {
                            mView.showErrorPage()
                        }
                    }
                })
        } else {
            mView.showErrorPage()
        }
    }
}
