/*
 * Shows each full-screen ad dialog in a new FragmentActivity, lets two seconds of looper time pass
 * and expects the dialog to have removed itself.
 */
package m.sanook.com.feed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import m.sanook.com.viewPresenter.fluidPage.FluidFullScreenFragment;
import m.sanook.com.viewPresenter.nativeFullScreenFragment.NativeFullScreenFragment;

import static org.junit.Assert.assertFalse;

/** J31: the full-screen ad dialogs close themselves on no fill. */
public class AdsTest extends FeedTestSupport {

    private static void settle() {
        // Two seconds on the main looper let each ad request's result callbacks run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void fullScreenAdDialogsCloseWithoutFill() {
        for (DialogFragment ad : new DialogFragment[]{NativeFullScreenFragment.Companion.newInstance("/0/app/native"), FluidFullScreenFragment.Companion.newInstance("/0/app/fluid")}) {
            // A new host for each dialog keeps one dialog's removal from affecting the next.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ad.show(host.getSupportFragmentManager(), "ad");
            settle();
            // isAdded false means the dialog has removed itself from the host's fragment manager.
            assertFalse(ad.isAdded());
        }
    }
}
