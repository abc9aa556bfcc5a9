/*
 * Callbacks for a grid item tap and for the read-more action, which passes the full list and
 * position.
 */
package m.sanook.com.viewPresenter.gridGallery

import m.sanook.com.model.ContentDataModel

interface GridGalleryListener {
    fun onGridClick(contentDataModel: ContentDataModel, position: Int)
    fun onReadMoreClick(arrayListContentDataModel: ArrayList<ContentDataModel>, position: Int, fromParent: String?)
}
