/*
 * Arranges child items in a three-column grid and flies each one out from a shared start point.
 * addChild copies the current listener and start position into a new ChildAnimateView and records
 * it in childData. boom then shuffles the child indices and sends each child's image through
 * animateTo, 30 ms apart. animateTo fades, scales, overshoots past the target, snaps back and
 * tilts the image, then returns an AnimatorSet. When that set ends, a callback places the child's
 * two text views under the image. Call setStartPosition before addChild, set paddingY before boom,
 * and call boom only once the view has a width.
 */
package m.sanook.com.view.animateView

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.nineoldandroids.view.ViewHelper
import java8.util.stream.StreamSupport
import kunong.android.library.concurrent.Async
import m.sanook.com.helper.animation.AnimationHelper
import m.sanook.com.model.AnimationData
import m.sanook.com.utility.ViewUtils
import java.util.Collections

open class ParentAnimateView : FrameLayout {
    /**
     * Lead time added to every delay in animateTo, so even the first item waits 30 + 200 ms before
     * it moves.
     */
    val DELAY_START = 200L

    //Duration
    val DULATION_SCALE_AND_MOVE = 500L
    val DULATION_MOVE_BACK_ROTATE = 100L
    /**
     * Offset from an item's delay at which the snap back to the exact target starts: 200 + 500 +
     * 100 = 800 ms. The overshoot move ends at 700 ms, 100 ms earlier.
     */
    val DULATION_SCALE_AND_MOVE_BACK = DELAY_START + DULATION_SCALE_AND_MOVE + DULATION_MOVE_BACK_ROTATE

    //Config
    val ANGEL = 45f
    /**
     * Gap in pixels between the image's computed centre line and the title text, converted once
     * from the construction context.
     */
    val PADDING_TEXT: Int = ViewUtils.dpToPx(35, context)

    //Position
    var startX: Int = 0
    /**
     * Together with startX, this is the point the items fly out from. animateTo uses it for the
     * overshoot, and addChild hands it to each child.
     */
    var startY: Int = 0
    /**
     * Vertical offset added to every row's target y in boom.
     */
    var paddingY: Int = 0

    /**
     * Children in insertion order. In boom a child's grid cell comes from its index here, so
     * indices 0 to 2 form the first row.
     */
    val childData: ArrayList<ChildAnimateView> = ArrayList()
    /**
     * Copied into each child when it is added, so assigning a new listener later does not reach
     * children already added.
     */
    var listener: AnimateViewListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Must be called before addChild, because each child copies these values at that point.
     * animateTo also reads them when the animation runs.
     */
    fun setStartPosition(x: Int, y: Int) {
        startX = x
        startY = y
    }

    /**
     * Only stores paddingY. Unlike View's four-argument setPadding, it changes no real padding of
     * the layout.
     */
    fun setPadding(padding: Int) {
        paddingY = padding
    }

    /**
     * Starts every animation for one view at once but returns only the rotation set. Listeners
     * added to the returned set therefore fire when both rotations finish. delayTime is the
     * per-item stagger, and each step adds its own offset on top of it.
     */
    fun animateTo(view: View, x: Float, y: Float, delayTime: Long): Animator {
        val scaleToDp = scaleToDp
        // The fade in spans the scale-and-move phase plus the snap back, 500 + 100 = 600 ms.
        var animate = AnimationHelper.animate("alpha", delayTime + DELAY_START, DULATION_SCALE_AND_MOVE + DULATION_MOVE_BACK_ROTATE, floatArrayOf(0f, 1f), view)
        animate.start()

        // scaleX and scaleY both animate to the value from scaleToDp, which is derived from the
        // layout width in dp.
        animate = AnimationHelper.animate(view, "scaleX", delayTime + DELAY_START, DULATION_SCALE_AND_MOVE, null, *floatArrayOf(scaleToDp))
        animate.start()

        animate = AnimationHelper.animate(view, "scaleY", delayTime + DELAY_START, DULATION_SCALE_AND_MOVE, null, *floatArrayOf(scaleToDp))
        animate.start()

        // Overshoot target lies past x by 15% of the travel from startX. Example: startX 100 and x
        // 400 give 400 - (100 - 400) * 0.15 = 445.
        val newX = x - (startX - x) * 0.15
        run {
            val newY = y - (startY - y) * 0.15
            animate = AnimationHelper.animate(view, "x", delayTime + DELAY_START, DULATION_SCALE_AND_MOVE, null, *floatArrayOf(newX.toFloat()))
            animate.start()
            animate = AnimationHelper.animate(view, "y", delayTime + DELAY_START, DULATION_SCALE_AND_MOVE, null, *floatArrayOf(newY.toFloat()))
            animate.start()

            // This second x/y pair brings the view from the overshoot back to the exact target
            // over 100 ms, starting at delayTime + 800.
            animate = AnimationHelper.animate(view, "x", delayTime + DULATION_SCALE_AND_MOVE_BACK, DULATION_MOVE_BACK_ROTATE, null, *floatArrayOf(x))
            animate.start()
            animate = AnimationHelper.animate(view, "y", delayTime + DULATION_SCALE_AND_MOVE_BACK, DULATION_MOVE_BACK_ROTATE, null, *floatArrayOf(y))
            animate.start()
        }
        // By AnimatorSet.Builder rules, the animator given to play() starts when the one given to
        // after() ends. So the rotate built with 0f, ANGEL runs first and the one with ANGEL, 0f
        // follows.
        val set = AnimatorSet()
        set.play(AnimationHelper.rotate(view, 0, DULATION_MOVE_BACK_ROTATE, ANGEL, 0f))
                .after(AnimationHelper.rotate(view, delayTime, DELAY_START + DULATION_SCALE_AND_MOVE, 0f, ANGEL))
        set.start()
        return set
    }

