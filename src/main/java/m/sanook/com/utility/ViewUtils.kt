/*
 * Converts between dp and px with the display density, rounding to the nearest pixel, and resolves
 * the action bar height in px from the app context's theme.
 */
package m.sanook.com.utility

import android.content.Context
import android.util.TypedValue
import m.sanook.com.manager.ContextManager
import kotlin.math.roundToInt

object ViewUtils {

    fun dpToPx(dp: Int, context: Context): Int {
        // At density 2.75, 10 dp gives 27.5, which roundToInt turns into 28 px.
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    fun pxToDp(px: Int, context: Context): Int {
        return (px / context.resources.displayMetrics.density).roundToInt()
    }

    /**
     * The theme's action bar height in px, read from the app context; 56 dp when the theme sets
     * none.
     */
    val actionbarHeight: Int
        get() {
            val context = ContextManager.getInstance().context
            val value = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                // complexToDimensionPixelSize turns the resolved theme dimension into whole pixels
                // for this display.
                TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
            } else {
                dpToPx(56, context)
            }
        }
}
