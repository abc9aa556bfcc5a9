package com.beltara.hoood;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.beltara.hoood.adex.banner.BeltaraAdexAdListener;
import com.beltara.hoood.adex.banner.BeltaraAdexBanner;
import com.beltara.hoood.adex.nativ.BeltaraAdexNativeAd;
import com.beltara.hoood.adex.nativ.BeltaraAdexNativeAdLoadListener;
import com.beltara.hoood.push.BeltaraNotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import m.sanook.com.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: the Beltara SDK as a host app starts it: init and tracking, a push rendered, an ad load that gets no fill. */
public class BeltaraSdkTest extends AppTestBase {

    /** The builder is kept for the life of the process: a new process starts with a new one. */
    @After
    public void dropBuilder() throws Exception {
        // mBuilder is a static field of BeltaraHoood. It is nulled by reflection so the next test
        // does not reuse this test's builder and its settings.
        java.lang.reflect.Field builder = BeltaraHoood.class.getDeclaredField("mBuilder");
        builder.setAccessible(true);
        builder.set(null, null);
    }

    @Test
    public void initTrackPushAndAdNoFill() {
        Application app = startSdk();
        BeltaraHoood.getInstance().track("category", "news");
        // getTrack returns the value last tracked under the key.
        assertEquals("news", BeltaraHoood.getInstance().getTrack("category"));

        // The title sits at the top level. Body, tag, icon, image and data sit under "n", and the
        // icon and image point at the loopback server on port 8089.
        Notification shown = render("{\"title\":\"ข่าวด่วน\",\"n\":{\"body\":\"เนื้อหาข่าว\",\"tag\":\"news\","
                + "\"icon\":\"http://127.0.0.1:8089/img/icon.png\",\"image\":\"http://127.0.0.1:8089/img/news.png\","
                + "\"data\":{\"url\":\"https://www.sanook.com/news/1/\"}}}");
        assertEquals("ข่าวด่วน", shown.extras.getString(Notification.EXTRA_TITLE));
        // The check reads the Intent saved in the notification's content PendingIntent.
        assertEquals(BeltaraNotificationActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The ad feed host is not reachable here: the load ends in the listener's failure callback.
        List<String> failures = new CopyOnWriteArrayList<>();
        new BeltaraAdexNativeAd().loadAd(app, "zone-1", BeltaraAdexNativeAd.NativeAdSize.MEDIUM, new BeltaraAdexNativeAdLoadListener() {
            @Override
            public void onBeltaraAdexNativeAdFailedToLoad(String errorMessage) {
                failures.add(errorMessage);
            }
        });
        // The test fails if no failure callback arrives within waitFor's limit.
        assertTrue(waitFor(() -> !failures.isEmpty()));
    }

    /** A push without icon, image or tag: the renderer hides empty fields, so they must read as "". */
    @Test
    public void pushWithOnlyTitleAndBodyIsRendered() {
        startSdk();
        assertEquals("ข่าวด่วน", render("{\"title\":\"ข่าวด่วน\",\"n\":{\"body\":\"เนื้อหาข่าว\"}}").extras.getString(Notification.EXTRA_TITLE));
    }

    /** A host asks for a reminder a second after the start, and puts a banner on its screen. */
    @Test
    public void scheduledNotificationIsPostedWhenDueAndTheBannerGetsNoFill() {
        // The reminder is asked for on the builder before startSdk calls init, as a host does at
        // its start.
        BeltaraHoood.getBuilder().scheduledNotification(1, "อ่านข่าวล่าสุด", "มีข่าวใหม่รอคุณอยู่");
        startSdk();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        // The first notification is taken as the reminder, because it is the only one this test
        // posts.
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("อ่านข่าวล่าสุด", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("มีข่าวใหม่รอคุณอยู่", reminder.extras.getString(Notification.EXTRA_TEXT));

        // The banner is given a real Activity set up by Robolectric as its context.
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
        // The ad id and the listener are both set before loadAd.
        banner.loadAd();
        assertTrue(waitFor(() -> !failures.isEmpty()));
    }

    private static Application startSdk() {
        // Created at process start, as the SDK+ push manager expects (BeltaraHoood.getInstance().getContext()).
        assertNotNull("BeltaraHoood is never created: nothing calls setContextProvider", BeltaraHoood.getInstance());
        // The order is push, then the adex zone, then init with the key. Init finishes
        // asynchronously, hence the wait on isInitFinished.
        BeltaraHoood.getBuilder().push().adex("sanook-zone").init("sanook-key");
        assertTrue(waitFor(() -> BeltaraHoood.getInstance().isInitFinished()));
        return RuntimeEnvironment.getApplication();
    }

    private static Notification render(String notification) {
        RemoteMessage push = new RemoteMessage(Map.of("notification", notification));
        // The message must be recognised as Beltara's before onMessageReceived is given it;
        // otherwise the test stops here.
        assertTrue(BeltaraHoood.getInstance().isBeltaraMessage(push));
        BeltaraHoood.getInstance().onMessageReceived(push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        // This returns the first posted notification, which callers take as the one just rendered.
        return shadowOf(manager).getAllNotifications().get(0);
    }
}
