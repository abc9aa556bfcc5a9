// Stand-in for com.airbnb.lottie.LottieAnimationView (an AAR, not served): only what the app calls.
// A plain ImageView: Lottie compositions are not drawn (a plain shape stands for one set from a URL);
// playing runs the animation's clock, so the animator listeners see start and end as with the library.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    /**
     * A fixed one-second clock; the library takes the length from the composition.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playAnimation() {
        animator.start();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAllAnimatorListeners() {
        animator.removeAllListeners();
    }

    /** The library fetches and plays the composition at the URL; a plain orange disc stands for it here. */
    public void setAnimationFromUrl(String url) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFFFF9800);
        setImageDrawable(shape);
    }
}
