/*
 * Callbacks that BeltaraAdexInterstitial sends to the app through loading, display, click and
 * close.
 */
package com.beltara.hoood.adex.interstitial;

public interface BeltaraAdexAdListener {
    void onAdStartLoading();
    void onAdError(String message);
    void onAdLoaded();
    void onAdClicked();
    void onAdClosed();
    void onAdDisplayed();
}
