/*
 * Pairs a gallery view that opens a grid, a swipe gallery or an error page with a presenter that
 * loads content from a link URL.
 */
package m.sanook.com.viewPresenter.deepLinkGalleryController

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.ContentDataModel

interface DeepLinkGalleryContract {
    interface View : BaseView<Presenter> {
        fun showGridGallery(contentDataModel: ContentDataModel)
        fun showSwipeGallery(contentDataModel: ContentDataModel, position: Int)
        fun showErrorPage()
    }

    interface Presenter : BasePresenter {
        fun loadReadPage(url: String)
    }
}
