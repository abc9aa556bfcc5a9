/*
 * Callback contract through which the read-history adapter reports a tapped row with its list and
 * index.
 */
package m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage.adapter

import java.util.ArrayList

import m.sanook.com.model.ReadHistoryItemModel

interface ReadHistoryPageAdapterListener {
    fun onContentClick(readHistoryList: ArrayList<ReadHistoryItemModel>, position: Int)
}
