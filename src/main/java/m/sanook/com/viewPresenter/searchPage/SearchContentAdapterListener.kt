/*
 * Receives retry taps on the footer and clicks on result rows.
 */
package m.sanook.com.viewPresenter.searchPage

import m.sanook.com.model.ContentDataModel

interface SearchContentAdapterListener {
    fun onReloadMoreClick()
    fun onContainClick(position: Int, contentDataModels: ArrayList<ContentDataModel>)
}
