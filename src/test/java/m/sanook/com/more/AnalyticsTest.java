package m.sanook.com.more;

import android.widget.ListView;

import org.junit.Test;

import java.util.Map;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.statistic.ISGStatService;

import static org.junit.Assert.*;

/** J34: an analytics event reaches the ISG collector (the Google host is fixed and fails here); a share stat reaches the ISG stat path; an opened article sends its Read stat and screen view. */
public class AnalyticsTest extends AppTestBase {

    @Test
    public void eventAndShareStatReachTheStatHosts() throws Exception {
        // kv holds the test server's latest hit per path; hits are polled until the expected one
        // shows.
        Map<String, String> kv = ServerState.kv();
        TrackingAnalytics.Companion.getInstance().event("page_podcast", "button_click_share", "podcast_101");
        // String.valueOf covers the null before the first hit.
        assertTrue(waitFor(() -> String.valueOf(kv.get("isg/collect")).contains("ea=button_click_share")));
        String hit = kv.get("isg/collect");
        assertTrue(hit, hit.contains("ec=page_podcast") && hit.contains("el=podcast_101") && hit.contains("t=event"));
        // A label with a space and an ampersand arrives whole.
        TrackingAnalytics.Companion.getInstance().event("page_search", "button_click_search", "Tom & Jerry");
        assertTrue(waitFor(() -> String.valueOf(kv.get("isg/collect")).contains("ea=button_click_search")));
        // The space and the ampersand in the label survive encoding.
        assertTrue(kv.get("isg/collect"), kv.get("isg/collect").contains("el=Tom & Jerry"));

        ISGStatService.Instance().trigISGBehavior("", "news", "ข่าว", "1001", "share", "", ISGStatService.ActionType.Share);
        // A Share action is sent as at=2. A Read, as in the next test, is sent as at=0.
        assertTrue(waitFor(() -> String.valueOf(kv.get("isgstat/trig")).contains("at=2")));
        String stat = kv.get("isgstat/trig");
        assertTrue(stat, stat.contains("at=2") && stat.contains("eid=1001") && stat.contains("t=behavior") && stat.contains("cat=ข่าว"));
    }

    /** Opening an article sends the Read stat and the read page's screen view. */
    @Test
    public void readPageSendsReadStatAndScreenView() throws Exception {
        Map<String, String> kv = ServerState.kv();
        new SplashScreenActivity().loadCategoryFromService(); // the feature settings the page reads
        assertTrue(waitFor(() -> UserLocal.getInstance().getFeatureModel() != null));
        ListView list = HistoryTabsTest.read("1001", "news").findViewById(R.id.list);
        assertTrue(waitFor(() -> String.valueOf(kv.get("isgstat/trig")).contains("at=0")));
        String stat = kv.get("isgstat/trig");
        assertTrue(stat, stat.contains("eid=1001") && stat.contains("t=behavior"));
        // The screen name follows the pattern page_content_<channel>_<entryId>.
        assertTrue(String.valueOf(kv.get("isg/collect")), waitFor(() -> String.valueOf(kv.get("isg/collect")).contains("page_content_news_1001")));
        assertTrue(waitFor(() -> list.getAdapter() != null)); // the page's requests end within the test
    }
}
