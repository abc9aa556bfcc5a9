package m.sanook.com.view.animateView

import m.sanook.com.model.AnimationData

/**
 * Told which item of the animation was tapped.
 */
interface AnimateViewListener {
    /**
     * Receives the data last given to setData of the tapped item.
     */
    fun onAnimateViewClick(animationData: AnimationData)
}
