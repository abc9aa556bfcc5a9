// Stand-in for com.google.android.gms.analytics.Tracker (Play services analytics, not served here): settings are accepted, nothing is sent.
package com.google.android.gms.analytics;

public final class Tracker {
    Tracker() {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }
}
