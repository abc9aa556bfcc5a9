// Stand-in for com.google.ads.interactivemedia.v3.api.AdsManager (IMA SDK, not served here): only what the app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void init();

    void start();

    void destroy();
}
