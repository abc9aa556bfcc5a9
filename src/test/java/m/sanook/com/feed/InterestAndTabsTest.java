/*
 * UI tests for choosing interests and editing the home tabs, built on FeedTestSupport helpers that
 * load the config, launch activities, wait and find views by their visible text. Each test drives
 * a screen with clicks, or in edit mode with adapter calls and touches, and reads the outcome back
 * from UserLocal through selected. selected rebuilds the stored selected categories and keeps the
 * url titles of those marked selected, in stored order. The tab test instead reads the page titles
 * of MainActivity's ViewPager.
 */
package m.sanook.com.feed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.bottomTabPage.homePage.EditCategoryAdapter;
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity;
import m.sanook.com.viewPresenter.customCategoryPage.CustomCategoryActivity;
import m.sanook.com.viewPresenter.interestPage.InterestPageActivity;
import m.sanook.com.viewPresenter.newCustomCategoryPage.NewCustomCategoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: choosing interests stores the chosen categories; J8: the home tabs are edited, reordered and opened. */
public class InterestAndTabsTest extends FeedTestSupport {

    private static List<String> selected() {
        List<String> out = new ArrayList<>();
        // The stored order is kept, so asserts on selected check order as well as membership.
        for (CategoryModel c : CategoryModel.createCategory(UserLocal.getInstance().getSelectedCategory())) if (c.isSelected()) out.add(c.catUrlTitle);
        return out;
    }

