/*
 * Supplies screen pixel sizes and fixed reference dimensions. The activity getters read that
 * activity's default display, while getScreenWidth and getScreenHeight read system resources and
 * need no activity.
 */
package m.sanook.com.utility

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

object DisplayMetricsUtils {

    @JvmField
    var MEDIUM_STABLE_WIDTH = 700
    @JvmField
    var MEDIUM_STABLE_HEIGHT = 420

    /**
     * Computed once when the object initializes, giving 350 by 210; assigning new medium values
     * later does not change these.
     */
    var SMALL_STABLE_WIDTH = MEDIUM_STABLE_WIDTH / 2
    var SMALL_STABLE_HEIGHT = MEDIUM_STABLE_HEIGHT / 2

    fun getWidthOnScreen(activity: Activity):Int{
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun getHeightOnScreen(activity: Activity):Int{
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getScreenHeight():Int{
        return Resources.getSystem().displayMetrics.heightPixels
    }
}
