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
import m.sanook.com.api.graphql.model.PodCastTrackModel;
import m.sanook.com.api.graphql.model.TrackModel;
import m.sanook.com.viewPresenter.bottomTabPage.Tab;
import m.sanook.com.viewPresenter.deepLinkAppsflyerController.DeepLinkAppsflyerActivity;
import m.sanook.com.viewPresenter.deepLinkChannelPage.DeepLinkChannelActivity;
import m.sanook.com.viewPresenter.deepLinkContentController.DeepLinkContentActivity;
import m.sanook.com.viewPresenter.deepLinkController.DeepLinkActivity;
import m.sanook.com.viewPresenter.deepLinkGalleryController.DeepLinkGalleryActivity;
import m.sanook.com.viewPresenter.deepLinkLottoControllerPage.DeepLinkLottoActivity;
import m.sanook.com.viewPresenter.deepLinkLottoControllerPage.DeepLinkWebviewActivity;
import m.sanook.com.viewPresenter.deepLinkMainTabController.DeepLinkMainTabActivity;
import m.sanook.com.viewPresenter.deepLinkPodcastsController.DeepLinkPodcastsProgramDetailActivity;
import m.sanook.com.viewPresenter.deepLinkPodcastsController.DeepLinkPodcastsTrackFullPageActivity;
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity;
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: each deep link, on its URL shape, reopens the app through the splash with the extra it reads, or opens its page. */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void linksOpenTheirPageOrTheSplashWithTheirExtras() {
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

        Intent track = splash(DeepLinkPodcastsTrackFullPageActivity.class, "sanook://podcasttrack?entry_id=1101&program_id=101");
        assertEquals("1101", track.<TrackModel>getParcelableExtra("trackModel").id);
        assertEquals("101", track.<PodCastTrackModel>getParcelableExtra("PodCastTrackModel").getId());
        assertTrue(next(DeepLinkGalleryActivity.class, "sanook://gallery?entry_id=1003&channel_id=news", GridGalleryActivity.class)
                .getStringExtra("contentDataModel").contains("1003"));
        assertEquals(2, next(DeepLinkGalleryActivity.class, "sanook://gallery?entry_id=1003&channel_id=news&gallery_id=1003-2",
                SwipeGalleryActivity.class).getIntExtra("positionImage", -1));

        String onelink = "https://sanook.onelink.me/a1b2?";
        assertEquals("sport", splash(DeepLinkAppsflyerActivity.class, onelink + "type=feed&channel_id=sport").getStringExtra("siteName"));
        assertTrue(splash(DeepLinkAppsflyerActivity.class, onelink + "type=content&channel_id=news&entry_id=1001").getStringExtra("listDataModel").contains("1001"));
        assertEquals("https://www.sanook.com/campaign/", splash(DeepLinkAppsflyerActivity.class,
                onelink + "type=webview&webview_link=" + Uri.encode("https://www.sanook.com/campaign/")).getStringExtra("webviewDeeplink"));
    }

    private static Intent splash(Class<? extends Activity> type, String url) {
        return next(type, url, SplashScreenActivity.class);
    }

    private static Intent next(Class<? extends Activity> type, String url, Class<? extends Activity> target) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(url, type.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity link = launch(type, view.setClass(RuntimeEnvironment.getApplication(), type));
        assertTrue(url, waitFor(() -> shadowOf(link).peekNextStartedActivity() != null));
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(url, target.getName(), next.getComponent().getClassName());
        return next;
    }
}
