/*
 * Click callbacks typed by data model; GoldFragment overrides the item, current-item and share
 * clicks.
 */
package m.sanook.com.viewPresenter.widget.specialWidget

import m.sanook.com.model.SpecialDataModel

interface SpecialListener<T : SpecialDataModel?> {
    fun onLoadMoreClick()
    fun onItemClick(dataModel: T, position: Int)
    fun onItemCurrentClick(dataModel: T)
    fun onShareClick(dataModel: T)
}
