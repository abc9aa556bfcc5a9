/*
 * latestDraw asks API.getLottoLatest for a draw and returns the first item once the listener has
 * set it. The first test loads categories through a splash instance and hosts LottoFragment in a
 * bare FragmentActivity. It follows the fragment's check-ticket button into LottoSearchActivity,
 * where a five-digit number is refused. A winning and a losing six-digit number then go on to
 * LottoSearchResultActivity. The second test opens the search page with the latest draw and picks
 * another period from the spinner popup. It checks that the result intent carries that draw's
 * entry id and the typed number.
 */
package m.sanook.com.lotto;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetLottoRequest;
import m.sanook.com.model.APILottoResponse;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.view.LottoSearchEditText;
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity;
import m.sanook.com.viewPresenter.lottoSearchResultPage.LottoSearchResultActivity;
import m.sanook.com.viewPresenter.lottoSelectPeriodPage.LottoSelectPeriodDialogFragment;
import m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget.LottoFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LottoSearchTest extends AppTestBase {

    private static LottoDataModel latestDraw() {
        AtomicReference<LottoDataModel> draw = new AtomicReference<>();
        API.getLottoLatest(0, 1, new GetLottoRequest.Listener() {
            public void onFailure() {}
            // Only the first listed draw is kept; if onFailure runs, the reference stays null and
            // the wait below ends false.
            public void onSuccess(int codeError, int code, APILottoResponse response) { draw.set(response.listModel.get(0)); }
        });
        assertTrue(waitFor(() -> draw.get() != null));
        return draw.get();
    }

    /** J15: a winning and a losing number against the latest draw, after an invalid one is refused. */
    @Test
    public void checksTicketsAgainstTheDraw() {
        // The lotto tab's check-ticket button, touched where it shows, opens the check for the latest draw.
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> UserLocal.getInstance().getLottoCategory() != null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LottoFragment tab = LottoFragment.newInstance(UserLocal.getInstance().getLottoCategory());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitAllowingStateLoss();
        // The number awaited here is the winning number checked later.
        assertTrue(waitFor(() -> texts(tab.getView()).contains("178231")));
        tap(tab.getView().findViewById(R.id.searchLottoButton));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LottoSearchActivity.class.getName(), open.getComponent().getClassName());
        // The draw-result images come with the config the splash stores.
        UserLocal.getInstance().setFeatureModel(new Gson().fromJson("{theme_color:'default',image_win_lotto:['w.png'],image_not_win_lotto:['l.png']}", FeatureModel.class));
        LottoSearchActivity search = launch(LottoSearchActivity.class, open);
        LottoSearchEditText first = search.findViewById(R.id.searchEditText1), second = search.findViewById(R.id.searchEditText2);

        first.searchEditText().setText("12345");
        search.findViewById(R.id.searchTextView).performClick();
        // Idling the main looper runs posted work, so the validation message is in place before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // 12345 has only five digits, so the field must show the validation message and no
        // activity may start.
        assertTrue(texts(first).contains(search.getString(R.string.lotteryValidate)));
        assertNull(shadowOf(search).getNextStartedActivity());

        first.searchEditText().setText("178231");
        search.findViewById(R.id.searchMoreTextView).performClick();
        second.searchEditText().setText("000001");
        search.findViewById(R.id.searchTextView).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first non-null intent, so a later poll on the drained queue
        // cannot replace it with null.
        assertTrue(waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(search).getNextStartedActivity()) != null));
        assertEquals(LottoSearchResultActivity.class.getName(), next.get().getComponent().getClassName());
        // The checked form is back to one field, and search more reveals the second again.
        search.findViewById(R.id.searchMoreTextView).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());

        LottoSearchResultActivity result = launch(LottoSearchResultActivity.class, next.get());
        // Texts are joined with |, so each expectation is a prize label directly followed by its
        // number, e.g. the first-prize label then 178231.
        String win = result.getString(R.string.prize_1) + "|178231", lose = result.getString(R.string.no_prize) + "|000001";
        assertTrue(waitFor(() -> String.join("|", texts(result.getWindow().getDecorView())).contains(win)));
        // Read without waiting, once the winning pair has appeared.
        assertTrue(String.join("|", texts(result.getWindow().getDecorView())).contains(lose));
    }

    /** J15: the period chooser lists the server's draws with the current one selected; the chosen draw is the one checked. */
    @Test
    public void checksTheChosenPeriod() {
        LottoSearchActivity search = launch(LottoSearchActivity.class, intent(LottoSearchActivity.class).putExtra("lottoModel", latestDraw()));
        // The draws for the chooser load as the page opens.
        long loaded = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > loaded);
        ImageView change = search.findViewById(R.id.changePeriodsTextView);
        assertNotNull(change.getDrawable());
        change.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser lives in the child fragment manager of the container fragment, tagged with
        // its class's toString.
        TextView spinner = search.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager()
                .findFragmentByTag(LottoSelectPeriodDialogFragment.class.toString()).getView().findViewById(R.id.periodSpinner);
        assertEquals("งวด  16 พฤษภาคม 2567", spinner.getText().toString());
        spinner.performClick();
        ListView periods = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertEquals(3, periods.getCount());
        // Of the three listed draws, index 1 is picked, and the header must then show that draw's
        // date.
        periods.performItemClick(periods.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("งวดวันที่  2 พฤษภาคม 2567", ((TextView) search.findViewById(R.id.headerTextView)).getText().toString());

        LottoSearchEditText first = search.findViewById(R.id.searchEditText1);
        first.searchEditText().setText("847377");
        search.findViewById(R.id.searchTextView).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(search).getNextStartedActivity()) != null));
        LottoDataModel checked = next.get().getParcelableExtra("lottoModel");
        // 3002 belongs to the draw picked from the list, not to the latest draw the page opened
        // with.
        assertEquals("3002", checked.getEntryId());
        assertEquals(List.of("847377"), next.get().getStringArrayListExtra("searchList"));
    }
}
