/*
 * Opens MainActivity on a chosen bottom tab and waits for that tab's view to show rows from the
 * server. The read method launches SwipeReadPageActivity with the extras the feed gives one
 * article, and AnalyticsTest in the same package reuses it. The tab and controller helpers reach a
 * tab's fragment through the FragmentTabController of the MainTabFragment in R.id.container.
 */
package m.sanook.com.more;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.Collections;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.bottomTabPage.MainTabFragment;
import m.sanook.com.viewPresenter.bottomTabPage.Tab;

import static org.junit.Assert.*;

/** J25: the notification tab lists the pushes sent; the read-history tab lists what this device read. */
public class HistoryTabsTest extends AppTestBase {

    @Test
    public void notificationAndReadHistoryTabsShowTheServerLists() throws Exception {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        MainActivity notif = launch(MainActivity.class, intent(MainActivity.class).putExtra("mainTabName", Tab.NOTIFICATION_TAB));
        View root = tab(notif, Tab.NOTIFICATION_TAB);
        assertTrue(texts(root).toString(), waitFor(() -> texts(root).contains("ตรวจหวย งวด 16 พฤษภาคม 2567 ผลสลากกินแบ่งรัฐบาล")));
        // Pushed in May 2024, over 360 days ago: the age shows in years (a month counts 30 days).
        assertTrue(texts(root).toString(), texts(root).stream().anyMatch(t -> t.matches("[1-9]\\d* ปีที่แล้ว")));

        // Reading an article records it (save_user_history/{uuid}/{entryId}_{channel}).
        ListView page = read("1006", "sport").findViewById(R.id.list);
        // Waiting for the read page's adapter lets its requests, including the history record, end
        // before the history tab asks the server.
        assertTrue(waitFor(() -> page.getAdapter() != null));
        MainActivity history = launch(MainActivity.class, intent(MainActivity.class).putExtra("mainTabName", Tab.HISTORY_TAB));
        View hroot = tab(history, Tab.HISTORY_TAB);
        assertTrue(texts(hroot).toString(), waitFor(() -> texts(hroot).contains("ทีมชาติไทยเปิดรายชื่อ 23 แข้งลุยคัดบอลโลก")));
    }

    /** The extras the feed puts for one article (BaseContentDataPresenter). */
    static SwipeReadPageActivity read(String entryId, String siteName) {
        // The list holds one model, and position 0 selects it.
        ContentDataModel m = new ContentDataModel();
        m.entryId = entryId;
        m.siteName = siteName;
        return launch(SwipeReadPageActivity.class, intent(SwipeReadPageActivity.class).putExtra("position", 0).putExtra("page", 1)
                .putExtra("listDataModel", ContentDataModel.ListToString(Collections.singletonList(m))));
    }

    private static View tab(MainActivity main, Tab tab) {
        // A tab's fragment is absent until created, and its view comes later, so both are checked
        // before the view is returned.
        assertTrue(waitFor(() -> controller(main).get(tab) != null && controller(main).get(tab).getView() != null));
        return controller(main).get(tab).getView();
    }

    private static m.sanook.com.tab.FragmentTabController<Tab, androidx.fragment.app.Fragment> controller(MainActivity main) {
        return ((MainTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).getFragmentTabController();
    }
}
