/*
 * Covers what MainActivity does when it starts. Without the returning-user flags, a start asks for
 * NotificationSelectionDialogActivity for a result and opens OnBoardingActivity. Delivering
 * RESULT_OK then opens the page named by siteName, raises the badge and shows the popup campaign.
 * Table rows pair a splash intent with the page, extra key and value that MainActivity must start,
 * checked through main and assertPage. Attribution data is checked the same way. Lower version
 * names produce either a blocking update dialog or a timed reminder popup.
 */
package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.activity.WebViewContentActivity;
import m.sanook.com.api.graphql.model.PodCastTrackModel;
import m.sanook.com.api.graphql.model.TrackModel;
import m.sanook.com.manager.AppsFlyerConversionDataManager;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.more.ServerState;
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity;
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity;
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.dialogActivity.NotificationSelectionDialogActivity;
import m.sanook.com.viewPresenter.onboardingScreenPage.OnBoardingActivity;
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity;
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity;
import m.sanook.com.viewPresenter.popUpCampaignPage.PopUpcampaignDialog;
import m.sanook.com.viewPresenter.popupNewVersionPage.PopupNewVersionDialog;
import m.sanook.com.viewPresenter.referrerShareCampaign.campaignReward.CampaignRewardDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: first run opens the notification settings dialog and onboarding; the dialog's result runs the deferred tasks; the start's extras open their pages; old versions are asked to update. */
public class StartUpTasksTest extends AppTestBase {

