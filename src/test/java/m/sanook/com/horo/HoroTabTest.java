/*
 * Robolectric tests drive the horoscope tab from category loading, through its type tiles, picker
 * dialogs and article lists, to the screens those start. Each test calls openTab, which loads
 * categories from the service, takes the one whose catUrlTitle is "horoscope" and attaches a
 * NewHoroFragment to a bare FragmentActivity, waiting until known labels show. pick taps a tile,
 * waits for the newest child fragment's view through dialogView and clicks the icon found by
 * child, then reads the started Intent from the activity's shadow. find, webView and child are
 * depth-first view searches that return the first match in child order, or null, and assertOpens
 * checks that a list screen shows titles and that its first row opens the read page on that
 * article.
 */
package m.sanook.com.horo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import m.sanook.com.AppTestBase;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.model.AdsModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.view.animateView.ChildAnimateView;
import m.sanook.com.viewPresenter.horoContentPage.HoroDetailContentAdapter;
import m.sanook.com.viewPresenter.horoGuessingGame.HoroGuessingGameActivity;
import m.sanook.com.viewPresenter.horoWebviewContentPage.HoroWebviewContentActivity;
import m.sanook.com.viewPresenter.newHoroContentPage.NewHoroContentActivity;
import m.sanook.com.viewPresenter.newHoroContentPage.NewHoroContentFragment;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataAdapter;
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.NewHoroFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1000dp tall screen lets the RecyclerView lay out more rows at once, which matters because find
 * only searches views that already exist.
 */
@Config(qualifiers = "h1000dp")
public class HoroTabTest extends AppTestBase {

    /** J13: the tab shows the types and the articles; a zodiac picked in the dialog opens its reading, a web type its page. */
    @Test
    public void typesOpenTheirReadings() {
        NewHoroFragment tab = openTab();
        FragmentActivity host = tab.requireActivity();
        // pick taps the weekly tile and then the dialog icon whose zodiac position is 1, so
        // assertReading expects horoType "weekly" and position 1 in the read-page intent.
        Intent weekly = pick(tab, "ดวงรายสัปดาห์", 1);
        assertReading(weekly, "weekly", 1);
        // Launching the started Intent checks that the read page really builds from those extras;
        // the wait is for the heading that joins the type with the chosen zodiac's name.
        SwipeReadPageActivity reading = launch(SwipeReadPageActivity.class, weekly);
        assertTrue(waitFor(() -> texts(reading.getWindow().getDecorView()).contains("ดวงรายสัปดาห์ ราศีพฤษภ")));

        ((View) find(tab.getView(), "ไพ่ยิปซี").getParent().getParent()).performClick();
        // The tile is clicked on its label's grandparent, and the intent is read at once with no
        // dialog step, so a web type must start HoroWebviewContentActivity directly.
        Intent web = shadowOf(host).getNextStartedActivity();
        HoroWebviewContentActivity page = launch(HoroWebviewContentActivity.class, web);
        // A one-element array lets the lambda store the WebView it finds, because locals captured
        // by a lambda must be effectively final.
        WebView[] view = new WebView[1];
        // String.valueOf turns a null last-loaded URL into "null", so the contains check simply
        // fails and the wait retries instead of throwing.
        assertTrue(waitFor(() -> (view[0] = webView(page.getWindow().getDecorView())) != null && String.valueOf(shadowOf(view[0]).getLastLoadedUrl()).contains("/web/horo/tarot")));
    }