    /**
     * Builds a child and passes it the listener, data and start position. It adds the child both
     * to childData and as a real child view, and returns that same instance.
     */
    fun addChild(animationData: AnimationData): ChildAnimateView {
        val view = ChildAnimateView(getContext())
        view.listener = listener
        view.setData(animationData)
        view.setStartPosition(startX, startY)
        childData.add(view)
        addView(view)
        return view
    }

    fun addChild(animationList: List<AnimationData>) {
        // Adds items in list order, so each item's list position decides its grid cell in boom.
        StreamSupport.stream(animationList).forEach { addChild(it!!) }
    }

    /**
     * Returns the indices 0 until childData.size in random order. An empty childData gives an
     * empty list, so boom then does nothing.
     */
    protected fun shuffleIndex(): ArrayList<Int> {
        val index: ArrayList<Int> = ArrayList()
        val size = childData.size
        for (i in 0..size - 1) {
            index.add(i)
        }
        Collections.shuffle(index) //Random order
        return index
    }

    open fun boom() {
        val index: ArrayList<Int> = shuffleIndex()
        // Equals width / 6 in pixels; for example, 1080 px gives 180. It serves as the left
        // column's x, the right column's inset and the first row's top offset.
        val scale = (width - width * 0.5f) / 3f
        val padding2 = ViewUtils.dpToPx(20, context) * 2
        // Row height is twice 20 dp plus scale plus 80 px. Example at 3x density and 1080 px
        // width: 120 + 180 + 80 = 380.
        val size = padding2 + scale + 80 //size+padding+fontSize
        var time = 0L

        for (animateIndex in index) {
            // The stagger follows the shuffled order, not grid order, so items start in random
            // sequence 30 ms apart, the first at 30 ms.
            time += 30
            // Row and column come from the child's index in childData. Index 7 gives row 2, column
            // 1 (centre), at y = 2 * size.
            val scaleIndex: Int = animateIndex / 3

            val y = scaleIndex * size

            val itemIndex: Int = animateIndex % 3
            if (itemIndex == 0) { //Left
                childData[animateIndex].imageView?.let {
                    // Left column targets x = scale. The listener is attached after animateTo has
                    // already started the set, before the set has ended.
                    animateTo(it, scale, this.paddingY + scale + y, time)
                            .addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // Runs after the set ends, through Async.main with 100 as its
                                    // second argument. It looks the child up in childData by index
                                    // again, so the list must keep its order while animations run.
                                    Async.main({
                                        val textView: TextView? = childData[animateIndex].textView
                                        val textView2: TextView? = childData[animateIndex].textView2
                                        val animationView: ImageView? = childData[animateIndex].imageView
                                        // Horizontal centre of the image after the flight. centerY
                                        // below uses scale / 2, not the image's measured height.
                                        val centerX: Float? = if (animationView != null) animationView.x + animationView.width / 2 else null
                                        val centerY: Float? = (animationView?.y?.plus(scale / 2))


                                        // The !! requires the child's animationData to be non-null
                                        // by the time the animation ends.
                                        textView?.setTextColor(childData[animateIndex].animationData!!.titleColor)
                                        textView2?.setTextColor(childData[animateIndex].animationData!!.descriptionColor)

                                        if (centerY != null) {
                                            // The title's top goes PADDING_TEXT below the image's
                                            // vertical centre.
                                            ViewHelper.setTranslationY(textView, centerY + PADDING_TEXT)
                                        }

                                        if (centerX != null) {
                                            if (textView != null) {
                                                ViewHelper.setTranslationX(textView, centerX - textView.getWidth() / 2)
                                            }
                                        }
                                        textView?.visibility = View.VISIBLE
                                        textView2?.visibility = View.VISIBLE

                                        if (centerY != null) {
                                            if (textView != null) {
                                                // The description goes right under the title, using
                                                // the title's height. It is not moved vertically
                                                // when the title view is missing.
                                                ViewHelper.setTranslationY(textView2, centerY + textView.getHeight() + PADDING_TEXT)
                                            }
                                        }

                                        if (centerX != null) {
                                            if (textView2 != null) {
                                                ViewHelper.setTranslationX(textView2, centerX - textView2.getWidth() / 2)
                                            }
                                        }

                                    }, 100)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                }
                            })
                }
            } else if (itemIndex == 1) { //Center
                val imageView1 = childData[animateIndex].imageView
                imageView1?.let {
                    // Centre column targets x = width / 2, and its texts are centred on width / 2
                    // rather than on the image's position.
                    animateTo(it, (width / 2).toFloat(), this.paddingY + scale + y, time)
                            .addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    Async.main({
                                        val textView: TextView? = childData[animateIndex].textView
                                        val textView2: TextView? = childData[animateIndex].textView2


                                        textView?.setTextColor(childData[animateIndex].animationData!!.titleColor)
                                        textView2?.setTextColor(childData[animateIndex].animationData!!.descriptionColor)
                                        val animationView: ImageView? = childData[animateIndex].imageView
                                        val centerY: Float? = (animationView?.y?.plus(scale / 2))

                                        if (centerY != null) {
                                            ViewHelper.setTranslationY(textView, centerY + PADDING_TEXT)
                                        }

                                        if (textView != null) {
                                            ViewHelper.setTranslationX(textView, width / 2f - textView.getWidth() / 2f)
                                        }
                                        textView?.visibility = View.VISIBLE
                                        textView2?.visibility = View.VISIBLE

                                        if (centerY != null) {
                                            if (textView != null) {
                                                ViewHelper.setTranslationY(textView2, centerY + textView.getHeight() + PADDING_TEXT)
                                            }
                                        }

                                        if (textView2 != null) {
                                            ViewHelper.setTranslationX(textView2, width / 2f - textView2.getWidth() / 2f)
                                        }

                                    }, 100)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                }
                            })
                }

            } else if (itemIndex == 2) { //Right

                val imageView2 = childData[animateIndex].imageView
                imageView2?.let {
                    // Right column targets x = width - scale, mirroring the left column's inset.
                    animateTo(it, width - scale, this.paddingY + scale + y, time)
                            .addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    Async.main({
                                        val textView: TextView? = childData[animateIndex].textView
                                        val textView2: TextView? = childData[animateIndex].textView2


                                        textView?.setTextColor(childData[animateIndex].animationData!!.titleColor)
                                        textView2?.setTextColor(childData[animateIndex].animationData!!.descriptionColor)
                                        val animationView: ImageView? = childData[animateIndex].imageView
                                        val centerY: Float? = (animationView?.y?.plus(scale / 2))
                                        val centerX: Float? = if (animationView != null) animationView.x + animationView.width / 2 else null

                                        if (centerY != null) {
                                            ViewHelper.setTranslationY(textView, centerY + PADDING_TEXT)
                                        }

                                        if (centerX != null) {
                                            if (textView != null) {
                                                ViewHelper.setTranslationX(textView, centerX - textView.getWidth() / 2)
                                            }
                                        }
                                        textView?.visibility = View.VISIBLE
                                        textView2?.visibility = View.VISIBLE

                                        if (centerY != null) {
                                            if (textView != null) {
                                                ViewHelper.setTranslationY(textView2, centerY + textView.getHeight() + PADDING_TEXT)
                                            }
                                        }

                                        if (centerX != null) {
                                            if (textView2 != null) {
                                                ViewHelper.setTranslationX(textView2, centerX - textView2.getWidth() / 2)
                                            }
                                        }

                                    }, 100)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                }
                            })
                }

            }
        }
    }

    /**
     * Target scale factor is half the width in dp divided by 3, that is width in dp / 6. A 360 dp
     * wide view gives (360 - 180) / 3 = 60. animateTo reads it once at its start.
     */
    private val scaleToDp: Float
        private get() = (ViewUtils.pxToDp(width, context).toFloat() - ViewUtils.pxToDp(width, context) * 0.5f) / 3f
}
