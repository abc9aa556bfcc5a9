package m.sanook.com.viewPresenter.selectZodiacDialogPage

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.model.AnimationData
import m.sanook.com.model.HoroCategoryModel
import m.sanook.com.view.animateView.AnimateViewListener

/**
 * Full-screen icon picker of the horoscope tab. The icons fly out from x, y, the screen centre
 * of the tapped horoscope item; a tap on one reports its positionZodiac to the parent fragment's
 * SelectZodiacListener and closes the dialog.
 */
abstract class BaseZodiacFullScreenDialog : FullscreenDialogFragment(), AnimateViewListener {
    var x: Int = 0
    var y: Int = 0
    var horoCategoryModel: HoroCategoryModel? = null

    /**
     * Replaces the whole arguments bundle of the given fragment. Call it before that fragment is
     * added, as the factories do.
     */
    fun putArgument(x: Int, y: Int, horoCategoryModel: HoroCategoryModel?, fragment: Fragment) {
        fragment.arguments = Bundle().apply {
            putInt(KEY_X, x)
            putInt(KEY_Y, y)
            putParcelable(KEY_HORO_CATEGORY, horoCategoryModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, x and y stay 0 and horoCategoryModel stays null.
        arguments?.let {
            x = it.getInt(KEY_X)
            y = it.getInt(KEY_Y)
            horoCategoryModel = it.getParcelable(KEY_HORO_CATEGORY)
        }
    }

    abstract fun getAnimationData(): MutableList<AnimationData>

    /**
     * A parent that is not a SelectZodiacListener gets no report, but the dialog still closes.
     */
    override fun onAnimateViewClick(animationData: AnimationData) {
        (parentFragment as? SelectZodiacListener)?.onSelectZodiac(animationData.positionZodiac, horoCategoryModel)
        close()
    }

    /**
     * An un-started animator that fades this view's background from clear to the dim colour.
     */
    protected fun View.dim(duration: Long, listener: Animator.AnimatorListener?): Animator {
        // Animates through setBackgroundColor, so whatever background the view had is replaced by
        // a plain colour.
        return ObjectAnimator.ofArgb(this, "backgroundColor", Color.TRANSPARENT, DIM_COLOR).apply {
            this.duration = duration
            listener?.let { addListener(it) }
        }
    }

    companion object {
        private const val KEY_X = "key_x"
        private const val KEY_Y = "key_y"
        private const val KEY_HORO_CATEGORY = "key_horo_category"
        private const val DIM_COLOR = -0x34000000
    }
}
