// Stand-in for androidx.core.app.NotificationManagerCompat (not served here): only what the app
// calls, handed on to the framework's NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    private final NotificationManager mManager;

    private NotificationManagerCompat(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        return mManager.areNotificationsEnabled();
    }

    public void cancel(int id) {
        mManager.cancel(id);
    }

    public void notify(int id, Notification notification) {
        mManager.notify(id, notification);
    }
}
