package com.beltara.hoood.adex.interstitial;

/**
 * Events sent from the full-screen activity back to BeltaraAdexInterstitial.
 */
public interface BeltaraInterstitialAdFullScreenListener {
    void onInterstitialAdClosed();
    void onInterstitialAdClicked();
    void onInterstitialAdDisplayed();
}
