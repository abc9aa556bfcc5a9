/*
 * One FontSizeManager, built on first use of this object, shared by all callers.
 */
package m.sanook.com.instance

import m.sanook.com.manager.FontSizeManager

/**
 * App-wide single instances.
 */
object Singletons {
    val fontSizeManager = FontSizeManager()
}
