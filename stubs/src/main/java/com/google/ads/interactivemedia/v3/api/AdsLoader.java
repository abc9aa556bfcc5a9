// Stand-in for com.google.ads.interactivemedia.v3.api.AdsLoader (IMA SDK before 3.19, not served here): no ad is ever served, so
// requestAds reports "no fill" to the error listeners on the main thread and the caller plays its content;
// with no ad to load, a loaded listener is never called.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AdsLoader {
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

    AdsLoader() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsManagerLoadedEvent.AdsLoadedListener listener) {
    }

    public void requestAds(AdsRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdErrorEvent event = new AdErrorEvent(new AdError("No ads (no fill)."));
            for (AdErrorEvent.AdErrorListener l : new ArrayList<>(errorListeners)) {
                l.onAdError(event);
            }
        });
    }
}
