/*
 * Holds one parsed ad response: a list of ads and a timestamp string, each set by
 * BeltaraAdexParser only when the response carries the matching key.
 */
package com.beltara.hoood.adex;

import java.util.ArrayList;

public class BeltaraAdex {
    /**
     * Starts as an empty list, so getBeltaraAds returns an empty list rather than null when the
     * parser found no items key.
     */
    private ArrayList<BeltaraAdexAd> mBeltaraAds = new ArrayList<>(0);
    private String mTimestamp = "";

    public ArrayList<BeltaraAdexAd> getBeltaraAds() {
        return mBeltaraAds;
    }

    public void setBeltaraAds(ArrayList<BeltaraAdexAd> beltaraAds) {
        mBeltaraAds = beltaraAds;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(String timestamp) {
        mTimestamp = timestamp;
    }

    @Override
    public String toString() {
        return "BeltaraAdex{" +
                "mBeltaraAds=" + mBeltaraAds +
                ", mTimestamp='" + mTimestamp + '\'' +
                '}';
    }
}
