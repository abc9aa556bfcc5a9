/*
 * Supplies the fragment with its image data: the constructor registers the presenter on the view,
 * and start passes the stored url, content model and category to showImage unchanged.
 */
package m.sanook.com.viewPresenter.fullScreenImage

import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel

class FullScreenImagePresenter(
    var mView: FullScreenImageContract.View?,
    var mUrl: String?,
    contentDataModel: ContentDataModel,
    var mCategory: CategoryModel?
) : FullScreenImageContract.Presenter {

    var mContentDataModel: ContentDataModel = contentDataModel

    init {
        mView?.setPresenter(this)
    }

    override fun start() {
        mView?.showImage(mUrl, mContentDataModel, mCategory)
    }

}
