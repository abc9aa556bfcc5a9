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
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.dialogActivity.NotificationSelectionDialogActivity;
import m.sanook.com.viewPresenter.onboardingScreenPage.OnBoardingActivity;
import m.sanook.com.viewPresenter.popUpCampaignPage.PopUpcampaignDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: first run opens the notification settings dialog and onboarding; the dialog's result runs the deferred tasks; old versions are asked to update. */
public class StartUpTasksTest extends AppTestBase {

    @Test
    public void firstRunDialogThenDeferredTasks() {
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class).putExtra("siteName", "sport"));
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        while (!dialog.intent.getComponent().getClassName().equals(NotificationSelectionDialogActivity.class.getName())) dialog = shadow.getNextStartedActivityForResult();
        assertEquals(1, dialog.requestCode);
        List<String> started = started(shadow);
        assertTrue(started.toString(), started.contains(OnBoardingActivity.class.getName()) && started.size() == 2);

        View banner = main.findViewById(R.id.policy_banner_container);
        assertTrue(waitFor(() -> texts(banner).toString().contains("นโยบายความเป็นส่วนตัว") && UserLocal.getInstance().getCategory() != null));

        shadow.receiveResult(dialog.intent, Activity.RESULT_OK, null);
        Intent category = shadow.getNextStartedActivity();
        assertEquals(CategoryContentActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("sport", ((CategoryModel) category.getParcelableExtra("categoryModel")).siteName);
        assertTrue(waitFor(() -> UserLocal.getInstance().getBadge() > 0
                && main.getSupportFragmentManager().findFragmentByTag(PopUpcampaignDialog.class.toString()) != null));
    }

    @Test
    public void oldVersionsAreAskedToUpdate() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "7.9.0";
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("กรุณาอัปเดตแอปเป็นเวอร์ชันล่าสุดเพื่อใช้งานต่อ"));

        dialog.findViewById(R.id.forceupdate_confirm).performClick();
        Intent store = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) store = i;
        assertEquals("https://play.google.com/store/apps/details?id=m.sanook.com", store.getDataString());
        assertTrue(main.isFinishing());

        info.versionName = "9.0.0"; // below the current version only: a reminder at the top that goes after its interval
        launch(MainActivity.class, intent(MainActivity.class));
        assertTrue(waitFor(() -> popup() != null && popup().isShowing()));
        assertTrue(texts(popup().getContentView()).contains("มีเวอร์ชันใหม่ให้อัปเดตแล้ว"));
        assertTrue(waitFor(() -> !popup().isShowing()));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<String> started(ShadowActivity shadow) {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) out.add(i.getComponent().getClassName());
        return out;
    }
}
