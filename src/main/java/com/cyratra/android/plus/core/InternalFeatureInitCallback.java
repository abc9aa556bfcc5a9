package com.cyratra.android.plus.core;

public interface InternalFeatureInitCallback {
    void onFeatureInitSuccessful(PlusFeature plusFeature);

    void onFeatureInitFailed(PlusFeature plusFeature, Exception exception);
}
