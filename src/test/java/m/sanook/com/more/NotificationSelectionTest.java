/*
 * Checks the notification topic pages. The topic list loads from the server, a switch toggles a
 * topic, and leaving the page saves the chosen topic ids to the server under "meta/" plus the
 * device uuid and to UserLocal. The first test uses NotificationSelectionActivity. The second
 * loops over two variants, where leaving first asks for POST_NOTIFICATIONS and saves only after a
 * grant. The entertainment switch state carries from one variant to the next. findText finds a row
 * through its label.
 */
package m.sanook.com.more;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionNewActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.dialogActivity.NotificationSelectionDialogActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NotificationSelectionTest extends AppTestBase {

    @Test
    public void topicsLoadAndTheChoiceReachesTheServer() throws Exception {
        NotificationSelectionActivity activity = launch(NotificationSelectionActivity.class, intent(NotificationSelectionActivity.class));
        View root = activity.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> texts(root).contains("ข่าวบันเทิง")));
        assertTrue(texts(root).containsAll(Arrays.asList("ผลสลากกินแบ่งรัฐบาล", "ดวงรายวันตามวันเกิด")));
        assertFalse(texts(root).contains("ข่าวด่วน")); // a header topic is not a row

        // Turn entertainment news on, then leave through the back button of the bar.
        ViewGroup row = (ViewGroup) findText(root, "ข่าวบันเทิง").getParent();
        ((CompoundButton) row.findViewById(R.id.switchCompat)).performClick();
        // leftImageView is the back button in the page's bar.
        activity.findViewById(R.id.leftImageView).performClick();

        Map<String, String> kv = ServerState.kv();
        String key = "meta/" + DeviceUtils.INSTANCE.getUuid();
        assertTrue(waitFor(() -> kv.containsKey(key)));
        // The server value is a comma-separated list of topic ids.
        List<String> meta = Arrays.asList(kv.get(key).split(","));
        // Id 7 follows the entertainment switch turned on above, as the second test's per-variant
        // check shows; 5 must also be present and 9 absent.
        assertTrue(meta.containsAll(Arrays.asList("5", "7")));
        assertFalse(meta.contains("9"));
        // The same string is then kept as the local notification meta.
        assertTrue(waitFor(() -> kv.get(key).equals(UserLocal.getInstance().getNotificationMeta())));
        assertTrue(activity.isFinishing());
    }

    /** The orphan NotificationSelectionNewActivity and the first-run dialog: the user allows notifications and the choice reaches the server. */
    @Test
    @SuppressWarnings("unchecked")
    public void newAndFirstRunVariantsSaveTheChoice() throws Exception {
        Map<String, String> kv = ServerState.kv();
        String key = "meta/" + DeviceUtils.INSTANCE.getUuid();
        // Each variant pairs an activity with the view whose click saves and leaves it.
        Object[][] variants = {{NotificationSelectionNewActivity.class, R.id.leftImageView}, {NotificationSelectionDialogActivity.class, R.id.getStartTextView}};
        for (Object[] v : variants) {
            // Clearing the key makes the wait below see this variant's write, not the previous
            // one.
            kv.remove(key);
            // Denying the permission before each launch makes the save click request it.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
            Activity activity = launch((Class<Activity>) v[0], intent((Class<?>) v[0]));
            View root = activity.findViewById(android.R.id.content);
            assertTrue(waitFor(() -> texts(root).contains("ข่าวบันเทิง")));
            CompoundButton entertainment = ((ViewGroup) findText(root, "ข่าวบันเทิง").getParent()).findViewById(R.id.switchCompat);
            entertainment.performClick();
            assertEquals(v == variants[0], entertainment.isChecked()); // stored on by the first variant, so off again in the second
            activity.findViewById((Integer) v[1]).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            // The page must ask for the notification permission before saving.
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
            if (v == variants[0]) { // an interrupted prompt (empty results) is no grant: the page stays open
                activity.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
                assertFalse(activity.isFinishing());
            }
            // Granting on the shadow and then reporting a granted result lets the page save and
            // finish.
            shadowOf(activity).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

            assertTrue(v[0].toString(), waitFor(() -> kv.containsKey(key)));
            List<String> meta = Arrays.asList(kv.get(key).split(","));
            assertTrue(meta.contains("5"));
            // The id is present exactly when the switch ends checked: on after the first variant,
            // off after the second.
            assertEquals(entertainment.isChecked(), meta.contains("7"));
            assertTrue(waitFor(() -> kv.get(key).equals(UserLocal.getInstance().getNotificationMeta())));
            assertTrue(activity.isFinishing());
        }
        // The notification-setting flag is set once both variants have saved.
        assertTrue(UserLocal.getInstance().isShowNotificationSetting());
    }

    static View findText(View v, String text) {
        // Depth-first: the first TextView whose text equals the string is returned, else null.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
