// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads 20.x, not served here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Settable again here; the library throws if the size is already set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }
}
