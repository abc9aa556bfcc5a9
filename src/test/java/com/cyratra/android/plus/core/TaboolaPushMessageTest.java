/*
 * Checks two paths of the push SDK: which Firebase messages TBLPushManager.isTaboolaMessage
 * claims, and how a push feature init that fails on the network is retried. The retry test
 * installs, through a core provider, a core whose init always succeeds and a push manager whose
 * init always fails with a network error. It starts TaboolaSdkPlus with no active network, then
 * restores the network and fires the registered network callbacks by hand, counting push inits.
 * cleanup in finally resets the static SDK state for later tests.
 */
package com.cyratra.android.plus.core;

import android.accounts.NetworkErrorException;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cyratra.android.plus.common.network.SdkPlusNetworkManager;
import com.cyratra.android.plus.common.network.handlers.ConfigHandler;
import com.cyratra.android.plus.notifications.push.TBPushNotificationsManager;
import com.cyratra.androidinternal.SdkCore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import m.sanook.com.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J35/J29: AppFirebaseMessagingService asks TBLPushManager.isTaboolaMessage of every message, after the
 * app has started, to route SDK pushes away from its own notifications.
 */
public class TaboolaPushMessageTest extends AppTestBase {

    @Test
    public void sdkPushIsRecognisedAndAnAppPushIsNot() {
        // A "notification" JSON holding a title and a nested body is claimed; a flat title and url
        // message like this second one is not.
        assertTrue(TBLPushManager.isTaboolaMessage(new RemoteMessage(Map.of("notification",
                "{\"title\":\"ข่าวด่วน\",\"n\":{\"body\":\"เนื้อหาข่าว\"}}"))));
        assertFalse(TBLPushManager.isTaboolaMessage(new RemoteMessage(Map.of("title", "ข่าว", "url", "https://www.sanook.com/news/1/"))));
    }

    /** Started offline, push init is retried when the network comes back, and again after that retry fails on the network. */
    @Test
    public void pushInitFailingOnTheNetworkIsRetriedWhenTheNetworkComesBack() {
        // The app's own start ends when the SDK's config host is found unreachable.
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("TaboolaSdkPlus").stream().anyMatch(log -> log.msg.startsWith("onCoreInitFailed"))));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A one-element array so the anonymous subclass can count its calls.
        int[] inits = {0};
        AbsPushManager manager = new TBPushNotificationsManager(app) {
            @Override
            public void init(SdkPlusCore sdkPlusCore, String publisherName, InternalFeatureInitCallback callback) {
                inits[0]++;
                // Every attempt fails with a NetworkErrorException, so each retry is itself a
                // network failure, which should lead to a further retry.
                callback.onFeatureInitFailed(PlusFeature.PUSH_NOTIFICATIONS, new NetworkErrorException("timeout"));
            }
        };
        // Core init is replaced to succeed at once, leaving the push feature as the only step that
        // fails.
        SdkPlusCore core = new SdkPlusCore(app, new SdkCore(), new CoreController(),
                new SdkPlusNetworkManager(null, null, new ConfigHandler()), null) {
            @Override
            void init(SdkPlusPublisherInfo info, CoreInitCallback callback) {
                callback.onCoreInitSuccessful(this);
            }
        };
        TaboolaSdkPlus.setSdkPlusCore(core);
        TaboolaSdkPlus.setCoreProvider(new ICoreProvider() {
            @Override
            public AbsPushManager getPushNotificationsManager() {
                return manager;
            }

            @Override
            public SdkPlusCore getSdkPlusCore() {
                return core;
            }
        });
        SdkPlusPublisherInfo info = new SdkPlusPublisherInfo();
        info.setPublisherName("sanook");
        info.setActiveFeatures(PlusFeature.PUSH_NOTIFICATIONS);
        try {
            // The network is absent only while init runs and is back before any callback fires.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            TaboolaSdkPlus.init(info, null);
            shadowOf(connectivity).setActiveNetworkInfo(online);
            networkComesBack(connectivity);
            // The count is 1 after the first network return and 2 after the second: the offline
            // start made no push init, and each return retries once, even after a retry that
            // itself failed.
            assertEquals(1, inits[0]);
            networkComesBack(connectivity);
            assertEquals(2, inits[0]);
        } finally {
            TaboolaSdkPlus.cleanup();
        }
    }

    private static void networkComesBack(ConnectivityManager connectivity) {
        // Every registered callback is told the network is available, as the platform would do.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // Work the callbacks post to the main looper runs here, before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
