/*
 * Lifecycle callbacks for an app-open ad, installed with setAdEventListener.
 */
package com.beltara.hoood.adex.appopen;

public interface BeltaraAdexAdListener {
    void onAdLoaded();
    void onAdClosed();
    void onAdClicked();
    void onAdDisplayed();
}
