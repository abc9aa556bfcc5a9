/*
 * Checks the settings screens against UserLocal preferences: SettingPageActivity on its own, then
 * the Settings tab inside MainActivity. Night mode stores 1 and restarts the main screen by
 * starting a new MainActivity and finishing the current one. In the tab test, intents started
 * during launch are drained first, then list rows 1 to 3 are clicked by position and each row's
 * started intent is read from MainActivity's shadow.
 */
package m.sanook.com.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.WebViewContentActivity;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.viewPresenter.settingPage.SettingPageActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J21: the settings screen shows the version; the night-mode switch is stored and restarts the main screen. */
public class SettingTest extends AppTestBase {

    @Test
    public void versionShownAndNightModeStored() {
        // Theme 0 makes the toggle start unchecked, which the assertion below relies on.
        UserLocal.getInstance().setThemeColor(0);
        SettingPageActivity activity = launch(SettingPageActivity.class, intent(SettingPageActivity.class));
        View root = activity.findViewById(android.R.id.content);
        assertTrue(texts(root).toString(), waitFor(() -> texts(root).contains(DeviceUtils.INSTANCE.getAppFullVersion())));
        assertTrue(texts(root).contains(activity.getString(R.string.setting_app_version)));

        CompoundButton toggle = root.findViewById(R.id.setting_item_toggle);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals(1, UserLocal.getInstance().getThemeColor());
        // Starting a new MainActivity and finishing this one together make up the restart.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The bottom Settings tab of MainActivity: the feedback mail (device info in the subject where storage is refused, attached where allowed), the two web views, night mode. */
    @Test
    public void bottomTabRowsOpenTheirIntents() throws Exception {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        main.findViewById(R.id.settingImageView).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.setting_list) != null));
        ListView list = main.findViewById(R.id.setting_list);
        assertTrue(waitFor(() -> list.isShown() && texts(list).contains(DeviceUtils.INSTANCE.getAppFullVersion())));
        assertTrue(texts((View) list.getParent()).contains(main.getString(R.string.settings)));
        assertTrue(texts(list).contains(main.getString(R.string.setting_night_mode)));
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // Android 10+ refuses WRITE_EXTERNAL_STORAGE (maxSdkVersion 28): the device info goes in the subject.
        shadowOf(list).performItemClick(1);
        // Row 1 asks for a permission first; the request is answered as denied by calling the
        // result callback directly.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // getSchemeSpecificPart drops the mailto scheme and leaves just the address.
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("APPID:" + DeviceUtils.INSTANCE.getVersionApp(main)));

        // With storage granted, the second click goes on without a request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(list).performItemClick(1);
        mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // EXTRA_STREAM is a file Uri; its path is read back from disk to find the device uuid.
        File info = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(new String(Files.readAllBytes(info.toPath())).contains("UUID:" + DeviceUtils.INSTANCE.getUuid()));

        String[] urls = {main.getString(R.string.URL_FEEDBACK_REPORT), main.getString(R.string.URL_POLICY)};
        // Rows 2 and 3 open the feedback report and policy URLs in WebViewContentActivity, in that
        // order.
        for (int i = 0; i < 2; i++) {
            shadowOf(list).performItemClick(2 + i);
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewContentActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("webview_url"));
        }

        ((CompoundButton) list.findViewById(R.id.setting_item_toggle)).performClick();
        // The first setting_item_toggle in the list is the night-mode switch; turning it on stores
        // theme 1, as in the first test.
        assertEquals(1, UserLocal.getInstance().getThemeColor());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
