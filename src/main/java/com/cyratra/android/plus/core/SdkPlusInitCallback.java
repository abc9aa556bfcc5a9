package com.cyratra.android.plus.core;

/**
 * The publisher's callback for TaboolaSdkPlus.init: one call per active feature.
 */
public interface SdkPlusInitCallback {
    void onFeatureInitSuccessful(TaboolaSdkPlus taboolaSdkPlus, PlusFeature plusFeature);

    void onFeatureInitFailed(PlusFeature plusFeature, Throwable throwable);
}
