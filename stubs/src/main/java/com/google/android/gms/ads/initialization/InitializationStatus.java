// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads 20.x, not served here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
