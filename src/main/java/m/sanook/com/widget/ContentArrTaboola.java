/*
 * Holds a single process-wide list of LinearLayout views in a lazily created instance. arrWebView
 * and getContentTaboola return the same live list to every caller.
 */
package m.sanook.com.widget;

import android.widget.LinearLayout;

import java.util.ArrayList;

public class ContentArrTaboola {

    private static ContentArrTaboola instance = null;
    public ArrayList<LinearLayout> arrWebView = new ArrayList<>();

    public static ContentArrTaboola getInstance() {
        if (instance == null) {
            instance = new ContentArrTaboola();
        }
        return instance;
    }

    private ContentArrTaboola() {

    }

    public ArrayList<LinearLayout> getContentTaboola() {
        return arrWebView;
    }
}
