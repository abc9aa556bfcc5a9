package m.sanook.com.feed;

import android.view.View;
import android.view.ViewGroup;

import m.sanook.com.AppTestBase;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.model.local.UserLocal;

/** The config (categories, search and top-10 models) stored as the launch stores it, and view lookups by text. */
abstract class FeedTestSupport extends AppTestBase {

    /**
     * Launching the splash stores the config; the wait ends once the category list is non-empty,
     * so call this before any test that needs categories.
     */
    static void loadConfig() {
        launch(SplashScreenActivity.class, intent(SplashScreenActivity.class));
        org.junit.Assert.assertTrue(waitFor(() -> !UserLocal.getInstance().getAllCategory().isEmpty()));
    }

    /** The innermost clickable view that shows the text. */
    static View clickableWith(View root, String text) {
        // A hidden view and everything under it never match.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickableWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Children are searched first, so the deepest clickable match wins over a clickable parent
        // showing the same text.
        return root.isClickable() && texts(root).contains(text) ? root : null;
    }
}
