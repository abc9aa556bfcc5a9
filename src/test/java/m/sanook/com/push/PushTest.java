/*
 * Feeds Firebase messages to AppFirebaseMessagingService directly and checks the results: the
 * posted notification, its click intent, and, through ServerState, what a new token sends to the
 * server. The first test reuses one service instance and one data map for two pushes, then sets up
 * a running task so that PushNotificationActivity routes the saved click intent to the read page.
 */
package m.sanook.com.push;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import m.sanook.com.AppTestBase;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.PushNotificationActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.helper.fcm.AppFirebaseMessagingService;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.more.ServerState;
import m.sanook.com.utility.DeviceUtils;
import server.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    @Test
    public void messageIsPostedAndItsClickOpensTheArticle() {
        Application app = RuntimeEnvironment.getApplication();
        // POST_NOTIFICATIONS is granted before any message is handled, so posting is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Map<String, String> data = new HashMap<>();
        data.put("from_php_post_message", "ข่าวด่วน");
        data.put("image", ApiServer.BASE + "/img/1001-0.png");
        // The notification id 1001 looked up below is the number in this link's path; the second
        // push, with /1002/, is looked up as 1002.
        data.put("link", "http://news.sanook.com/1001/");
        data.put("batch_id", "b1");
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(1001);
        assertEquals("default", n.getChannelId());
        assertEquals("ข่าวด่วน", shadowOf(n).getContentText());
        // The content intent is a PendingIntent; its shadow gives back the saved Intent, which is
        // launched by hand further down.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushNotificationActivity.class.getName(), click.getComponent().getClassName());

        // A second push, with an https link, keeps the first one's click alive and takes its channel without the scheme.
        data.put("link", "https://news.sanook.com/1002/");
        service.onMessageReceived(new RemoteMessage(data));
        // The second push shares the same data map except for the link, and must not cancel the
        // first notification's pending intent.
        assertFalse(shadowOf(n.contentIntent).isCanceled());
        Intent second = shadowOf(shadowOf(nm).getNotification(1002).contentIntent).getSavedIntent();
        // listDataModel holds a serialized list; StringToList turns it back and its first entry is
        // checked.
        assertEquals("news", ContentDataModel.StringToList(second.getStringExtra("listDataModel")).get(0).siteName);

        // The app is open with MainActivity under the top: the click goes to the read page.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A count of two running with MainActivity as the base means another activity sits above
        // it in the task.
        task.numRunning = 2;
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
        PushNotificationActivity push = launch(PushNotificationActivity.class, click);
        // PushNotificationActivity forwards rather than showing content: the next intent it starts
        // must be the read page.
        Intent read = shadowOf(push).getNextStartedActivity();
        assertEquals(SwipeReadPageActivity.class.getName(), read.getComponent().getClassName());
        ContentDataModel item = ContentDataModel.StringToList(read.getStringExtra("listDataModel")).get(0);
        // The entry id comes from the first push's link path, not from the second push that came
        // later.
        assertEquals("1001", item.entryId);
        assertEquals("news", item.siteName);
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        // Token handling completes in the background, so both server keys are polled until they
        // appear.
        Robolectric.setupService(AppFirebaseMessagingService.class).onNewToken("tok-1");
        Map<String, String> kv = ServerState.kv();
        String uuid = DeviceUtils.INSTANCE.getUuid();
        // Registration is stored both ways: reg/<token> maps to the device uuid and token/<uuid>
        // maps to the token, and both must agree.
        assertTrue(waitFor(() -> uuid.equals(kv.get("reg/tok-1")) && "tok-1".equals(kv.get("token/" + uuid))));
    }
}
