package com.cyratra.android.plus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.beltara.hoood.util.BeltaraUtils;
import com.cyratra.android.plus.core.NotificationDismissBroadcastReceiver;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;
import com.cyratra.android.plus.shared.TBLNotificationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.model.local.UserLocal;

import static org.junit.Assert.assertTrue;

/**
 * J35: the push SDK's notification intents, delivered as Android delivers them, are handled: a click
 * (implicit action, category DEFAULT, this package) opens the main screen, which hands the click to the
 * SDK; a dismiss reaches the SDK's receiver; Beltara's events reach the receiver named in the meta-data.
 * The SDK's config host is not reachable here, so its push manager never starts and each handling ends
 * at its log line.
 */
public class PushSdkTest extends AppTestBase {

    @Test
    public void clickOpensTheMainScreenAndDismissAndBeltaraEventsAreHandled() throws Exception {
        // Onboarding and the notification settings are marked as seen, as for a returning user.
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        Application app = RuntimeEnvironment.getApplication();
        BreakingNotificationContent content = new BreakingNotificationContent("ข่าวด่วน", "", "", "https://www.sanook.com/news/1014/", "Sanook", 7);
        // Built as TBPushNotificationRenderer builds the content intent; Android starts the activity it resolves to.
        Intent click = new Intent(TBLNotificationManager.NOTIFICATION_CLICK_INTENT_ACTION)
                .setPackage(app.getPackageName()).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("intent_key_request_code", 5300).putExtra("notification_type", "breaking")
                .putExtra("com.cyratra.android.plus.notification.NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT", content);
        // The target comes from the manifest's intent filters, not from a class name, so the
        // filter itself is under test.
        ResolveInfo target = app.getPackageManager().resolveActivity(click, 0);
        Activity opened = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), click).setup().get();
        assertTrue(opened instanceof MainActivity);
        // The main screen is ready once its container exists and the SDK has logged the click
        // lookup.
        assertTrue(waitFor(() -> opened.findViewById(R.id.container) != null && logged("TBLNotificationManager", "getClickUrl() called")));

        // Built as the renderer builds the delete intent.
        app.sendBroadcast(new Intent(app, NotificationDismissBroadcastReceiver.class)
                .setAction(TBLNotificationManager.NOTIFICATION_DISMISS_INTENT_ACTION)
                .putExtra("intent_key_request_code", 4100).putExtra("notification_type", "breaking"));
        // The dismiss goes to the SDK receiver by explicit component, with request code 4100 and
        // the renderer's type extra.
        assertTrue(waitFor(() -> logged("NotificationDismissBroadcastReceiver", "Handling push dismiss intent")));

        // The custom action "open" must reach the receiver named in the meta-data, which logs it.
        BeltaraUtils.sendBeltaraCustomAction(app, "open");
        assertTrue(waitFor(() -> logged("BeltaraPushReceiver", "NotificationCustomAction() called")));
    }

    private static boolean logged(String tag, String message) {
        // Only logs under this exact tag count, and a message matches by its prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }
}