    /** J13: the day, Chinese zodiac, zodiac and birth-date dialogs show and their choice opens the reading or the page with it. */
    @Test
    public void dialogsOpenTheChosenReading() {
        NewHoroFragment tab = openTab();
        // Daily takes icon 2 and Chinese icon 5; in each case the intent's position extra must
        // equal the icon index that was picked.
        assertReading(pick(tab, "ดวงรายวัน", 2), "daily", 2);
        assertReading(pick(tab, "ดวงจีน", 5), "chinese", 5);
        // The love type goes to a web page instead of the read page and carries its title as an
        // extra.
        Intent love = pick(tab, "ดวงความรัก", 3);
        assertEquals("ดวงความรัก", love.getStringExtra("title"));
        // The expected zodiac parameter is entry 3 of the zodiacParam array, the same index picked
        // in the dialog, so the check follows the resource rather than a fixed string.
        HoroWebviewContentActivity page = launch(HoroWebviewContentActivity.class, love);
        WebView[] view = new WebView[1];
        assertTrue(waitFor(() -> (view[0] = webView(page.getWindow().getDecorView())) != null
                && String.valueOf(shadowOf(view[0]).getLastLoadedUrl()).contains("/web/horo/love?get_share_url=true&horo_param_zodiac=" + page.getResources().getStringArray(m.sanook.com.R.array.zodiacParam)[3])));

        // The birth-date dialog works from the date stored in UserLocal, so day, month and year
        // must be set before its tile is tapped.
        UserLocal.getInstance().setBirthDateDay("15");
        UserLocal.getInstance().setBirthDateMonth("03");
        UserLocal.getInstance().setBirthDateYear("1990");
        ((View) find(tab.getView(), "เลขวันเกิด").getParent().getParent()).performClick();
        View[] button = new View[1];
        // Both assignments go into the same slot: first the dialog's view, then the button found
        // inside it, so the click below reaches the button.
        assertTrue(waitFor(() -> (button[0] = dialogView(tab)) != null && (button[0] = find(button[0], "ดูดวง")) != null));
        button[0].performClick();
        // Day "15", month "03" and year "1990" join in that order into 15031990, the value of
        // horo_param_birthdate at the end of the URL.
        assertTrue(shadowOf(tab.requireActivity()).getNextStartedActivity().getStringExtra("webview_url").endsWith("/web/horo/birthdate?get_share_url=true&horo_param_birthdate=15031990"));
    }

    /** J13: "more horoscope" lists the category's articles and opens one; the guessing game lists its own and opens one. */
    @Test
    public void articleListsOpenTheirArticles() {
        NewHoroFragment tab = openTab();
        androidx.recyclerview.widget.RecyclerView list = tab.getView().findViewById(m.sanook.com.R.id.recyclerView);
        // Scrolling to the last adapter position makes the RecyclerView create the footer row that
        // holds the see-all label.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> find(list, "ดูดวงทั้งหมด") != null));
        ((View) find(list, "ดูดวงทั้งหมด").getParent()).performClick();
        Intent more = shadowOf(tab.requireActivity()).getNextStartedActivity();
        // The category travels as a parcelable extra, and its catUrlTitle must still be
        // "horoscope" on the other side.
        assertEquals("horoscope", ((CategoryModel) more.getParcelableExtra("categoryModel")).catUrlTitle);
        NewHoroContentActivity articles = launch(NewHoroContentActivity.class, more);
        // Both titles must appear, and tapping the first must open the read page at that article's
        // own position.
        assertOpens(articles, "ดวงรายสัปดาห์ 12 ราศี การงาน การเงิน ความรัก", "ไหว้พระ 9 วัด ขอพรเสริมดวง");
        // Paging past the last article ends the list, with no error footer.
        NewHoroContentFragment page = (NewHoroContentFragment) articles.getSupportFragmentManager().findFragmentById(m.sanook.com.R.id.container);
        // The fragment is looked up in R.id.container of the articles screen; its adapter carries
        // the flags that paging sets.
        ContentDataAdapter rows = page.getMAdapter();
        page.onLoadMore();
        // Waiting on either flag ends the wait whether paging stopped cleanly or failed; the next
        // assertion tells the two apart.
        assertTrue(waitFor(() -> rows.isHideLoadMore || rows.isFailToLoadMore));
        assertFalse(rows.isFailToLoadMore);

        // The game screen is opened from a hand-built intent with a fromParent extra and an empty
        // AdsModel, not from the tab.
        Intent game = intent(HoroGuessingGameActivity.class).putExtra("fromParent", "feed_horoscope_page").putExtra("adsModel", new AdsModel());
        assertOpens(launch(HoroGuessingGameActivity.class, game), "เกมทายใจ เลือกดอกไม้ที่ชอบ บอกนิสัยคุณ");
    }

    /** The horoscope detail list binds its gallery and video rows: each shows its own title. */
    @Test
    public void horoDetailListBindsGalleryAndVideoRows() {
        ContentDataModel gallery = new ContentDataModel(), video = new ContentDataModel();
        gallery.contentType = "content";
        // The "content" item gets four placeholder images in its gallery, while the other item is
        // typed "video", so the two positions bind different rows.
        for (int i = 0; i < 4; i++) gallery.gallery.images.add(new m.sanook.com.model.ImageGalleryContentModel());
        video.contentType = "video";
        gallery.title = "ภาพชุดไหว้พระ 9 วัด";
        video.title = "คลิปดูดวงรายสัปดาห์";
        gallery.createDate = video.createDate = "2024-05-15T19:00:00";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HoroDetailContentAdapter adapter = new HoroDetailContentAdapter(host, null, "horoscope");
        // The pair is copied into an ArrayList because List.of returns an immutable list.
        adapter.replaceData(new java.util.ArrayList<>(java.util.List.of(gallery, video)));
        for (int i = 0; i < 2; i++) {
            // Each row is created for the view type the adapter picks at its position, inside a
            // throwaway FrameLayout parent, and bound by hand with no RecyclerView layout pass.
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(host), adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            // The expected title is read back through getAllData, so the check uses whatever
            // replaceData stored at that position.
            assertTrue(texts(row.itemView).contains(((ContentDataModel) adapter.getAllData().get(i)).title));
        }
    }

