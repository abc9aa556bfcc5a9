/*
 * Drives one SystemUiHelper at the immersive level with the sticky flag over a Robolectric
 * activity, and checks the decor view's flags after a hide, a toggle and a delayed hide. Each
 * change is fed back by hand through dispatchSystemUiVisibilityChanged, so that the helper's
 * showing state and its listener follow it.
 */
package com.dortavo.systemuihelper;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: SystemUiHelper hides and shows an activity's system UI through the decor view's flags. */
@RunWith(RobolectricTestRunner.class)
public class SystemUiHelperTest {

    /**
     * These flags stay while the bars show: content is laid out as if behind both bars, so it does
     * not shift when they hide.
     */
    private static final int LAYOUT = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    /**
     * Adds dimmed, hidden status and navigation bars, sticky so a swipe shows them only for a
     * moment.
     */
    private static final int HIDDEN = LAYOUT | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Test
    public void immersiveStickyHideToggleAndDelayedHide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        List<Boolean> reported = new ArrayList<>();
        // Records each state the helper reports, true for showing.
        SystemUiHelper helper = new SystemUiHelper(activity, SystemUiHelper.LEVEL_IMMERSIVE,
                SystemUiHelper.FLAG_IMMERSIVE_STICKY, reported::add);

        helper.hide();
        assertEquals(HIDDEN, decor.getSystemUiVisibility());
        // The system reports the bars gone; the helper follows it and tells its listener.
        decor.dispatchSystemUiVisibilityChanged(HIDDEN);
        assertFalse(helper.isShowing());

        helper.toggle();
        assertEquals(LAYOUT, decor.getSystemUiVisibility());
        decor.dispatchSystemUiVisibilityChanged(LAYOUT);
        assertTrue(helper.isShowing());
        // One report for each dispatched change: false after the hide, true after the show.
        assertEquals(List.of(false, true), reported);

        helper.delayHide(3000);
        // The hide falls due at 3000 ms, so the flags are still LAYOUT at 2900 ms and HIDDEN by
        // 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(LAYOUT, decor.getSystemUiVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HIDDEN, decor.getSystemUiVisibility());
    }
}
