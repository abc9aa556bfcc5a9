// Stand-in for com.google.ads.mediation.inmobi.InMobiMediationAdapter (InMobi mediation adapter, not served here): named only as a class literal for network extras.
package com.google.ads.mediation.inmobi;

public final class InMobiMediationAdapter {
}
