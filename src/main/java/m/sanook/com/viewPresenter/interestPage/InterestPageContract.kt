/*
 * Defines the view and presenter sides of the interest screen. The view receives categories to
 * show, and the presenter loads them, saves them and detects unsaved changes.
 */
package m.sanook.com.viewPresenter.interestPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.CategoryModel

interface InterestPageContract {
    interface View: BaseView<Presenter> {
        fun showInterest(data: List<CategoryModel>)
    }

    interface Presenter: BasePresenter {
        fun loadCategory()
        fun saveCategory(categoryModels: List<CategoryModel?>)
        /**
         * The fragment calls this on close to decide whether to offer a save dialog.
         */
        fun isCategorySelectedChange(categoryModels: List<CategoryModel?>): Boolean
    }
}
