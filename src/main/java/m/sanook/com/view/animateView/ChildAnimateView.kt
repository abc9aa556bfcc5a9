package m.sanook.com.view.animateView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import m.sanook.com.R
import m.sanook.com.model.AnimationData

/**
 * One item of ParentAnimateView: an icon that flies out from the start position and two texts
 * that ParentAnimateView shows under it once the icon has landed. It fills its parent, so its
 * coordinates are the parent's.
 */
class ChildAnimateView(context: Context) : FrameLayout(context) {
    var listener: AnimateViewListener? = null
    var animationData: AnimationData? = null
    val imageView: ImageView?
    val textView: TextView?
    val textView2: TextView?

    init {
        LayoutInflater.from(context).inflate(R.layout.child_animate_layout, this, true)
        imageView = findViewById(R.id.imageView)
        textView = findViewById(R.id.textView)
        textView2 = findViewById(R.id.textView2)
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
