// Stand-in for com.google.ads.interactivemedia.v3.api.ImaSdkFactory (IMA SDK before 3.19, not served here): makes the objects an ad
// request needs; ads are not rebuilt, so every request ends in the loader's ad-error callback and content plays.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    private ImaSdkFactory() {
    }

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer();
    }

    public AdsLoader createAdsLoader(Context context) {
        return new AdsLoader();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }
}
