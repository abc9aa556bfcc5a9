/*
 * A LottoFragment that keeps all of its parent's behaviour except the screen-view name.
 * newInstance stores the category under the inherited argument key.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget

import android.os.Bundle
import m.sanook.com.model.CategoryModel

class LottoPreviewFragment : LottoFragment() {
    companion object {
        fun newInstance(categoryModel: CategoryModel?) :LottoPreviewFragment{
            val lottoPreviewFragment = LottoPreviewFragment()
            val args = Bundle()
            args.putParcelable(KEY_CATEGORIES_MODEL, categoryModel)
            lottoPreviewFragment.arguments = args
            return lottoPreviewFragment
        }
    }


    override fun screenView(): String {
        // Reports a separate screen view. For example, catUrlTitle "lotto" gives "preview_lotto".
        return "preview_" + categoryModel!!.catUrlTitle
    }

}
