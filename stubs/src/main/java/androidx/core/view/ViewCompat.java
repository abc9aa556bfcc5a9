// Stand-in for androidx.core.view.ViewCompat (not served here): only what the app calls, handed on
// to the framework's View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static void setOnApplyWindowInsetsListener(View v, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            v.setOnApplyWindowInsetsListener(null);
            return;
        }
        v.setOnApplyWindowInsetsListener((view, insets) ->
                listener.onApplyWindowInsets(view, new WindowInsetsCompat(insets)).toWindowInsets());
    }
}