    @Test
    public void firstRunDialogThenDeferredTasks() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("siteName", "sport"));
        ShadowActivity shadow = shadowOf(main);
        // Takes for-result starts one by one until the notification dialog's one appears, so any
        // other request started before it does not disturb the request code check.
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        while (!dialog.intent.getComponent().getClassName().equals(NotificationSelectionDialogActivity.class.getName())) dialog = shadow.getNextStartedActivityForResult();
        assertEquals(1, dialog.requestCode);
        List<String> started = started(shadow);
        // started drains the remaining started intents, so the getNextStartedActivity after the
        // result sees only what that result opens; onboarding must be one of exactly two.
        assertTrue(started.toString(), started.contains(OnBoardingActivity.class.getName()) && started.size() == 2);

        View banner = main.findViewById(R.id.policy_banner_container);
        // The privacy banner text and a stored category list are both waited for before the result
        // is delivered.
        assertTrue(waitFor(() -> texts(banner).toString().contains("นโยบายความเป็นส่วนตัว") && UserLocal.getInstance().getCategory() != null));

        // Request code 1 answered with RESULT_OK; the first start after it must be the category
        // page for the siteName given at launch.
        shadow.receiveResult(dialog.intent, Activity.RESULT_OK, null);
        Intent category = shadow.getNextStartedActivity();
        assertEquals(CategoryContentActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("sport", ((CategoryModel) category.getParcelableExtra("categoryModel")).siteName);
        // The badge count and the popup campaign are the other effects of the result and are
        // polled for, not read at once.
        assertTrue(waitFor(() -> UserLocal.getInstance().getBadge() > 0
                && main.getSupportFragmentManager().findFragmentByTag(PopUpcampaignDialog.class.toString()) != null));
    }

    @Test
    public void extrasAreForwardedToTheirPage() {
        // Keeps the first-run dialog and onboarding starts out of the queues that assertPage
        // reads.
        returningUser();
        TrackModel track = new TrackModel();
        track.id = "1101";
        PodCastTrackModel program = new PodCastTrackModel();
        program.setId("101");
        program.setSlug("morning-news");
        String web = "https://www.sanook.com/campaign/";
        // Each row holds a starting intent, a page class, an extra key (null to check only the
        // class) and the expected value. For example, the horoscope row whose widget holds
        // position=2 expects position 3.
        Object[][] table = {
                {splash().putExtra("deepLink", "deeplinkLotto"), CategoryContentActivity.class, "categoryModel", "lotto"},
                {splash().putExtra("webviewDeeplink", web), WebViewContentActivity.class, "webview_url", web},
                {splash().putExtra("program_id", "101"), PodcastsProgramDetailActivity.class, "program_id", "101"},
                {splash().putExtra("trackModel", track).putExtra("PodCastTrackModel", program), PodcastTrackFullPageActivity.class, "trackModel", "1101"},
                {splash().putExtra("lottoDate", "2024-12-16"), LottoSearchActivity.class, "lottoDate", "2024-12-16"},
                {push("lotto", "", null, null), LottoContentActivity.class, "key_from_parent", "notification_page/lotto/"},
                {push("news", "1001", null, null), SwipeReadPageActivity.class, "fromParent", "notification_page"},
                {push("horoscope", "", null, "horo_type=daily&position=2"), SwipeReadPageActivity.class, "position", 3},
                {push("podcast", "1101", null, null), PodcastTrackFullPageActivity.class, null, null},
                {push("campaign", "", "http://127.0.0.1:8089/podcasts/program/morning-news", null), PodcastsProgramDetailActivity.class, "program_slug", "morning-news"},
                {push("campaign", "", "sanook://notification_select", null), NotificationSelectionActivity.class, null, null},
                {push("campaign", "", web, null), WebViewContentActivity.class, "webview_url", web},
        };
        // assertPage drains every intent reported for that MainActivity, so no start left over
        // from one row is read for the next.
        for (Object[] row : table) assertPage(main((Intent) row[0]), row);
    }

    /** A returning user who used an earlier version: "what's new" shows once; AppsFlyer's first-launch data opens its page, a referral also registers the download and shows the reward. */
    @Test
    public void whatsNewOnceAndAttributionOpensItsPage() throws Exception {
        returningUser();
        UserLocal.getInstance().setEntryIdAsReadTimeExpire(1);
        // Entries put in this map are read back below: the referral key maps af-ref-1 to sharer-1,
        // and the first row must lead to "1" under invited/sharer-1.
        Map<String, String> kv = ServerState.kv();
        kv.put("share/af-ref-1", "sharer-1");
        String web = "https://www.sanook.com/campaign/";
        Object[][] table = {
                {Map.of("is_first_launch", true, "campaign", "tunwalai", "af_referrer_uid", "af-ref-1", "type", "feed", "channel_id", "sport"), CategoryContentActivity.class, "categoryModel", "sport"},
                {Map.of("is_first_launch", true, "type", "content", "channel_id", "news", "entry_id", "1001"), SwipeReadPageActivity.class, "position", 0},
                {Map.of("is_first_launch", true, "type", "webview", "webview_link", web), WebViewContentActivity.class, "webview_url", web},
        };
        try {
            for (Object[] row : table) {
                // Map.of gives an immutable map, so a HashMap copy is handed over as first-launch
                // conversion data before a fresh splash-and-main start.
                AppsFlyerConversionDataManager.Companion.getInstance().onConversionDataSuccess(new HashMap<>((Map<String, Object>) row[0]));
                MainActivity main = main(splash());
                assertPage(main, row);
                // Rows are compared by reference: only the first start should show the new-version
                // dialog, and later rows check that it is absent.
                boolean first = row == table[0];
                assertEquals(first, main.getSupportFragmentManager().findFragmentByTag(PopupNewVersionDialog.class.toString()) != null);
                if (first) assertTrue(waitFor(() -> "1".equals(kv.get("invited/sharer-1"))
                        && main.getSupportFragmentManager().findFragmentByTag(CampaignRewardDialogFragment.Companion.toString()) != null));
            }
        } finally {
            // Resets the manager's static instance by reflection even when an assertion throws, so
            // later tests do not get this test's instance.
            java.lang.reflect.Field instance = AppsFlyerConversionDataManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void oldVersionsAreAskedToUpdate() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The package info is edited in place, so the version the app reads for itself becomes
        // 7.9.0, which must force an update.
        info.versionName = "7.9.0";
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A non-cancelable dialog cannot be dismissed with back.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("กรุณาอัปเดตแอปเป็นเวอร์ชันล่าสุดเพื่อใช้งานต่อ"));

        dialog.findViewById(R.id.forceupdate_confirm).performClick();
        Intent store = null;
        // Keeps the last ACTION_VIEW among all queued starts, so other starts before the store
        // link are passed over.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) store = i;
        assertEquals("https://play.google.com/store/apps/details?id=m.sanook.com", store.getDataString());
        assertTrue(main.isFinishing());

        info.versionName = "9.0.0"; // below the current version only: a reminder at the top that goes after its interval
        launch(MainActivity.class, intent(MainActivity.class));
        // The reminder is a PopupWindow found as the application's latest one, not a Dialog.
        assertTrue(waitFor(() -> popup() != null && popup().isShowing()));
        assertTrue(texts(popup().getContentView()).contains("มีเวอร์ชันใหม่ให้อัปเดตแล้ว"));
        // Nothing here dismisses it, so it must hide by itself.
        assertTrue(waitFor(() -> !popup().isShowing()));
    }

    private static void returningUser() {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
    }

    private static Intent splash() {
        return intent(SplashScreenActivity.class);
    }

    /** A notification's item as PushNotificationActivity hands it to the splash when the app is closed. */
    private static Intent push(String siteName, String entryId, String url, String widget) {
        ContentDataModel item = new ContentDataModel();
        item.siteName = siteName;
        item.entryId = entryId;
        item.urlDisplay = url;
        item.widget = widget;
        // The single item is serialized with ContentDataModel.ListToString and paired with
        // position 0 and fromParent notification_page, the extras the push rows are checked
        // against.
        return splash().putExtra("listDataModel", ContentDataModel.ListToString(List.of(item))).putExtra("position", 0).putExtra("fromParent", "notification_page");
    }

    /** The splash, then MainActivity with the extras the splash forwards. */
    private static MainActivity main(Intent splashIntent) {
        SplashScreenActivity splash = launch(SplashScreenActivity.class, splashIntent);
        // The splash must finish before its next started activity is read; that intent carries the
        // extras it forwards to MainActivity.
        assertTrue(waitFor(splash::isFinishing));
        return launch(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /** row: (start, page class, key extra, its value): MainActivity started the page with that extra. */
    private static void assertPage(MainActivity main, Object[] row) {
        Intent page = null;
        // Keeps the last started intent whose component matches the row's class; intents without a
        // component, such as implicit views, are skipped.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) if (i.getComponent() != null && i.getComponent().getClassName().equals(((Class<?>) row[1]).getName())) page = i;
        assertTrue(row[0].toString(), page != null);
        // With a null key the value stays null, which matches the row's null expectation.
        Object value = row[2] == null ? null : page.getExtras().get((String) row[2]);
        // Parcelable extras are reduced to one field so they compare with the row's plain values:
        // CategoryModel to siteName, TrackModel to id (e.g. 1101).
        if (value instanceof CategoryModel) value = ((CategoryModel) value).siteName;
        if (value instanceof TrackModel) value = ((TrackModel) value).id;
        assertEquals(row[3], value);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<String> started(ShadowActivity shadow) {
        List<String> out = new ArrayList<>();
        // Reads until null, which leaves the queue empty for later reads.
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) out.add(i.getComponent().getClassName());
        return out;
    }
}
