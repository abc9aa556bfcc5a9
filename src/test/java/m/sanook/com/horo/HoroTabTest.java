package m.sanook.com.horo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import m.sanook.com.AppTestBase;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.view.animateView.ChildAnimateView;
import m.sanook.com.viewPresenter.horoWebviewContentPage.HoroWebviewContentActivity;
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.NewHoroFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HoroTabTest extends AppTestBase {

    /** J13: the tab shows the types and the articles; a zodiac picked in the dialog opens its reading, a web type its page. */
    @Test
    public void typesOpenTheirReadings() {
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> !UserLocal.getInstance().getMainCategory().isEmpty()));
        CategoryModel horo = null;
        for (CategoryModel c : CategoryModel.createCategory(UserLocal.getInstance().getMainCategory())) if ("horoscope".equals(c.catUrlTitle)) horo = c;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHoroFragment tab = NewHoroFragment.Companion.newInstance(horo);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitAllowingStateLoss();
        assertTrue(waitFor(() -> tab.getView() != null && texts(tab.getView()).containsAll(java.util.List.of("ดวงรายสัปดาห์", "ไพ่ยิปซี", "ดวงรายสัปดาห์ 12 ราศี การงาน การเงิน ความรัก"))));

        ((View) find(tab.getView(), "ดวงรายสัปดาห์").getParent().getParent()).performClick();
        View[] zodiac = new View[1];
        assertTrue(waitFor(() -> !tab.getChildFragmentManager().getFragments().isEmpty()
                && (zodiac[0] = child(tab.getChildFragmentManager().getFragments().get(0).getView(), 1)) != null));
        zodiac[0].performClick();
        Intent reading = shadowOf(host).getNextStartedActivity();
        assertEquals(SwipeReadPageActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("weekly", reading.getStringExtra("horoType"));
        assertEquals(1, reading.getIntExtra("position", -1));

        ((View) find(tab.getView(), "ไพ่ยิปซี").getParent().getParent()).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        HoroWebviewContentActivity page = launch(HoroWebviewContentActivity.class, web);
        WebView[] view = new WebView[1];
        assertTrue(waitFor(() -> (view[0] = webView(page.getWindow().getDecorView())) != null && String.valueOf(shadowOf(view[0]).getLastLoadedUrl()).contains("/web/horo/tarot")));
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView t = webView(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** The icon of the index-th zodiac in the dialog. */
    static View child(View v, int index) {
        if (v instanceof ChildAnimateView && ((ChildAnimateView) v).getAnimationData().getPositionZodiac() == index) return ((ChildAnimateView) v).getImageView();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View t = child(((ViewGroup) v).getChildAt(i), index);
            if (t != null) return t;
        }
        return null;
    }
}
