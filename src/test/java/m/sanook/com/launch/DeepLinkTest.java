/*
 * Checks deep links resolved from the manifest. next sends an ACTION_VIEW browsable intent, checks
 * that the intent resolves to the given link activity and launches that activity. It then returns
 * the first activity that link starts, after checking its class; splash expects
 * SplashScreenActivity. The second test builds a task that starts from the splash and reaches
 * MainActivity through follow. After that, link adds link activities to the task and follow starts
 * what they start, with a singleTask activity that is still up taking the intent through
 * onNewIntent. Both tests replace the ActivityManager task list with setTasks before opening
 * links.
 */
package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.api.graphql.model.PodCastTrackModel;
import m.sanook.com.api.graphql.model.TrackModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.activity.WebViewContentActivity;
import m.sanook.com.viewPresenter.bottomTabPage.MainTabFragment;
import m.sanook.com.viewPresenter.bottomTabPage.Tab;
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: each deep link, on its URL shape, reopens the app through the splash with the extra it reads, or opens its page. */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void linksOpenTheirPageOrTheSplashWithTheirExtras() {
        // A device lists the link's own task in getRunningTasks.
        ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
        // The only running task has the lotto link activity at its base and one activity running,
        // so the app itself is not open.
        own.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), DeepLinkLottoActivity.class);
        own.numRunning = 1;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(own));

        // The tab arrives as a Serializable Tab value, not as a string.
        assertEquals(Tab.LOTTO_TAB, splash(DeepLinkMainTabActivity.class, "sanook://maintab/lotto").getSerializableExtra("mainTabName"));
        assertEquals("sport", splash(DeepLinkChannelActivity.class, "sanook://channel/sport").getStringExtra("siteName"));
        // A link with no path after the host opens the app as it is, or the site's page in the web view.
        assertNull(splash(DeepLinkChannelActivity.class, "sanook://channel").getExtras());
        assertNull(splash(DeepLinkMainTabActivity.class, "sanook://maintab").getExtras());
        // A plain site URL is expected to open the web view page, with the URL unchanged in
        // webview_url.
        assertEquals("https://www.sanook.com/news", next(DeepLinkActivity.class, "https://www.sanook.com/news", WebViewContentActivity.class).getStringExtra("webview_url"));
        assertTrue(splash(DeepLinkContentActivity.class, "sanook://content?channel=news&entry_id=1001").getStringExtra("listDataModel").contains("1001"));
        // An empty ref parameter ahead of the others must not stop the entry id being read.
        assertTrue(splash(DeepLinkContentActivity.class, "sanook://content?ref=&channel=news&entry_id=1001").getStringExtra("listDataModel").contains("1001"));
        // The entry id comes from the number in the path.
        assertTrue(splash(DeepLinkActivity.class, "https://www.sanook.com/news/1002/").getStringExtra("listDataModel").contains("1002"));
        assertEquals("deeplinkLotto", splash(DeepLinkLottoActivity.class, "sanook://lotto").getStringExtra("deepLink"));
        // The target URL is encoded into one path segment, and the extra must hold it decoded.
        assertEquals("https://www.sanook.com/campaign/", splash(DeepLinkWebviewActivity.class,
                "sanook://webview/" + Uri.encode("https://www.sanook.com/campaign/")).getStringExtra("webviewDeeplink"));
        assertEquals("101", splash(DeepLinkPodcastsProgramDetailActivity.class, "sanook://podcastprogram?id=101").getStringExtra("program_id"));
        // An extra tracking parameter must not change the program id.
        assertEquals("101", splash(DeepLinkPodcastsProgramDetailActivity.class, "sanook://podcastprogram?id=101&utm_source=line").getStringExtra("program_id"));

        Intent track = splash(DeepLinkPodcastsTrackFullPageActivity.class, "sanook://podcasttrack?entry_id=1101&program_id=101");
        // entry_id becomes the TrackModel's id, and program_id becomes the PodCastTrackModel's id.
        assertEquals("1101", track.<TrackModel>getParcelableExtra("trackModel").id);
        assertEquals("101", track.<PodCastTrackModel>getParcelableExtra("PodCastTrackModel").getId());
        // Without gallery_id the grid opens; the content extra is a string, so only the presence
        // of the entry id is checked.
        assertTrue(next(DeepLinkGalleryActivity.class, "sanook://gallery?entry_id=1003&channel_id=news", GridGalleryActivity.class)
                .getStringExtra("contentDataModel").contains("1003"));
        // With gallery_id "1003-2" the swipe gallery is expected to open at position 2; −1 would
        // mean the extra is missing.
        assertEquals(2, next(DeepLinkGalleryActivity.class, "sanook://gallery?entry_id=1003&channel_id=news&gallery_id=1003-2",
                SwipeGalleryActivity.class).getIntExtra("positionImage", -1));

        // The prefix ends in "?", so each case only appends its query parameters.
        String onelink = "https://sanook.onelink.me/a1b2?";
        // The type parameter selects the case: feed carries siteName, content carries
        // listDataModel and webview carries webviewDeeplink.
        assertEquals("sport", splash(DeepLinkAppsflyerActivity.class, onelink + "type=feed&channel_id=sport").getStringExtra("siteName"));
        assertTrue(splash(DeepLinkAppsflyerActivity.class, onelink + "type=content&channel_id=news&entry_id=1001").getStringExtra("listDataModel").contains("1001"));
        assertEquals("https://www.sanook.com/campaign/", splash(DeepLinkAppsflyerActivity.class,
                onelink + "type=webview&webview_link=" + Uri.encode("https://www.sanook.com/campaign/")).getStringExtra("webviewDeeplink"));
    }

    @Test
    public void linksSentWhileTheAppRunsOpenTheirPage() throws Exception {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        List<ActivityController<? extends Activity>> task = new ArrayList<>();
        // The splash is the task's first entry, built and set up directly.
        task.add(Robolectric.buildActivity(SplashScreenActivity.class, intent(SplashScreenActivity.class)).setup());
        // follow starts each activity in turn until MainActivity is up.
        MainActivity home = (MainActivity) follow(task, MainActivity.class);
        // The app's task, MainActivity at its base, with the link's activity on top.
        ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
        own.baseActivity = new ComponentName(home, MainActivity.class);
        // Two running activities with MainActivity at the base describe an app that is already
        // open, where the link is expected to open its page directly.
        own.numRunning = 2;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(own));

        link(task, DeepLinkMainTabActivity.class, "sanook://maintab/lotto");
        // If MainActivity is singleTask and still up, follow hands it the new intent instead of
        // building another one.
        MainActivity lotto = (MainActivity) follow(task, MainActivity.class);
        MainTabFragment tabs = (MainTabFragment) lotto.getSupportFragmentManager().findFragmentById(R.id.container);
        // The lotto tab must be current and its fragment added before the check passes.
        assertTrue(waitFor(() -> tabs.getFragmentTabController().getCurrentTab() == Tab.LOTTO_TAB
                && tabs.getFragmentTabController().<Fragment>get(Tab.LOTTO_TAB).isAdded()));

        link(task, DeepLinkChannelActivity.class, "sanook://channel/sport");
        // The category page's parcelable must carry the channel slug as catUrlTitle.
        assertEquals("sport", follow(task, CategoryContentActivity.class).getIntent().<CategoryModel>getParcelableExtra("categoryModel").catUrlTitle);

        link(task, DeepLinkAppsflyerActivity.class, "https://sanook.onelink.me/a1b2?type=webview&webview_link=" + Uri.encode("https://www.sanook.com/campaign/"));
        assertEquals("https://www.sanook.com/campaign/", follow(task, WebViewContentActivity.class).getIntent().getStringExtra("webview_url"));
    }

    private static void link(List<ActivityController<? extends Activity>> task, Class<? extends Activity> type, String url) {
        // The link activity is added to the task, so a later follow can find it and step past it.
        task.add(Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), type)).setup());
    }

    /** Starts each activity the app starts, as its task does (an activity declared singleTask that is up takes the intent in onNewIntent), until the target's. */
    private static Activity follow(List<ActivityController<? extends Activity>> task, Class<? extends Activity> target) throws Exception {
        while (true) {
            // Each step waits for a started activity and fails with the target's name if none
            // comes within waitFor's 10 seconds.
            assertTrue(target.getName(), waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without an explicit component are skipped.
            if (next.getComponent() == null) continue;
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> up = null;
            // The last instance of the type that is not finishing counts as the one on top.
            for (ActivityController<? extends Activity> c : task) if (type.isInstance(c.get()) && !c.get().isFinishing()) up = c;
            // launchMode is read from the manifest through PackageManager; only singleTask reuses
            // the running instance.
            if (up != null && RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                up.newIntent(next);
            } else {
                // In every other case a new activity is built with the intent, set up and added to
                // the task.
                task.add(up = Robolectric.buildActivity(type, next).setup());
            }
            // The activity that received the target's intent is returned, whether it was reused or
            // newly built.
            if (type == target) return up.get();
        }
    }

    private static Intent splash(Class<? extends Activity> type, String url) {
        return next(type, url, SplashScreenActivity.class);
    }

    private static Intent next(Class<? extends Activity> type, String url, Class<? extends Activity> target) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // This checks that the manifest's intent filters send the URL to the expected link
        // activity; the URL is the failure message.
        assertEquals(url, type.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // setClass keeps the data and the browsable category while launching the link activity
        // explicitly.
        Activity link = launch(type, view.setClass(RuntimeEnvironment.getApplication(), type));
        // The link activity is given up to 10 seconds to start its next activity.
        assertTrue(url, waitFor(() -> shadowOf(link).peekNextStartedActivity() != null));
        Intent next = shadowOf(link).getNextStartedActivity();
        // The first started intent must target the expected class; later starts are not examined.
        assertEquals(url, target.getName(), next.getComponent().getClassName());
        return next;
    }
}
