// Stand-in for com.daimajia.slider.library.Animations.DescriptionAnimation (not served here): the app
// only hands it to its slider; slides change without it animating anything.
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation implements BaseAnimationInterface {
}
