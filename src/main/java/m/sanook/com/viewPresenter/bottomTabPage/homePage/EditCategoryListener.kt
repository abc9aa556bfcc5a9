/*
 * Callbacks from the category editor: opening a selected or unselected category, and receiving
 * both lists when editing is saved.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

import m.sanook.com.model.CategoryModel

interface EditCategoryListener {
    fun onCategoryClick(categoryModel: CategoryModel)
    fun onNonCategoryClick(categoryModel: CategoryModel)
    fun onSaveCategory(
        selectCategory: MutableList<out CategoryModel>,
        unSelectCategory: MutableList<out CategoryModel>
    )
}
