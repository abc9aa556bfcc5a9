/*
 * View-presenter pair for the full-screen image screen: the view toggles a progress bar and
 * renders an image, and the presenter adds nothing to the base contract.
 */
package m.sanook.com.viewPresenter.fullScreenImage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel

class FullScreenImageContract {
    interface View : BaseView<Presenter> {
        fun showProgressDialog()
        fun hideProgressDialog()
        fun showImage(url: String?, contentDataModel: ContentDataModel, categoryModel: CategoryModel?)
    }

    interface Presenter : BasePresenter
}
