package m.sanook.com.setting;

import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.viewPresenter.settingPage.SettingPageActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J21: the settings screen shows the version; the night-mode switch is stored and restarts the main screen. */
public class SettingTest extends AppTestBase {

    @Test
    public void versionShownAndNightModeStored() {
        UserLocal.getInstance().setThemeColor(0);
        SettingPageActivity activity = launch(SettingPageActivity.class, intent(SettingPageActivity.class));
        View root = activity.findViewById(android.R.id.content);
        assertTrue(texts(root).toString(), waitFor(() -> texts(root).contains(DeviceUtils.INSTANCE.getAppFullVersion())));
        assertTrue(texts(root).contains(activity.getString(R.string.setting_app_version)));

        CompoundButton toggle = root.findViewById(R.id.setting_item_toggle);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals(1, UserLocal.getInstance().getThemeColor());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
