/*
 * Contract for pages that react when a pager selects or deselects them.
 */
package m.sanook.com.fragment.baseFragment

interface IPager {
    val isPageSelected: Boolean

    val isPaused: Boolean

    fun onPageSelected()

    fun onPageDeselected()
}
