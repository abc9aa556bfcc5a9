/*
 * Same gold feed as GoldFragment, but its screen name gets a preview_ prefix, e.g. preview_gold
 * for catUrlTitle gold.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.goldWidget

import android.os.Bundle
import m.sanook.com.model.CategoryModel

class GoldPreviewFragment : GoldFragment() {
    override fun screenView(): String {
        return "preview_" + categoryModel!!.catUrlTitle
    }

    companion object {
        /**
         * Fills the same KEY_CATEGORIES_MODEL argument that GoldFragment.onCreate reads.
         */
        fun newInstance(categoryModel: CategoryModel?): GoldPreviewFragment {
            val fragment = GoldPreviewFragment()
            val args = Bundle()
            args.putParcelable(GoldFragment.Companion.KEY_CATEGORIES_MODEL, categoryModel)
            fragment.arguments = args
            return fragment
        }
    }
}
