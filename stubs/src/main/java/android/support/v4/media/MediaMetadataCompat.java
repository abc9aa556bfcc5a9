// Stand-in for android.support.v4.media.MediaMetadataCompat (androidx.media, an AAR): only what the app
// calls, handed on to the framework's android.media.MediaMetadata.
package android.support.v4.media;

import android.media.MediaMetadata;

public final class MediaMetadataCompat {

    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_ART_URI = MediaMetadata.METADATA_KEY_ART_URI;
    public static final String METADATA_KEY_ALBUM_ART_URI = MediaMetadata.METADATA_KEY_ALBUM_ART_URI;
    public static final String METADATA_KEY_NUM_TRACKS = MediaMetadata.METADATA_KEY_NUM_TRACKS;
    public static final String METADATA_KEY_MEDIA_ID = MediaMetadata.METADATA_KEY_MEDIA_ID;
    public static final String METADATA_KEY_MEDIA_URI = MediaMetadata.METADATA_KEY_MEDIA_URI;
    public static final String METADATA_KEY_DOWNLOAD_STATUS = "android.media.metadata.DOWNLOAD_STATUS";
    /** The app's own key for the kind of item ("podcast" or "text2speech"). */
    public static final String METADATA_KEY_TYPE = "android.media.metadata.TYPE";

    private final MediaMetadata framework;

    private MediaMetadataCompat(MediaMetadata framework) {
        this.framework = framework;
    }

    /** The text for the key, or null. */
    public String getString(String key) {
        return framework.getString(key);
    }

    /** The number for the key, or 0. */
    public long getLong(String key) {
        return framework.getLong(key);
    }

    /** The framework's MediaMetadata. */
    public Object getMediaMetadata() {
        return framework;
    }

    /** Title, subtitle, description, icon and ids taken from the first keys that are set. */
    public MediaDescriptionCompat getDescription() {
        return new MediaDescriptionCompat(framework.getDescription());
    }

    public static final class Builder {

        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public Builder putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            builder.putLong(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(builder.build());
        }
    }
}
