// Stand-in for com.google.ads.interactivemedia.v3.api.AdEvent (IMA SDK, not served here): only what the app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    enum AdEventType {
        /**
         * Real IMA defines many more types.
         */
        LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
