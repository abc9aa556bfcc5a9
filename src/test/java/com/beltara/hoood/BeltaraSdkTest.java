/*
 * Exercises the BeltaraHoood SDK under Robolectric as a host app would use it. Each test starts
 * the SDK through startSdk, which enables push and ads, calls init and waits for it to finish, and
 * then drives one path. Pushes go in as Firebase RemoteMessage objects through render, which
 * returns the first notification held by the shadow NotificationManager. Ad loads are judged by
 * their listener callbacks, collected in CopyOnWriteArrayLists because they may arrive off the
 * test thread. One test uses a loopback HttpServer to watch track uploads, and dropBuilder clears
 * the static builder after every test so no configuration carries over.
 */
package com.beltara.hoood;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.beltara.hoood.adex.banner.BeltaraAdexAdListener;
import com.beltara.hoood.adex.banner.BeltaraAdexBanner;
import com.beltara.hoood.adex.interstitial.BeltaraAdexInterstitial;
import com.beltara.hoood.adex.interstitial.BeltaraAdexInterstitialFullScreenActivity;
import com.beltara.hoood.adex.nativ.BeltaraAdexNativeAd;
import com.beltara.hoood.adex.nativ.BeltaraAdexNativeAdLoadListener;
import com.beltara.hoood.push.BeltaraNotificationActivity;
import com.beltara.hoood.transport.BeltaraResponseCallback;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import m.sanook.com.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: the Beltara SDK as a host app starts it: init and tracking, a push rendered, an ad load that gets no fill. */
public class BeltaraSdkTest extends AppTestBase {

    /** The builder is kept for the life of the process: a new process starts with a new one. */
    @After
    public void dropBuilder() throws Exception {
        // The field is private and static, so it is reached by reflection and set with a null
        // target; renaming mBuilder makes every test fail here in teardown.
        java.lang.reflect.Field builder = BeltaraHoood.class.getDeclaredField("mBuilder");
        builder.setAccessible(true);
        builder.set(null, null);
    }

