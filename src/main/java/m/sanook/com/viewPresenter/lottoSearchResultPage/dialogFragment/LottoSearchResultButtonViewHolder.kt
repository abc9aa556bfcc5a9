package m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.LottoSearchResultButtonItemBinding

/**
 * The select button row under the share images; the adapter sets its click.
 */
class LottoSearchResultButtonViewHolder(val binding: LottoSearchResultButtonItemBinding) :
    RecyclerView.ViewHolder(binding.root)
