/*
 * A read-only contract for a category: display name, URL title, special-page flag and function.
 */
package m.sanook.com.model

interface BaseCategoryModel {
    val catNameDisplay: String?
    val catUrlTitle: String?
    val isSpecialPage: Boolean
    val function: String?
}