    /** The screen lists the titles; tapping the first opens the read page on it. */
    static void assertOpens(android.app.Activity screen, String... titles) {
        View root = screen.getWindow().getDecorView();
        // Waits until every given title is on screen before looking up the first one.
        assertTrue(waitFor(() -> texts(root).containsAll(java.util.List.of(titles))));
        // From the matching TextView the loop climbs parents up to the view directly inside a
        // RecyclerView, the row that is clicked.
        View row = find(root, titles[0]);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        // The start can be recorded on the application instead of the activity, so the
        // application's shadow is checked when the activity's has nothing.
        if (read == null) read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SwipeReadPageActivity.class.getName(), read.getComponent().getClassName());
        // The read page gets the whole list serialized in listDataModel plus a position; decoding
        // the list and indexing it there must give the tapped title, and a missing position
        // becomes -1 and fails.
        assertEquals(titles[0], ContentDataModel.StringToList(read.getStringExtra("listDataModel")).get(read.getIntExtra("position", -1)).title);
    }

    static NewHoroFragment openTab() {
        // Category loading is triggered on a SplashScreenActivity object created with new, not
        // launched, and the wait watches UserLocal until the main category list is filled.
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> !UserLocal.getInstance().getMainCategory().isEmpty()));
        CategoryModel horo = null;
        // If several categories match, the last one wins; if none does, horo stays null and is
        // passed to newInstance as is.
        for (CategoryModel c : CategoryModel.createCategory(UserLocal.getInstance().getCategory())) if ("horoscope".equals(c.catUrlTitle)) horo = c;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHoroFragment tab = NewHoroFragment.Companion.newInstance(horo);
        // The fragment is added without a state check, and its view appears only after the main
        // looper runs, which is why the wait follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitAllowingStateLoss();
        // Waits until two tile labels and one article title show, so callers can search for them
        // right away.
        assertTrue(waitFor(() -> tab.getView() != null && texts(tab.getView()).containsAll(java.util.List.of("ดวงรายสัปดาห์", "ไพ่ยิปซี", "ดวงรายสัปดาห์ 12 ราศี การงาน การเงิน ความรัก"))));
        return tab;
    }

    /** Taps the type's tile, then the index-th icon of the dialog it shows; returns the screen started. */
    static Intent pick(NewHoroFragment tab, String type, int index) {
        ((View) find(tab.getView(), type).getParent().getParent()).performClick();
        View[] icon = new View[1];
        // The type is the assertion message, so a failed wait names the tile whose dialog or icon
        // did not appear.
        assertTrue(type, waitFor(() -> (icon[0] = dialogView(tab)) != null && (icon[0] = child(icon[0], index)) != null));
        icon[0].performClick();
        // Returns null if the click started nothing.
        return shadowOf(tab.requireActivity()).getNextStartedActivity();
    }

    /**
     * The dialog is taken to be the last child fragment of the tab; the result is null when none
     * is shown or its view is not created yet.
     */
    static View dialogView(NewHoroFragment tab) {
        java.util.List<androidx.fragment.app.Fragment> shown = tab.getChildFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1).getView();
    }

    /**
     * The default of -1 makes a missing position extra fail the check instead of passing as 0.
     */
    static void assertReading(Intent reading, String horoType, int position) {
        assertEquals(SwipeReadPageActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals(horoType, reading.getStringExtra("horoType"));
        assertEquals(position, reading.getIntExtra("position", -1));
    }

    static TextView find(View v, String text) {
        // contentEquals compares character content, so spanned or styled text matches as well as a
        // plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Same depth-first search as find, returning the first WebView.
     */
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
        // Matches a ChildAnimateView by the zodiac position in its animation data and returns its
        // image view, the view pick clicks.
        if (v instanceof ChildAnimateView && ((ChildAnimateView) v).getAnimationData().getPositionZodiac() == index) return ((ChildAnimateView) v).getImageView();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View t = child(((ViewGroup) v).getChildAt(i), index);
            if (t != null) return t;
        }
        return null;
    }
}
