// Stand-in for com.jirbo.adcolony.AdColonyBundleBuilder (AdColony mediation adapter, not served here): no extras are set.
package com.jirbo.adcolony;

import android.os.Bundle;

public final class AdColonyBundleBuilder {
    private AdColonyBundleBuilder() {
    }

    public static Bundle build() {
        return new Bundle();
    }
}
