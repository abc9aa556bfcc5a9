// Stand-in for com.daimajia.slider.library.Animations.BaseAnimationInterface (not served here): the
// type of a slider's custom animation; no member of it is called.
package com.daimajia.slider.library.Animations;

public interface BaseAnimationInterface {
}