    @Test
    public void chosenInterestsAreStored() {
        loadConfig();
        InterestPageActivity page = launch(InterestPageActivity.class, intent(InterestPageActivity.class));
        View root = page.getWindow().getDecorView();
        // The list fills asynchronously, so the labels must appear before they are clicked.
        assertTrue(waitFor(() -> texts(root).containsAll(List.of("ข่าว", "บันเทิง", "กีฬา"))));
        clickableWith(root, "กีฬา").performClick();
        clickableWith(root, "ข่าว").performClick();
        page.findViewById(R.id.saveButton).performClick();
        // Sport was clicked before news yet is stored after it, so the saved order follows the
        // category list, not the click order.
        assertEquals(List.of("news", "sport"), selected());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aChosenCategoryIsOneTab() {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        loadConfig();
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // the main tab alone: the home asks for interests
        assertTrue(waitFor(() -> texts(main.getWindow().getDecorView()).contains("เลือกหมวดที่สนใจ")));
        clickableWith(main.getWindow().getDecorView(), "เลือกหมวดที่สนใจ").performClick();
        Intent opened;
        // Started intents are taken until one names a component; if none does,
        // getNextStartedActivity returns null and the loop throws a NullPointerException.
        do opened = shadowOf(main).getNextStartedActivity(); while (opened.getComponent() == null); // past the notification permission request
        InterestPageActivity page = launch(InterestPageActivity.class, opened);
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).containsAll(List.of("บันเทิง", "กีฬา"))));
        clickableWith(root, "บันเทิง").performClick();
        clickableWith(root, "กีฬา").performClick();
        page.findViewById(R.id.saveButton).performClick();
        // The tabs change after the save, so the wait is on the adapter's titles, with the
        // recommend tab kept.
        assertTrue(titles(tabs).toString(), waitFor(() -> titles(tabs).containsAll(List.of("แนะนำ", "บันเทิง", "กีฬา"))));
        // A set of titles as large as the list means no category got a second tab.
        assertEquals(titles(tabs).toString(), titles(tabs).size(), new java.util.HashSet<>(titles(tabs)).size());
    }

    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        // With no adapter the list is empty rather than an exception.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        return out;
    }

    @Test
    public void homeTabsAreReorderedAndOpened() {
        loadConfig();
        List<CategoryModel> all = CategoryModel.createCategory(UserLocal.getInstance().getAllCategory());
        // Only news, entertain and sport get catDefault "Yes", and these three are exactly what
        // selected returns after the first save.
        for (CategoryModel c : all) c.catDefault = List.of("news", "entertain", "sport").contains(c.catUrlTitle) ? "Yes" : "No";
        UserLocal.getInstance().setSelectedCategory(all);
        NewCustomCategoryActivity page = launch(NewCustomCategoryActivity.class, intent(NewCustomCategoryActivity.class));
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).containsAll(List.of("ข่าว", "บันเทิง", "กีฬา", "แนะนำ"))));

        clickableWith(root, "แก้ไข").performClick();
        EditCategoryAdapter adapter = (EditCategoryAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        // Dragging from position 3 to 1 and releasing moves sport ahead, giving the order sport,
        // entertain, news once confirmed.
        adapter.onItemMove(3, 1);
        adapter.onItemUp();
        waitFor(() -> true);
        clickableWith(root, "ยืนยัน").performClick();
        assertEquals(List.of("sport", "entertain", "news"), selected());

        waitFor(() -> true);
        clickableWith(root, "บันเทิง").performClick();
        // Outside edit mode, tapping a tab opens CategoryContentActivity with the category as a
        // parcelable extra.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CategoryContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("entertain", ((CategoryModel) opened.getParcelableExtra("categoryModel")).catUrlTitle);

        // By touch: in edit mode a tab's remove icon takes it out and another's add icon puts it in.
        clickableWith(root, "แก้ไข").performClick();
        waitFor(() -> true);
        // Each icon is found in the parent of the tab's label and tapped by screen position, so
        // hit-testing decides which view takes the touch.
        touch(root, ((View) findText(root, "กีฬา").getParent()).findViewById(R.id.removeImageView));
        touch(root, ((View) findText(root, "แนะนำ").getParent()).findViewById(R.id.addImageView));
        clickableWith(root, "ยืนยัน").performClick();
        // Sport is gone and recommend is added after the tabs that stay.
        assertEquals(List.of("entertain", "news", "recommend"), selected());
    }

    /** J8: saving a new order keeps the chosen categories the edit screen leaves out (lotto, a hidden one). */
    @Test
    public void reorderingKeepsTheCategoriesNotShown() {
        loadConfig();
        List<CategoryModel> all = CategoryModel.createCategory(UserLocal.getInstance().getAllCategory());
        for (CategoryModel c : all) {
            // Money is chosen but hidden by catInAppDisplay "No"; lotto is chosen too, and the
            // edit screen leaves both out.
            c.catDefault = List.of("news", "sport", "lotto", "money").contains(c.catUrlTitle) ? "Yes" : "No";
            if (c.catUrlTitle.equals("money")) c.catInAppDisplay = "No";
        }
        UserLocal.getInstance().setSelectedCategory(all);
        NewCustomCategoryActivity page = launch(NewCustomCategoryActivity.class, intent(NewCustomCategoryActivity.class));
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).containsAll(List.of("ข่าว", "กีฬา"))));

        clickableWith(root, "แก้ไข").performClick();
        EditCategoryAdapter adapter = (EditCategoryAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        adapter.onItemMove(2, 1);
        adapter.onItemUp();
        waitFor(() -> true);
        clickableWith(root, "ยืนยัน").performClick();
        // The two shown tabs swap, and the two not shown stay after them, money before lotto.
        assertEquals(List.of("sport", "news", "money", "lotto"), selected());
    }

    /** A finger's tap at the middle of the view's place on the laid-out screen. */
    private static void touch(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates; the root's origin is the window's, so
        // dispatching to the root routes the touch like a real tap.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP shares the DOWN's downTime and comes 50 ms later, so the two form one gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    private static View findText(View v, String text) {
        // A depth-first search in child order; contentEquals compares characters, so any
        // CharSequence from getText matches equal text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void legacyEditTabsListsTheCategories() {
        loadConfig();
        CustomCategoryActivity page = launch(CustomCategoryActivity.class, intent(CustomCategoryActivity.class));
        View root = page.getWindow().getDecorView();
        // Only checks that the legacy screen lists the categories; nothing is edited.
        assertTrue(waitFor(() -> texts(root).containsAll(List.of("ข่าว", "กีฬา"))));
    }
}
