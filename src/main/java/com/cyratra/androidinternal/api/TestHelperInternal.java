/*
 * Static helper that hands a test listener with two no-argument callbacks to the given TaboolaApi
 * through its setter.
 */
package com.cyratra.androidinternal.api;

public class TestHelperInternal {
    public static void setSdkTestListener(TaboolaApi taboolaApi, SdkEventsTestListener sdkTestListener) {
        taboolaApi.setSdkEventsTestListener(sdkTestListener);
    }

    public interface SdkEventsTestListener {
        void onAvailable();

        void onVisible();
    }


}
