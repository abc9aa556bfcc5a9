/*
 * Keeps one process-wide list of AdManagerAdView objects in a lazily created instance. The AdsView
 * field and getContentArrFlAds return that same live list to every caller.
 */
package m.sanook.com.widget;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

public class ContentArrFlAdsView {

    private static ContentArrFlAdsView instance = null;
    public ArrayList<AdManagerAdView> AdsView = new ArrayList<>();

    public static ContentArrFlAdsView getInstance() {
        if (instance == null) {
            instance = new ContentArrFlAdsView();
        }
        return instance;
    }

    public ArrayList<AdManagerAdView> getContentArrFlAds() {
        return AdsView;
    }

    private ContentArrFlAdsView() {

    }
}
