/*
 * Shared integer constants and one mutable flag that any code can read or change.
 */
package m.sanook.com.constant

object Constants {
    const val NOTHING_STATE: Int = 0
    const val SHOWING_STATE: Int = 1
    const val SHOWED_STATE: Int = 2
    const val SECONDS_PER_DAY: Int = 24 * 60 * 60

    var EIGHT_TEEN_PLUS_VERIFY: Boolean = false
}
