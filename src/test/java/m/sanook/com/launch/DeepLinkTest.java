package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.viewPresenter.bottomTabPage.Tab;
import m.sanook.com.viewPresenter.deepLinkChannelPage.DeepLinkChannelActivity;
import m.sanook.com.viewPresenter.deepLinkContentController.DeepLinkContentActivity;
import m.sanook.com.viewPresenter.deepLinkController.DeepLinkActivity;
import m.sanook.com.viewPresenter.deepLinkLottoControllerPage.DeepLinkLottoActivity;
import m.sanook.com.viewPresenter.deepLinkLottoControllerPage.DeepLinkWebviewActivity;
import m.sanook.com.viewPresenter.deepLinkMainTabController.DeepLinkMainTabActivity;
import m.sanook.com.viewPresenter.deepLinkPodcastsController.DeepLinkPodcastsProgramDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: each deep link, on its URL shape, reopens the app through the splash with the extra it reads. */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void linksReachTheSplashWithTheirExtras() {
        // A device lists the link's own task in getRunningTasks.
        ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
        own.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), DeepLinkLottoActivity.class);
        own.numRunning = 1;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(own));

        assertEquals(Tab.LOTTO_TAB, splash(DeepLinkMainTabActivity.class, "sanook://maintab/lotto").getSerializableExtra("mainTabName"));
        assertEquals("sport", splash(DeepLinkChannelActivity.class, "sanook://channel/sport").getStringExtra("siteName"));
        assertTrue(splash(DeepLinkContentActivity.class, "sanook://content?channel=news&entry_id=1001").getStringExtra("listDataModel").contains("1001"));
        assertTrue(splash(DeepLinkActivity.class, "https://www.sanook.com/news/1002/").getStringExtra("listDataModel").contains("1002"));
        assertEquals("deeplinkLotto", splash(DeepLinkLottoActivity.class, "sanook://lotto").getStringExtra("deepLink"));
        assertEquals("https://www.sanook.com/campaign/", splash(DeepLinkWebviewActivity.class,
                "sanook://webview/" + Uri.encode("https://www.sanook.com/campaign/")).getStringExtra("webviewDeeplink"));
        assertEquals("101", splash(DeepLinkPodcastsProgramDetailActivity.class, "sanook://podcastprogram?id=101").getStringExtra("program_id"));
    }

    private static Intent splash(Class<? extends Activity> type, String url) {
        Activity link = launch(type, intent(type).setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(url, SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
