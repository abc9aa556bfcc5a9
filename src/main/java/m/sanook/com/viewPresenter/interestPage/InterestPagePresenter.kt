/*
 * Drives the interest-selection screen, with shared state held in the UserLocal singleton. Loading
 * turns the stored categories into models, strips those not shown in the app and passes the rest
 * to the view. Saving stores the selection, seeds the interest box only while it is still empty,
 * and logs an analytics event.
 */
package m.sanook.com.viewPresenter.interestPage

import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.local.UserLocal

class InterestPagePresenter(val mView: InterestPageContract.View) : InterestPageContract.Presenter {

    init {
        // Registering in init lets the view call back before start runs.
        mView.setPresenter(this)
    }

    override fun start() {
        loadCategory()
    }

    override fun isCategorySelectedChange(categoryModels: List<CategoryModel?>): Boolean {
        // True whenever at least one category is selected, whatever it was before.
        return categoryModels.filter { it!!.isSelected }.isNotEmpty()
    }

    override fun loadCategory() {
        CategoryModel.removeCategoryNotDisplayInApp(CategoryModel.createCategory(UserLocal.getInstance().allCategory))?.let {
            if (it.isNotEmpty()) {
                // This mutates the models in place, so even the lotto entry filtered out below
                // gets catDefault "No".
                it.onEach { categoryModel -> categoryModel?.catDefault = "No" }
                it.filter {
                    it!!.catUrlTitle != "lotto"
                }.apply {
                    mView.showInterest(this)
                }
            }
        }
    }

    override fun saveCategory(categoryModels: List<CategoryModel?>) {
        // When nothing is selected, nothing is stored and the event carries an empty label.
        if (categoryModels.any { it!!.isSelected }) {
            UserLocal.getInstance().setSelectedCategory(categoryModels)
            val selected = categoryModels.filter { it!!.isSelected }
            val categoryNameList = selected.map { it?.catNameDisplay }
            UserLocal.getInstance().run {

                val interestBotStringIsEmpty = this.interestCategoryListString.isNullOrEmpty()
                // A box holding zero or one entry counts as empty.
                val interestBotIsEmpty = this.interestBox.size <= 1

                if (interestBotStringIsEmpty && interestBotIsEmpty) {
                    // With eight selected interest categories, only the first five url titles in
                    // list order are kept.
                    val interestCategory = categoryModels.filter { it!!.isInterest }.filter { it!!.isSelected }.take(5).map { it!!.catUrlTitle }
                    this.setInterestBox(ArrayList<String>().apply { addAll(interestCategory) })
                }
            }
            TrackingAnalytics.getInstance().event(
                "page_interest_selection", "button_click_save", categoryNameList.joinToString(",")
            )
        } else {
            TrackingAnalytics.getInstance().event("page_interest_selection", "button_click_save", "")
        }
    }
}
