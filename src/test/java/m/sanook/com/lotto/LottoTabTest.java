/*
 * Robolectric tests cover the lottery tab: its list of draws, the result page a draw opens, and
 * how the list treats repeated and upcoming draws. openTab loads categories, builds a
 * LottoFragment for UserLocal's lotto category in a bare FragmentActivity kept in host, and waits
 * for known text; rows reads the SpecialAdapter from the tab's RecyclerView. The tests page with
 * onLoadMore, open draws through onItemClick, and read started intents from host's shadow. The
 * last test edits the test server's JSON through reflection and undoes the edit in finally.
 */
package m.sanook.com.lotto;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity;
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentAdapter;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialAdapter;
import m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget.LottoFragment;
import server.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LottoTabTest extends AppTestBase {
    /**
     * Set by openTab, and read by tests for started activities, so openTab must run first in each
     * test.
     */
    private FragmentActivity host;

    private LottoFragment openTab() {
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> UserLocal.getInstance().getLottoCategory() != null));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LottoFragment tab = LottoFragment.newInstance(UserLocal.getInstance().getLottoCategory());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitAllowingStateLoss();
        // Returns only once fixed text from the served data is in the tab's views, so the adapter
        // is filled.
        assertTrue(waitFor(() -> texts(tab.getView()).contains("178231")));
        return tab;
    }

    private static SpecialAdapter<LottoDataModel> rows(LottoFragment tab) {
        // Unchecked cast: the adapter's type parameter is not checked at runtime.
        return (SpecialAdapter<LottoDataModel>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /** J14: the tab shows the latest draw on top and each older draw once; a draw opens its full result. */
    @Test
    public void showsDrawsAndOpensTheResult() {
        LottoFragment tab = openTab();
        // The header holds the latest draw, one row each older draw (no draw twice), then the footer.
        SpecialAdapter<LottoDataModel> rows = rows(tab);
        // 4 = 1 header with the latest draw + 2 older draw rows + 1 footer; a draw listed twice
        // would raise the count.
        assertEquals(4, rows.getItemCount());
        // Paging past the oldest draw ends the list; the page stays.
        tab.onLoadMore();
        // One more page request must end with the adapter's endOfLoadMore flag set.
        assertTrue(waitFor(() -> rows.endOfLoadMore));

        // Index 1 is the first row after the header; onItemClick is called directly instead of
        // tapping a view.
        tab.onItemClick(rows.mData.get(1), 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(LottoContentActivity.class.getName(), detail.getComponent().getClassName());
        LottoContentActivity page = launch(LottoContentActivity.class, detail);
        // The result page is launched from the started intent and must show the text expected for
        // that draw.
        assertTrue(waitFor(() -> texts(page.getWindow().getDecorView()).contains("847377")));
    }

    /** J14: the result page given another draw of the same kind shows that draw's header. */
    @Test
    public void anotherDrawReplacesTheHeader() {
        LottoFragment tab = openTab();
        SpecialAdapter<LottoDataModel> rows = rows(tab);
        tab.onItemClick(rows.mData.get(1), 1);
        LottoContentActivity page = launch(LottoContentActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(waitFor(() -> texts(page.getWindow().getDecorView()).contains("847377")));

        ((LottoContentAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).replaceData(rows.mData.get(2));
        // Replacing the page's data with the draw at index 2 must bring in that draw's text and
        // drop the text of the draw shown before.
        assertTrue(waitFor(() -> texts(page.getWindow().getDecorView()).contains("803481")));
        assertFalse(texts(page.getWindow().getDecorView()).contains("847377"));
    }

    /** J14: while the next draw is listed first (pre-check period), the tab leaves it out and still lists each draw once. */
    @Test
    public void leavesOutTheNextDrawAndRepeatsNone() throws Exception {
        // Reflection reaches the server's private api field and its money JSON, the data the tab
        // is served, so the test can add a draw to it.
        Field api = ApiServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object server = api.get(ApiServer.start());
        Field money = server.getClass().getDeclaredField("money");
        money.setAccessible(true);
        JsonArray draws = ((JsonObject) money.get(server)).getAsJsonArray("lotto");
        // deepCopy keeps the new entry from sharing objects with the first draw; it gets entry_id
        // "3000" and a date 14 days ahead, so it is a draw that has not yet taken place.
        JsonObject next = draws.get(0).getAsJsonObject().deepCopy();
        next.addProperty("entry_id", "3000");
        // LocalDate's toString gives yyyy-MM-dd, which joined with "T15:00:00" forms an ISO
        // date-time.
        next.addProperty("create_date", LocalDate.now().plusDays(14) + "T15:00:00");
        draws.add(next);
        try {
            LottoFragment tab = openTab();
            SpecialAdapter<LottoDataModel> rows = rows(tab);
            tab.onLoadMore();
            assertTrue(waitFor(() -> rows.endOfLoadMore));
            // Still 4 items after paging: the upcoming draw is left out and no draw is repeated.
            assertEquals(4, rows.getItemCount());
        } finally {
            // Removing the copy in finally restores the shared server data even when an assertion
            // fails, so later tests see the original list.
            draws.remove(next);
        }
    }
}
