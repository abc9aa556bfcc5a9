/*
 * Callbacks a banner raises when its ad loads, fails to load, is clicked or is closed.
 */
package com.beltara.hoood.adex.banner;

public interface BeltaraAdexAdListener {

    void onAdLoaded();

    void onAdClosed();

    void onAdLoadError(String error);

    void onAdClicked();

}
