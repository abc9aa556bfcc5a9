/*
 * Keeps all of OilFragment's behaviour except the screen name, which gets a "preview_" prefix; for
 * example, a catUrlTitle of "oil" reports "preview_oil".
 */
package m.sanook.com.viewPresenter.widget.specialWidget.oilWidget

import android.os.Bundle
import m.sanook.com.model.CategoryModel

class OilPreviewFragment : OilFragment() {

    companion object {
        fun newInstance(categoryModel: CategoryModel?): OilPreviewFragment {
            val oilPreviewFragment = OilPreviewFragment()
            val arguments = Bundle()
            // Uses the inherited key so that OilFragment.onCreate finds the model.
            arguments.putParcelable(KEY_CATEGORIES_MODEL, categoryModel)
            oilPreviewFragment.arguments = arguments
            return oilPreviewFragment
        }
    }

    override fun screenView(): String {
        return "preview_" + categoryModel!!.catUrlTitle
    }
}
