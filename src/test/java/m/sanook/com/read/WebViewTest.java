/*
 * Checks in-app web pages: WebViewContentActivity launched with URL, title and parent extras, and
 * the web fragment inside MainActivity's home tab. The WebView is found by a tree search and its
 * shadow's last loaded URL is compared. child walks nested fragments one level at a time: the
 * container shell, then HomePageFragment, then WebViewContentDataFragment.
 */
package m.sanook.com.read;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.WebViewContentActivity;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.bottomTabPage.homePage.HomePageFragment;
import m.sanook.com.viewPresenter.widget.webviewWidget.WebViewContentDataFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J26: an in-app web page opens with its title and loads its URL; the home tab's campaign tab shows its page. */
public class WebViewTest extends AppTestBase {

    @Test
    public void opensUrlWithTitle() {
        String url = "http://127.0.0.1:8089/web/campaign/";
        WebViewContentActivity a = launch(WebViewContentActivity.class, intent(WebViewContentActivity.class)
                .putExtra("webview_url", url).putExtra("web_view_title", "กิจกรรม").putExtra("from_parent", "home"));
        // The title must show in the window text before the WebView is searched for.
        assertTrue(waitFor(() -> texts(a.getWindow().getDecorView()).contains("กิจกรรม")));
        WebView web = find(a.getWindow().getDecorView());
        // The shadow records the URL passed to the WebView; Robolectric fetches no page.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void campaignTabLoadsCampaignPage() {
        // Both flags are set before MainActivity starts, the same pair SettingTest sets before
        // launching it.
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        Fragment shell = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Fragments attach after launch, so the nested lookup is polled; child returns null for a
        // null parent, so a missing level keeps the wait going instead of throwing.
        assertTrue(waitFor(() -> child(child(shell, HomePageFragment.class), WebViewContentDataFragment.class) != null));
        Fragment home = child(shell, HomePageFragment.class);
        assertTrue(waitFor(() -> texts(home.getView()).contains("กิจกรรม")));
        // The home tab opens on recommend; the campaign tab sits first, before it.
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(0);
        // The fragment is looked up again after the page switch, and its WebView is searched.
        WebView web = find(child(home, WebViewContentDataFragment.class).getView());
        assertTrue(waitFor(() -> "http://127.0.0.1:8089/web/campaign/".equals(shadowOf(web).getLastLoadedUrl())));
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        // Returns the first fragment of that type among the parent's child fragments, or null when
        // the parent is null or none matches.
        if (parent != null) for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /**
     * Returns the first WebView in depth-first order, or null.
     */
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
