package com.cyratra.android.plus;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cyratra.android.plus.core.NotificationDismissBroadcastReceiver;
import com.cyratra.android.plus.notifications.push.BeltaraPushReceiver;
import com.cyratra.android.plus.shared.TBLNotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * J35: the push SDK's notification intents reach the app's components as Android routes them: a click
 * (implicit action, category DEFAULT, this package) opens MainActivity, a dismiss reaches the SDK's
 * receiver, and Beltara's explicit broadcasts reach the receiver named in the meta-data.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {

    @Test
    public void clickOpensMainActivityAndDismissAndBeltaraEventsReachTheirReceivers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Built as TBPushNotificationRenderer builds the content intent.
        Intent click = new Intent(TBLNotificationManager.NOTIFICATION_CLICK_INTENT_ACTION)
                .setPackage(app.getPackageName()).addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> activities = pm.queryIntentActivities(click, 0);
        assertEquals(1, activities.size());
        assertEquals("m.sanook.com.activity.MainActivity", activities.get(0).activityInfo.name);

        Intent dismiss = new Intent(app, NotificationDismissBroadcastReceiver.class)
                .setAction(TBLNotificationManager.NOTIFICATION_DISMISS_INTENT_ACTION);
        assertEquals(1, pm.queryBroadcastReceivers(dismiss, 0).size());

        String beltaraReceiver = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.beltara.BeltaraReceiver");
        assertEquals(BeltaraPushReceiver.class.getName(), beltaraReceiver);
        ActivityInfo receiver = pm.getReceiverInfo(new ComponentName(app, beltaraReceiver), 0);
        assertEquals(BeltaraPushReceiver.class.getName(), receiver.name);
    }
}
