/*
 * Defines the MVP contract for the horoscope widget. The View shows horoscope items, loading,
 * error and no-internet states and opens content screens. The Presenter only starts loading and
 * cancels it.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel

interface NewHoroContract {
    interface View : BaseView<Presenter> {
        fun showHoro(horoList: List<ContentDataModel>?)
        fun hideRefreshing()
        fun showProgressbar()
        fun hideProgressbar()
        fun hideHoro()
        fun showErrorPage()
        fun showNoInternet()
        fun startNewContentActivity(
            fromParent: String,
            categoryModel: CategoryModel
        )
        fun startSwipeReadPageActivity(position: Int, contentDataModels: List<ContentDataModel>?)
    }

    interface Presenter : BasePresenter {
        fun loadData()
        fun cancelLoad()
    }
}
