/*
 * Marks onboarding and the notification setting as already shown, so this start behaves like a
 * return visit. It runs the splash, selects every category the server provided, then launches
 * MainActivity from the intent the splash started. The test checks the home feed texts and the
 * home tab, then switches tabs through the bottom bar icons. Last, it opens a second MainActivity
 * whose mainTabName extra selects the history tab. The tab helper reads the current tab from the
 * MainTabFragment held in the container.
 */
package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.bottomTabPage.MainTabFragment;
import m.sanook.com.viewPresenter.bottomTabPage.Tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: after the first run, the start (splash, then MainActivity) shows the home feed; the bottom bar and mainTabName switch tabs. */
public class MainShellTest extends AppTestBase {

    @Test
    public void homeFeedThenBottomTabs() {
        // With both flags set, the first-run dialog and onboarding that StartUpTasksTest expects
        // stay out of this start.
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        SplashScreenActivity splash = launch(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        assertTrue(waitFor(splash::isFinishing));
        // the user chose the categories the server marks default
        assertTrue(waitFor(() -> !UserLocal.getInstance().getAllCategory().isEmpty()));
        // The selection is made only once getAllCategory is non-empty, so it copies the full list
        // the splash loaded.
        UserLocal.getInstance().setSelectedCategory(UserLocal.getInstance().getAllCategory());
        MainActivity main = launch(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).toString(), waitFor(() -> texts(root).contains("ข่าว") && texts(root).contains("ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ")));
        assertEquals(Tab.HOME_TAB, tab(main));

        main.findViewById(R.id.lottoImageView).performClick();
        assertTrue(waitFor(() -> tab(main) == Tab.LOTTO_TAB));
        main.findViewById(R.id.podcastsImageView).performClick();
        assertTrue(waitFor(() -> tab(main) == Tab.PODCASTS_TAB));
        main.findViewById(R.id.settingImageView).performClick();
        assertTrue(waitFor(() -> tab(main) == Tab.SETTING_TAB));

        MainActivity history = launch(MainActivity.class, intent(MainActivity.class).putExtra("mainTabName", Tab.HISTORY_TAB));
        assertTrue(waitFor(() -> tab(history) == Tab.HISTORY_TAB));
    }

    /**
     * Returns null instead of the controller's current tab until that tab's fragment exists and is
     * added, so waitFor keeps checking while a switch is still under way.
     */
    private static Tab tab(MainActivity main) {
        MainTabFragment f = (MainTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment shown = f.getFragmentTabController().get(f.getFragmentTabController().getCurrentTab());
        return shown != null && shown.isAdded() ? f.getFragmentTabController().getCurrentTab() : null;
    }
}
