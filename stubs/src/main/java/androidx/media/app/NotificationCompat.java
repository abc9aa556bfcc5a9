// Stand-in for androidx.media.app.NotificationCompat (androidx.media, an AAR): only what the app calls,
// handed on to the framework's Notification.MediaStyle.
package androidx.media.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {

    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {

        private final Notification.MediaStyle style = new Notification.MediaStyle();

        public MediaStyle() {
        }

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            // A null token throws here; androidx stores it and sets no session.
            style.setMediaSession((MediaSession.Token) token.getToken());
            return this;
        }

        /** Indices, in the order added, of the actions shown in the compact notification. */
        public MediaStyle setShowActionsInCompactView(int... actions) {
            style.setShowActionsInCompactView(actions);
            return this;
        }

        /** The cancel button exists only before API 21: nothing to show here. */
        public MediaStyle setShowCancelButton(boolean show) {
            return this;
        }

        /** The cancel button exists only before API 21: nothing to show here. */
        public MediaStyle setCancelButtonIntent(PendingIntent pendingIntent) {
            return this;
        }

        @Override
        protected Notification.Style toFrameworkStyle() {
            return style;
        }
    }
}
