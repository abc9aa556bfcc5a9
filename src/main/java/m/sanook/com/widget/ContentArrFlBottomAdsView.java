/*
 * Holds a single process-wide list of AdManagerAdView objects in a lazily created instance.
 * AdsViewBottom and getContentArrFlAds both hand out that same list, not a copy.
 */
package m.sanook.com.widget;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

public class ContentArrFlBottomAdsView {

    private static ContentArrFlBottomAdsView instance = null;
    public ArrayList<AdManagerAdView> AdsViewBottom = new ArrayList<>();

    public static ContentArrFlBottomAdsView getInstance() {
        if (instance == null) {
            instance = new ContentArrFlBottomAdsView();
        }
        return instance;
    }

    public ArrayList<AdManagerAdView> getContentArrFlAds() {
        return AdsViewBottom;
    }

    private ContentArrFlBottomAdsView() {

    }
}
