/*
 * Holds a single process-wide list of ObservableWebView objects in a lazily created instance.
 * arrWebView and getContentArrWebView return that same live list to every caller.
 */
package m.sanook.com.widget;

import java.util.ArrayList;

import m.sanook.com.view.webview_page.ObservableWebView;

public class ContentArrWebView {

    private static ContentArrWebView instance = null;
    public ArrayList<ObservableWebView> arrWebView = new ArrayList<>();

    public static ContentArrWebView getInstance() {
        if (instance == null) {
            instance = new ContentArrWebView();
        }
        return instance;
    }

    private ContentArrWebView() {

    }

    public ArrayList<ObservableWebView> getContentArrWebView() {
        return arrWebView;
    }
}
