/*
 * Subclass of `NewHoroFragment` that takes its category through the fragment arguments and reports
 * a screen name prefixed with `preview_`.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget

import android.os.Bundle
import m.sanook.com.model.CategoryModel

class NewHoroPreviewFragment : NewHoroFragment() {

    companion object {
        fun newInstance(categoryModel: CategoryModel): NewHoroPreviewFragment {
            val fragment = NewHoroPreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable(NewHoroFragment.KEY_CATEGORY_MODEL, categoryModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun screenView(): String {
        // If `mCategoryModel` or its `catUrlTitle` is null, this yields "preview_null", because
        // string concatenation writes null as text.
        return "preview_" + mCategoryModel?.catUrlTitle
    }
}
