/*
 * Callbacks that a tab's content gets when its tab gains or loses selection.
 */
package m.sanook.com.tab

interface TabChild {
    fun onTabSelected()
    fun onTabDeselected()
}
