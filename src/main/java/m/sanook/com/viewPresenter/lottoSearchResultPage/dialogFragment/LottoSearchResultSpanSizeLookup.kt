/*
 * Gives the item at index equal to the URL count, the trailing button, both spans of the
 * two-column grid, and every image one span, so images sit two per row.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment

import androidx.recyclerview.widget.GridLayoutManager

class LottoSearchResultSpanSizeLookup(private val mImageUrls: ArrayList<String>) :
    GridLayoutManager.SpanSizeLookup() {

    private val IMAGE_TYPE_SIZE = 1
    private val BUTTON_TYPE_SIZE = 2

    override fun getSpanSize(position: Int): Int {
        return if (position == mImageUrls.size) BUTTON_TYPE_SIZE else IMAGE_TYPE_SIZE
    }
}
