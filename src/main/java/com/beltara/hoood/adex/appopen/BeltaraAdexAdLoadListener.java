/*
 * Receives the outcome of loadAd, either the loaded ad instance or an error message.
 */
package com.beltara.hoood.adex.appopen;

public interface BeltaraAdexAdLoadListener {
    void onAdLoaded(BeltaraAdexAppOpen appOpen);
    void onAdLoadError(String error);
}
