// Stand-in for com.google.android.gms.ads.mediation.MediationAdRequest (Google Mobile Ads 20.x, not served here): only what the adapters call.
package com.google.android.gms.ads.mediation;

import java.util.Set;

public interface MediationAdRequest {
    Set<String> getKeywords();

    boolean isTesting();
}
