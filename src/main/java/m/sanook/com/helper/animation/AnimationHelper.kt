/*
 * Builds ObjectAnimator instances for a float or int property, with a start delay, a duration and
 * an optional listener. The animators come back unstarted, so the caller decides when to call
 * start. The rotate helper and the view-last helper both delegate to the float overload.
 */
package m.sanook.com.helper.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.view.View

class AnimationHelper {
    companion object {
        fun animate(
            target: Any,
            property: String,
            delay: Long,
            duration: Long,
            listenerAdapter: AnimatorListenerAdapter?,
            vararg values: Float
        ): ObjectAnimator {
            return ObjectAnimator.ofFloat(target, property, *values).apply {
                this.startDelay = delay
                this.duration = duration
                if (listenerAdapter != null) this.addListener(listenerAdapter)
            }

        }

        /**
         * The int variant also applies the supplied evaluator, so the int values are interpolated
         * by it rather than by the default int evaluator.
         */
        fun animate(
            target: Any,
            property: String,
            delay: Long,
            duration: Long,
            evaluator: TypeEvaluator<*>,
            listenerAdapter: AnimatorListenerAdapter?,
            vararg values: Int
        ): ObjectAnimator {
            return ObjectAnimator.ofInt(target, property, *values).apply {
                this.startDelay = delay
                this.duration = duration
                this.setEvaluator(evaluator)
                if (listenerAdapter != null) this.addListener(listenerAdapter)
            }

        }

        fun rotate(view: View, delay: Long, duration: Long, vararg degrees: Float): Animator {
            // View.ROTATION.name is the property name "rotation", so the view's rotation is
            // animated through the given degree keyframes.
            return animate(view, View.ROTATION.name, delay, duration, null, *degrees)
        }

        fun animate(property: String, delay: Long, duration: Long, values: FloatArray,target: View): Animator {
            return animate(target, property, delay, duration, null, *values)
        }
    }

}
