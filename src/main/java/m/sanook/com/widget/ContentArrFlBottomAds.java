/*
 * Holds a single process-wide list of FrameLayout bottom ad containers in a lazily created
 * instance, reachable either through the public field or through getContentArrFlAds.
 */
package m.sanook.com.widget;

import android.widget.FrameLayout;

import java.util.ArrayList;

public class ContentArrFlBottomAds {

    private static ContentArrFlBottomAds instance = null;
    public ArrayList<FrameLayout> arrFrameLayout = new ArrayList<>();

    public static ContentArrFlBottomAds getInstance() {
        if (instance == null) {
            instance = new ContentArrFlBottomAds();
        }
        return instance;
    }

    public ArrayList<FrameLayout> getContentArrFlAds() {
        return arrFrameLayout;
    }

    private ContentArrFlBottomAds() {

    }
}
