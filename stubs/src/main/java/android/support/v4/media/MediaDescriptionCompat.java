// Stand-in for android.support.v4.media.MediaDescriptionCompat (androidx.media, an AAR): only what the
// app calls, handed on to the framework's android.media.MediaDescription.
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

public final class MediaDescriptionCompat {

    public static final long STATUS_NOT_DOWNLOADED = 0;

    private final MediaDescription framework;

    MediaDescriptionCompat(MediaDescription framework) {
        this.framework = framework;
    }

    public String getMediaId() {
        return framework.getMediaId();
    }

    public CharSequence getTitle() {
        return framework.getTitle();
    }

    public CharSequence getSubtitle() {
        return framework.getSubtitle();
    }

    public CharSequence getDescription() {
        return framework.getDescription();
    }

    public Uri getIconUri() {
        return framework.getIconUri();
    }
}
