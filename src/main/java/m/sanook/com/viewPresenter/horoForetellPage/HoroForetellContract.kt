/*
 * Pairs the foretell view with its presenter. The presenter loads sub-categories from local data
 * and drives the view, which shows the list, a header and the content of the chosen sub-category.
 */
package m.sanook.com.viewPresenter.horoForetellPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.SubHoroCategory

interface HoroForetellContract {

    interface View : BaseView<Presenter?> {
        fun showHoro(subHoroCategories: List<*>?)
        fun showHeader(titleHeader: String?)
        fun showHoroContent(subHoroCategory: SubHoroCategory?)
    }

    interface Presenter : BasePresenter {
        fun loadSubHoroFromLocal()
    }
}
