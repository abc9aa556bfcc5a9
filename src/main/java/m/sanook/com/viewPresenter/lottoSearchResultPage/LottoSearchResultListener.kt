package m.sanook.com.viewPresenter.lottoSearchResultPage

import android.widget.ImageView
import m.sanook.com.model.LottoSearchResultModel

/**
 * Row actions of the lotto search result list.
 */
interface LottoSearchResultListener {
    /**
     * imageView is the row's own image, drawn into the shared bitmap.
     */
    fun onShare(position: Int, model: LottoSearchResultModel, imageView: ImageView)
    fun onChangeImage(position: Int, model: LottoSearchResultModel, isJackpot: Boolean)
}
