/*
 * Turns bracketed emoticon tags into HTML img tags and supplies the Html.ImageGetter that loads
 * them. convertTag names its image sources e001 to e026, and buildEmojiGetter looks those names up
 * as drawable resources in the app package, so the two are used together when parsing HTML. The
 * tag list is a shared mutable array.
 */
package m.sanook.com.utility

import android.graphics.drawable.Drawable
import android.text.Html

import m.sanook.com.manager.ContextManager

object EmojiUtils {

    /**
     * Position sets the number: the entry at index i becomes placeholder i+1 and then source e
     * plus that number padded to three digits. The second pass handles exactly 26 placeholders, so
     * entries added beyond that remain as placeholder text.
     */
    var emoJiSupport = arrayOf(
            "[emo=1.gif]",
            "[emo=2.gif]",
            "[emo=3.gif]",
            "[emo=4.gif]",
            "[emo=5.gif]",
            "[emo=6.gif]",
            "[emo=7.gif]",
            "[emo=8.gif]",
            "[emo=9.gif]",
            "[emo=10.gif]",
            "[emo=11.gif]",
            "[emo=12.gif]",
            "[emo=13.gif]",
            "[emo=14.gif]",
            "[emo=15.gif]",
            "[emo=16.gif]",
            "[emo=17.gif]",
            "[emo=18.gif]",
            "[emo=19.gif]",
            "[emo=20.gif]",
            "[emo=21.gif]",
            "[emo=22.gif]",
            "[emo=23.gif]",
            "[emo=24.gif]",
            "[emo=25.gif]",
            "[emo=26.gif]"
    )

    @JvmStatic
    fun convertTag(str: String): String {
        // Tags become numbered placeholders first, then each placeholder becomes an <img> tag
        var result = str
        for (i in emoJiSupport.indices)
            // Case-sensitive literal match. The closing %% keeps placeholder 1 distinct from 10 to
            // 19 in the next pass. Unlisted tags pass through unchanged, and text already shaped
            // like a placeholder is converted too.
            result = result.replace(emoJiSupport[i], "%%i:" + (i + 1) + "%%", false)

        // Example: "[emo=3.gif]" became "%%i:3%%" above and becomes <img src="e003"/> below.
        // Percent signs are not regex metacharacters, so each pattern matches literally.
        result = result.replace(Regex("%%i:1%%"), "<img src=\"e001\"/>")
        result = result.replace(Regex("%%i:2%%"), "<img src=\"e002\"/>")
        result = result.replace(Regex("%%i:3%%"), "<img src=\"e003\"/>")
        result = result.replace(Regex("%%i:4%%"), "<img src=\"e004\"/>")
        result = result.replace(Regex("%%i:5%%"), "<img src=\"e005\"/>")
        result = result.replace(Regex("%%i:6%%"), "<img src=\"e006\"/>")
        result = result.replace(Regex("%%i:7%%"), "<img src=\"e007\"/>")
        result = result.replace(Regex("%%i:8%%"), "<img src=\"e008\"/>")
        result = result.replace(Regex("%%i:9%%"), "<img src=\"e009\"/>")

        result = result.replace(Regex("%%i:10%%"), "<img src=\"e010\"/>")
        result = result.replace(Regex("%%i:11%%"), "<img src=\"e011\"/>")
        result = result.replace(Regex("%%i:12%%"), "<img src=\"e012\"/>")
        result = result.replace(Regex("%%i:13%%"), "<img src=\"e013\"/>")
        result = result.replace(Regex("%%i:14%%"), "<img src=\"e014\"/>")
        result = result.replace(Regex("%%i:15%%"), "<img src=\"e015\"/>")
        result = result.replace(Regex("%%i:16%%"), "<img src=\"e016\"/>")
        result = result.replace(Regex("%%i:17%%"), "<img src=\"e017\"/>")
        result = result.replace(Regex("%%i:18%%"), "<img src=\"e018\"/>")
        result = result.replace(Regex("%%i:19%%"), "<img src=\"e019\"/>")
        result = result.replace(Regex("%%i:20%%"), "<img src=\"e020\"/>")

        result = result.replace(Regex("%%i:21%%"), "<img src=\"e021\"/>")
        result = result.replace(Regex("%%i:22%%"), "<img src=\"e022\"/>")
        result = result.replace(Regex("%%i:23%%"), "<img src=\"e023\"/>")
        result = result.replace(Regex("%%i:24%%"), "<img src=\"e024\"/>")
        result = result.replace(Regex("%%i:25%%"), "<img src=\"e025\"/>")
        result = result.replace(Regex("%%i:26%%"), "<img src=\"e026\"/>")

        return result
    }

    @JvmStatic
    fun buildEmojiGetter(): Html.ImageGetter {
        val drawableTranslator = Html.ImageGetter { drawableName ->
            val raw: Int = ResourceUtils.resource.getIdentifier(drawableName, "drawable", ContextManager.getInstance().context.packageName)
            val d: Drawable = ResourceUtils.getDrawable(raw)!!
            // Bounds are 1.25 times the intrinsic size, truncated, so a 40 by 40 drawable is drawn
            // at 50 by 50.
            d.setBounds(0, 0, (d.intrinsicWidth * 1.25).toInt(), (d.intrinsicHeight * 1.25).toInt())
            d
        }

        return drawableTranslator
    }
}
