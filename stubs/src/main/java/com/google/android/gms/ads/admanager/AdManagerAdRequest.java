// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (Google Mobile Ads 20.x, not served here): the builder's calls are accepted; no ad is served for any request.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

public final class AdManagerAdRequest extends AdRequest {

    public static final class Builder {
        /**
         * Dropped here; the library sends targeting with the request.
         */
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<? extends CustomEvent> adapterClass, Bundle extras) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
