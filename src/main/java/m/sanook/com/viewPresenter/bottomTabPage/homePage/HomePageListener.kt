/*
 * Home page events: back press, reselecting its tab, and category-edit clicks carrying a position.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

interface HomePageListener {
    fun onHomeBackPressed()
    fun onHomeTabReSelected()
    fun onEditCategoryTabClick(position: Int)
}