    @Test
    public void initTrackPushAndAdNoFill() {
        // startSdk waits for isInitFinished, so track and getTrack act on an initialised instance.
        Application app = startSdk();
        BeltaraHoood.getInstance().track("category", "news");
        assertEquals("news", BeltaraHoood.getInstance().getTrack("category"));

        // Only the title sits at top level; body, tag, icon, image and data are nested under "n".
        // No server is started on port 8089 in this test, so the notification is posted without
        // its pictures being fetched.
        Notification shown = render("{\"title\":\"ข่าวด่วน\",\"n\":{\"body\":\"เนื้อหาข่าว\",\"tag\":\"news\","
                + "\"icon\":\"http://127.0.0.1:8089/img/icon.png\",\"image\":\"http://127.0.0.1:8089/img/news.png\","
                + "\"data\":{\"url\":\"https://www.sanook.com/news/1/\"}}}");
        assertEquals("ข่าวด่วน", shown.extras.getString(Notification.EXTRA_TITLE));
        // contentIntent is a PendingIntent, and its shadow exposes the saved Intent, whose
        // component shows a tap opens BeltaraNotificationActivity.
        assertEquals(BeltaraNotificationActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The ad feed host is not reachable here: the load ends in the listener's failure callback.
        List<String> failures = new CopyOnWriteArrayList<>();
        // failures is thread-safe because the callback may run on a thread other than the one
        // polling in waitFor.
        new BeltaraAdexNativeAd().loadAd(app, "zone-1", BeltaraAdexNativeAd.NativeAdSize.MEDIUM, new BeltaraAdexNativeAdLoadListener() {
            @Override
            public void onBeltaraAdexNativeAdFailedToLoad(String errorMessage) {
                failures.add(errorMessage);
            }
        });
        // Any failure passes: the message text is not checked.
        assertTrue(waitFor(() -> !failures.isEmpty()));
    }

    /** A push without icon, image or tag: the renderer hides empty fields, so they must read as "". */
    @Test
    public void pushWithOnlyTitleAndBodyIsRendered() {
        startSdk();
        // Only the title is checked; a notification being posted at all shows the missing icon,
        // image and tag were handled.
        assertEquals("ข่าวด่วน", render("{\"title\":\"ข่าวด่วน\",\"n\":{\"body\":\"เนื้อหาข่าว\"}}").extras.getString(Notification.EXTRA_TITLE));
    }

    /** Push buttons from the third on share one action: each must still carry its own position and URL. */
    @Test
    public void everyPushButtonKeepsItsOwnIndexAndUrl() {
        startSdk();
        // Four buttons are sent so that the fourth shares an action with the third; it is the one
        // inspected, because a value written for the third would show up there.
        Notification shown = render("{\"title\":\"ข่าวด่วน\",\"n\":{\"body\":\"เนื้อหาข่าว\",\"actions\":["
                + "{\"title\":\"ใช่\",\"url\":\"https://www.sanook.com/1/\"},{\"title\":\"ไม่\",\"url\":\"https://www.sanook.com/2/\"},"
                + "{\"title\":\"ข่าว\",\"url\":\"https://www.sanook.com/3/\"},{\"title\":\"ดวง\",\"url\":\"https://www.sanook.com/4/\"}]}}");
        android.content.Intent fourth = shadowOf(shown.actions[3].actionIntent).getSavedIntent();
        // The index is one-based: the fourth button carries 4, while 0 is the default returned
        // when the extra is missing, so a missing extra fails here.
        assertEquals(4, fourth.getIntExtra(".BELTARA_NOTIFICATION_ACTION_INDEX", 0));
        assertEquals("https://www.sanook.com/4/", fourth.getStringExtra("url"));
    }

    /**
     * The remote config can't be fetched: the stored one still names the users endpoint. Thai track data reaches
     * it as UTF-8, and after a server error the same data is sent again.
     */
    @Test
    public void trackDataGoesToTheStoredEndpointAsUtf8AndIsResentAfterAServerError() throws Exception {
        // The handler runs on the server's threads, so the list it fills must be thread-safe.
        List<String> puts = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/users", exchange -> {
            if ("PUT".equals(exchange.getRequestMethod())) {
                puts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            // The status depends on how many PUT bodies have been recorded: exactly one gives 500,
            // any other count 200, and -1 sends no body. So the first upload fails and the resend
            // succeeds.
            exchange.sendResponseHeaders(puts.size() == 1 ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Written to preferences before startSdk, so init already finds it; the "user" entry
            // is a list holding only the loopback /users URL.
            BeltaraPrefManager.setRemoteConfig("{\"url\":{\"user\":[\"http://127.0.0.1:" + server.getAddress().getPort() + "/users\"]}}");
            BeltaraPrefManager.setToken("token-1");
            startSdk();
            List<Integer> codes = new CopyOnWriteArrayList<>();
            // A network failure is recorded as -1, so it counts toward the same size waits as an
            // HTTP code but can't be mistaken for a status.
            BeltaraResponseCallback callback = new BeltaraResponseCallback() {
                @Override
                public void onFailure(Exception e) {
                    codes.add(-1);
                }

                @Override
                public void onResponse(int code, String response) {
                    codes.add(code);
                }
            };
            BeltaraHoood.getInstance().track("หมวด", "ข่าว");
            BeltaraHoood.getInstance().sendTrack(callback);
            // The first send must end in exactly one callback, and that callback's code must be
            // the 500.
            assertTrue(waitFor(() -> codes.size() == 1));
            assertEquals(500, (int) codes.get(0));
            // The server decodes the body as UTF-8, so the Thai key and value match only if the
            // SDK encoded them that way; on failure the body itself is shown.
            assertTrue(puts.get(0), puts.get(0).contains("\"หมวด\":\"ข่าว\""));
            // Nothing new is tracked here: this second send must carry the data kept after the
            // 500, which the server sees as a second PUT.
            BeltaraHoood.getInstance().sendTrack(callback);
            assertTrue(waitFor(() -> codes.size() == 2));
            assertEquals(2, puts.size());
        } finally {
            // stop(0) shuts the server down without waiting, and it runs even when an assertion
            // fails.
            server.stop(0);
        }
    }

    /** A host asks for a reminder a second after the start, and puts a banner on its screen. */
    @Test
    public void scheduledNotificationIsPostedWhenDueAndTheBannerGetsNoFill() {
        // Set on the builder before startSdk so init picks it up; the 1 is the one-second delay
        // the test's doc describes.
        BeltaraHoood.getBuilder().scheduledNotification(1, "อ่านข่าวล่าสุด", "มีข่าวใหม่รอคุณอยู่");
        startSdk();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted only after the delay, so the shadow manager is polled until it
        // holds one.
        assertTrue(waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("อ่านข่าวล่าสุด", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("มีข่าวใหม่รอคุณอยู่", reminder.extras.getString(Notification.EXTRA_TEXT));

        // The banner is built on a plain Activity that has been through setup.
        BeltaraAdexBanner banner = new BeltaraAdexBanner(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        List<String> failures = new CopyOnWriteArrayList<>();
        banner.setAdId("zone-1");
        banner.setBeltaraAdexAdListener(new BeltaraAdexAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoadError(String error) {
                failures.add(error);
            }

            @Override
            public void onAdClicked() {
            }
        });
        // loadAd comes after the ad id and listener are set, so the failure has a listener to
        // reach.
        banner.loadAd();
        assertTrue(waitFor(() -> !failures.isEmpty()));
    }

    /** Turning the device recreates the interstitial's screen: the ad stays cached and shown, and only the close reports it closed. */
    @Test
    public void interstitialOutlivesRecreationAndReportsCloseOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new CopyOnWriteArrayList<>();
        // Nothing here calls startSdk: the interstitial screen is tested on its own, and the
        // full-screen activity launched below reports to this listener.
        new BeltaraAdexInterstitial(Robolectric.buildActivity(android.app.Activity.class).setup().get())
                .setBeltaraAdexInterstitialListener(new com.beltara.hoood.adex.interstitial.BeltaraAdexAdListener() {
                    @Override
                    public void onAdStartLoading() {
                    }

                    @Override
                    public void onAdError(String message) {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                        events.add("closed");
                    }

                    @Override
                    public void onAdDisplayed() {
                        events.add("displayed");
                    }
                });
        // A real 4x4 PNG in the cache directory stands as the cached ad; the screen receives only
        // the file's name, through the "name" extra.
        File cached = File.createTempFile("ocm-", ".tmp", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(cached)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup runs create, start and resume, so "displayed" is reported once here.
        ActivityController<BeltaraAdexInterstitialFullScreenActivity> screen = Robolectric.buildActivity(
                BeltaraAdexInterstitialFullScreenActivity.class,
                new android.content.Intent(app, BeltaraAdexInterstitialFullScreenActivity.class).putExtra("name", cached.getName())).setup();
        // Recreation destroys and rebuilds the activity; the asserts that follow require the file
        // to survive and no second "displayed" and no "closed" to be reported.
        screen.recreate();
        assertTrue(cached.exists());
        assertEquals(List.of("displayed"), events);
        // Calling finish before the teardown makes the destroy a real close, not a configuration
        // change; only then must "closed" be reported and the cached file deleted.
        screen.get().finish();
        screen.pause().stop().destroy();
        assertEquals(List.of("displayed", "closed"), events);
        assertFalse(cached.exists());
    }

    private static Application startSdk() {
        // Created at process start, as the SDK+ push manager expects (BeltaraHoood.getInstance().getContext()).
        assertNotNull("BeltaraHoood is never created: nothing calls setContextProvider", BeltaraHoood.getInstance());
        // push and adex enable those features before init runs with the key; the zone given here
        // is not the "zone-1" used by the loads.
        BeltaraHoood.getBuilder().push().adex("sanook-zone").init("sanook-key");
        // init completes asynchronously, so every test waits for isInitFinished before it tracks,
        // renders or loads ads.
        assertTrue(waitFor(() -> BeltaraHoood.getInstance().isInitFinished()));
        // The application is returned so that callers can hand it to ad loaders.
        return RuntimeEnvironment.getApplication();
    }

    private static Notification render(String notification) {
        // The whole payload is a JSON string under the "notification" data key; isBeltaraMessage
        // must claim it before it goes to onMessageReceived, as a host's messaging service would
        // route it.
        RemoteMessage push = new RemoteMessage(Map.of("notification", notification));
        assertTrue(BeltaraHoood.getInstance().isBeltaraMessage(push));
        BeltaraHoood.getInstance().onMessageReceived(push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        // Returns the first posted notification; each test calls render at most once, so that is
        // the push it just rendered.
        return shadowOf(manager).getAllNotifications().get(0);
    }
}
