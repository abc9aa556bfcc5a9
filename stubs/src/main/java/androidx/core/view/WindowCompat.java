// Stand-in for androidx.core.view.WindowCompat (not served here): only what the app calls, handed
// on to the framework's Window.
package androidx.core.view;

import android.view.Window;

public final class WindowCompat {
    private WindowCompat() {
    }

    /**
     * Requires API 30 here.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
