package com.beltara.hoood.adex.appopen;

/**
 * Events sent from the full-screen ad activity back to the BeltaraAdexAppOpen that launched it.
 */
public interface BeltaraAdexActivityListener {
    void onAdClosed();
    void onAdClicked();
    void onAdDisplayed();
}
