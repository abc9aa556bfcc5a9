/*
 * Keeps two lists of FrameLayout ad containers in one lazily created, process-wide instance. The
 * public fields and the getters hand every caller the same live lists, so an addition made
 * anywhere is seen everywhere.
 */
package m.sanook.com.widget;

import android.widget.FrameLayout;

import java.util.ArrayList;

public class ContentArrFlAds {

    private static ContentArrFlAds instance = null;
    public ArrayList<FrameLayout> arrFrameLayout = new ArrayList<>();
    public ArrayList<FrameLayout> arrFrameLayout2 = new ArrayList<>();

    public static ContentArrFlAds getInstance() {
        if (instance == null) {
            instance = new ContentArrFlAds();
        }
        return instance;
    }

    public ArrayList<FrameLayout> getContentArrFlAds() {
        return arrFrameLayout;
    }

    public ArrayList<FrameLayout> getContentArrFlAds2() {
        return arrFrameLayout2;
    }

    private ContentArrFlAds() {

    }
}
