/*
 * Resolves strings, integers, colors, arrays and drawables through the app-wide context held by
 * ContextManager, so callers need no Context of their own. Theme attribute lookups take a caller
 * Context instead: color and drawable read that context's current theme, while string lookup picks
 * the dark or light no-action-bar style from the user's saved theme choice.
 */
package m.sanook.com.utility

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import m.sanook.com.R
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.local.UserLocal

object ResourceUtils {
    @JvmStatic
    fun getString(rId: Int): String {
        return ContextManager.getInstance().context.resources.getString(rId)
    }

    fun getInteger(rid: Int): Int {
        return ContextManager.getInstance().context.resources.getInteger(rid)
    }

    @JvmStatic
    fun getColor(rid: Int): Int {
        return ContextCompat.getColor(ContextManager.getInstance().context, rid)
    }

    @JvmStatic
    fun getStringArray(rid: Int): Array<String> {
        return ContextManager.getInstance().context.resources.getStringArray(rid)
    }

    @JvmStatic
    val resource: Resources
        get() = ContextManager.getInstance().context.resources

    @JvmStatic
    fun getColorTheme(context: Context?, idAttr: Int): Int {
        val values = TypedValue()
        // A null context throws here; passing true follows attribute references so data holds the
        // final resolved value.
        context!!.theme.resolveAttribute(idAttr, values, true)
        return values.data
    }

    fun getStringTheme(context: Context, idAttr: Int): String? {
        val id = intArrayOf(idAttr)
        // Follows the stored preference rather than context.theme, so the result can differ from
        // the context's active theme.
        val theme: Int = if (UserLocal.getInstance().themeColor == UserLocal.DARK_THEME) {
            R.style.AppTheme_DarkNoActionBar
        } else {
            R.style.AppTheme_LightNoActionBar
        }
        val typedArray = context.obtainStyledAttributes(theme, id)
        val value: String? = typedArray.getString(0)
        // The string is read before recycling, since the TypedArray must not be used afterwards.
        typedArray.recycle()
        return value
    }

    fun getDrawableTheme(context: Context, idAttr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(idAttr, value, true)
        // Returns the referenced resource id, not the drawable itself.
        return value.resourceId
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(ContextManager.getInstance().context, id)
    }
}
