// Stand-in for androidx.core.content.ContextCompat (not served here): only what the app calls,
// handed on to the framework.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int checkSelfPermission(Context permissionContext, String permission) {
        return permissionContext.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
