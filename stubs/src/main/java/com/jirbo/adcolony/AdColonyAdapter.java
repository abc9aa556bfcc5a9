// Stand-in for com.jirbo.adcolony.AdColonyAdapter (AdColony mediation adapter, not served here): named only as a class literal for network extras.
package com.jirbo.adcolony;

public final class AdColonyAdapter {
}
