package m.sanook.com.read;

import android.webkit.WebView;

import org.junit.Test;

import m.sanook.com.AppTestBase;
import m.sanook.com.activity.WebViewContentActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J26: an in-app web page opens with its title and loads its URL. */
public class WebViewTest extends AppTestBase {

    @Test
    public void opensUrlWithTitle() {
        String url = "http://127.0.0.1:8089/web/campaign/";
        WebViewContentActivity a = launch(WebViewContentActivity.class, intent(WebViewContentActivity.class)
                .putExtra("webview_url", url).putExtra("web_view_title", "กิจกรรม").putExtra("from_parent", "home"));
        assertTrue(waitFor(() -> texts(a.getWindow().getDecorView()).contains("กิจกรรม")));
        WebView web = find(a.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    static WebView find(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView f = find(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }
}
