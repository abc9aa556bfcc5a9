/*
 * WebView subclass that adds no behaviour; each constructor passes straight to WebView, so layouts
 * can use it wherever a WebView fits.
 */
package m.sanook.com.view.webview_page;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the read and web pages.
 */
public class ObservableWebView extends WebView {
    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
