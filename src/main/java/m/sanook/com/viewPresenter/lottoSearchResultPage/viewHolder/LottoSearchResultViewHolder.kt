/*
 * Binds one lotto search result row. It wires the share and change-image buttons to the listener
 * and styles the row green with a smiling icon for a jackpot, or red with a sad face otherwise. It
 * then loads the result image and fills in the search text and detail.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage.viewHolder

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.databinding.LottoSearchResultItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.LottoSearchResultModel
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.utility.ResourceUtils
import m.sanook.com.viewPresenter.lottoSearchResultPage.LottoSearchResultListener

class LottoSearchResultViewHolder(internal val binding: LottoSearchResultItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBindView(
        model: LottoSearchResultModel,
        position: Int,
        mListener: LottoSearchResultListener
    ) = binding.run {

        // Passes the row's image view along so the listener works with the picture shown in this
        // row.
        shareLottoResultButton.setOnClickListener {
            OptionalUtils.ifPresent(
                mListener
            ) { it.onShare(position, model, imageViewShare) }
        }

        // Sends isJackpot along so the listener knows which kind of result this row shows.
        changeImage.setOnClickListener {
            OptionalUtils.ifPresent(
                mListener
            ) { it.onChangeImage(position, model, model.isJackpot) }
        }

        // Both branches set the background, text colour and icon, so a recycled row never keeps
        // the other state's styling.
        if (model.isJackpot) {
            itemView.setBackgroundResource(ResourceUtils.getDrawableTheme(itemView.context, R.attr.result_lotto_background_green))
            lottoSearchDetail.setTextColor(ResourceUtils.getColor(R.color.green))
            lottoEmotion.setImageResource(R.drawable.smiling_emoticon)
        } else {
            itemView.setBackgroundResource(ResourceUtils.getDrawableTheme(itemView.context, R.attr.result_lotto_background_red))
            lottoSearchDetail.setTextColor(ResourceUtils.getColor(R.color.red))
            lottoEmotion.setImageResource(R.drawable.sad_face)
        }

        ImageLoaderManager.getInstance().load(model.imageUrl, imageViewShare)

        lottoSearchTextView.text = model.lottoSearch
        lottoSearchDetail.text = model.detail
    }

}
