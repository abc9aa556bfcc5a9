/*
 * Starts the splash with a siteName extra and waits until it has finished and a feature model is
 * stored in the UserLocal singleton. It then checks that MainActivity was the next activity
 * started and carries the same siteName. Last, it checks what the splash stored: categories, main
 * categories, the ribbon setting, one ad unit id and an open-app count of 1.
 */
package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.content.Intent;

import org.junit.Test;

import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.model.local.UserLocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher splash loads the config from the server, then opens MainActivity with its extras. */
public class LaunchTest extends AppTestBase {

    @Test
    public void splashStoresConfigAndOpensMain() {
        SplashScreenActivity splash = launch(SplashScreenActivity.class, intent(SplashScreenActivity.class).putExtra("siteName", "sport"));
        // Finishing and a stored feature model are waited for together, so the UserLocal reads
        // below run only once the config is there.
        assertTrue(waitFor(() -> splash.isFinishing() && UserLocal.getInstance().getFeatureModel() != null));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("sport", main.getStringExtra("siteName"));

        UserLocal user = UserLocal.getInstance();
        assertTrue(user.getCategory().contains("entertain"));
        assertTrue(user.getMainCategory().contains("recommend"));
        assertEquals("No", user.getFeatureModel().getRibbonDisplay());
        assertEquals("/0/app/horo3", user.getGlobalAds().subHoroDfpNative3UnitId);
        assertEquals(1, user.getOpenApp());
    }
}
