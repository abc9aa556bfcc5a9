// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, builder with the pre-20 test-device call the gnadsdk adapter makes; not served here).
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    protected AdRequest() {
    }

    public static class Builder {
        /**
         * The id is ignored here; the library's builder marks that device to get test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
