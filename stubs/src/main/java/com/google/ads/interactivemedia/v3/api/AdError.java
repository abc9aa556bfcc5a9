// Stand-in for com.google.ads.interactivemedia.v3.api.AdError (IMA SDK, not served here): only what the app calls.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    AdError(String message) {
        super(message);
    }
}
