/*
 * Load callbacks for a native ad; both are no-ops unless overridden.
 */
package com.beltara.hoood.adex.nativ;

public abstract class BeltaraAdexNativeAdLoadListener {

    public void onBeltaraAdexNativeAdLoaded(BeltaraAdexNativeAd ad) { }

    public void onBeltaraAdexNativeAdFailedToLoad(String errorMessage) { }
}
