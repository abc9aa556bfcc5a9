/*
 * Holds one image tile of the dialog grid; setData loads the given URL into the tile's image view
 * through ImageLoaderManager and does nothing for null.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoSearchResultDialogItemBinding
import m.sanook.com.manager.ImageLoaderManager

class LottoSearchResultDialogViewHolder(val binding: LottoSearchResultDialogItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setData(url: String?) {
        url?.let { img ->
            ImageLoaderManager.getInstance().load(img, binding.lottoImageShare)
        }
    }
}
