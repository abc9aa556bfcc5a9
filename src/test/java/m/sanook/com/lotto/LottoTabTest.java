package m.sanook.com.lotto;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import androidx.recyclerview.widget.RecyclerView;


import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialAdapter;
import m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget.LottoFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LottoTabTest extends AppTestBase {

    /** J14: the tab shows the latest draw on top and each older draw once; a draw opens its full result. */
    @Test
    public void showsDrawsAndOpensTheResult() {
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> UserLocal.getInstance().getLottoCategory() != null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LottoFragment tab = LottoFragment.newInstance(UserLocal.getInstance().getLottoCategory());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitAllowingStateLoss();
        assertTrue(waitFor(() -> texts(tab.getView()).contains("178231")));
        // The header holds the latest draw, one row each older draw (no draw twice), then the footer.
        SpecialAdapter<LottoDataModel> rows = (SpecialAdapter<LottoDataModel>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(4, rows.getItemCount());
        // Paging past the oldest draw ends the list; the page stays.
        tab.onLoadMore();
        assertTrue(waitFor(() -> rows.endOfLoadMore));

        tab.onItemClick(rows.mData.get(1), 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(LottoContentActivity.class.getName(), detail.getComponent().getClassName());
        LottoContentActivity page = launch(LottoContentActivity.class, detail);
        assertTrue(waitFor(() -> texts(page.getWindow().getDecorView()).contains("847377")));
    }
}
