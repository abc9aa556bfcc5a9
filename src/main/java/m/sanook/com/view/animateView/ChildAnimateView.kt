package m.sanook.com.view.animateView

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import m.sanook.com.model.AnimationData

/**
 * One item of ParentAnimateView: an icon that flies out from the start position and two texts
 * that ParentAnimateView shows under it once the icon has landed. It fills its parent, so its
 * coordinates are the parent's.
 */
class ChildAnimateView(context: Context) : FrameLayout(context) {
    /**
     * With no listener, taps are ignored.
     */
    var listener: AnimateViewListener? = null
    var animationData: AnimationData? = null
    // The three views sit at the top left, unclipped by any wrapper, because ParentAnimateView
    // places them by absolute x/y and translation. The icon is 1 dp square: ParentAnimateView's
    // scale factor is the icon's final size in dp.
    val imageView: ImageView? = ImageView(context)
    val textView: TextView? = TextView(context)
    val textView2: TextView? = TextView(context)

    init {
        // Rounded to whole pixels: at density 2.75 the icon starts 3 px square.
        val oneDp = Math.round(resources.displayMetrics.density)
        addView(imageView, LayoutParams(oneDp, oneDp))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A tap before setData reports nothing, because animationData is still null.
        imageView?.setOnClickListener { animationData?.let { listener?.onAnimateViewClick(it) } }
    }

    fun setData(animationData: AnimationData) {
        this.animationData = animationData
        imageView?.setImageResource(animationData.srcImage)
        textView?.text = animationData.titleText
        textView2?.text = animationData.descriptionText
        // The texts stay hidden until ParentAnimateView places them under the landed icon.
        textView?.visibility = View.INVISIBLE
        textView2?.visibility = View.INVISIBLE
    }

    /**
     * Puts the icon, still transparent, at the point the animation starts from.
     */
    fun setStartPosition(x: Int, y: Int) {
        imageView?.x = x.toFloat()
        imageView?.y = y.toFloat()
        imageView?.alpha = 0f
    }
}
