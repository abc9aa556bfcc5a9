/*
 * Checks the gold and oil price tabs of the special widget, each hosted in a bare
 * FragmentActivity. Before each test the category config is loaded into UserLocal, because
 * category() picks each tab's CategoryModel from that stored list by catUrlTitle. Each test shows
 * its tab until given prices appear and loads past the last page. It then clicks the second row
 * and launches the detail activity that click started.
 */
package m.sanook.com.money;

import android.app.Activity;
import android.content.Intent;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.goldContentPage.GoldContentActivity;
import m.sanook.com.viewPresenter.oilContentPage.OilContentActivity;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialAdapter;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialFragment;
import m.sanook.com.viewPresenter.widget.specialWidget.goldWidget.GoldFragment;
import m.sanook.com.viewPresenter.widget.specialWidget.oilWidget.OilFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTestBase {
    /**
     * Recreated before each test, so a tab from one test never shares a host with another.
     */
    private FragmentActivity host;

    @Before
    public void loadConfig() {
        // The method is called on an instance made with new, never launched; only its effect on
        // UserLocal is waited for.
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> !UserLocal.getInstance().getMainCategory().isEmpty()));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private CategoryModel category(String name) {
        // Returns the first category whose catUrlTitle matches, or fails with the missing name.
        for (CategoryModel c : CategoryModel.createCategory(UserLocal.getInstance().getCategory())) if (name.equals(c.catUrlTitle)) return c;
        throw new AssertionError(name);
    }

    private void show(Fragment tab, String... seen) {
        // Allowing state loss keeps the commit from throwing if the host's state was already
        // saved.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitAllowingStateLoss();
        // Passes only once the view exists and every expected string is among its texts.
        assertTrue(waitFor(() -> tab.getView() != null && texts(tab.getView()).containsAll(java.util.List.of(seen))));
    }

    public static View row(Fragment tab, int position) {
        // getChildAt counts laid-out children, not adapter positions, so 1 is the second visible
        // row.
        return ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getChildAt(position);
    }

    /** Load-more past the last day ends the list; the prices stay, with no error page. */
    private void pagesToTheEnd(SpecialFragment<?, ?, ?> tab, String... seen) {
        // The adapter's endOfLoadMore flag is the signal that paging has finished.
        SpecialAdapter<?> rows = (SpecialAdapter<?>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter();
        tab.onLoadMore();
        assertTrue(waitFor(() -> rows.endOfLoadMore));
        assertNull(tab.getView().findViewWithTag("errorPage"));
        assertTrue(texts(tab.getView()).containsAll(java.util.List.of(seen)));
    }

    private <T extends Activity> void opens(Class<T> type, String... seen) {
        // The row click started the activity from the host, so its intent is read there and then
        // launched.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T page = launch(type, next);
        assertTrue(waitFor(() -> texts(page.getWindow().getDecorView()).containsAll(java.util.List.of(seen))));
    }

    /** J17: the gold tab shows the latest prices and the history; a day opens its detail. */
    @Test
    public void goldPrices() {
        GoldFragment tab = GoldFragment.newInstance(category("gold"));
        show(tab, "40,350.00", "40,450.00");
        pagesToTheEnd(tab, "40,350.00", "40,450.00");
        row(tab, 1).performClick();
        opens(GoldContentActivity.class, "40,250.00", "40,350.00");
    }

    /** J18: the oil tab shows the latest prices; a day opens its detail. */
    @Test
    public void oilPrices() {
        OilFragment tab = OilFragment.newInstance(category("oil"));
        show(tab, "44.94", "37.68");
        pagesToTheEnd(tab, "44.94", "37.68");
        row(tab, 1).performClick();
        opens(OilContentActivity.class, "45.34", "38.08");
    }
}
