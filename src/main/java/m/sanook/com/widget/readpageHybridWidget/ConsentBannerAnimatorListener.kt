/*
 * Hides the fragment's consent layout with View.GONE when the animation ends; Android also calls
 * onAnimationEnd after a cancel, so cancelling hides it too.
 */
package m.sanook.com.widget.readpageHybridWidget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ConsentBannerAnimatorListener internal constructor(private val fragment: ReadPageHybridFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.consentLayout.visibility = View.GONE
    }
}
