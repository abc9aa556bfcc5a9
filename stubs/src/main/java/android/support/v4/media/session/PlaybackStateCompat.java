// Stand-in for android.support.v4.media.session.PlaybackStateCompat (androidx.media, an AAR): only what
// the app calls, handed on to the framework's android.media.session.PlaybackState.
package android.support.v4.media.session;

import android.media.session.PlaybackState;

/**
 * Unlike the library class, which keeps its own fields and is Parcelable, every value here lives
 * in a framework PlaybackState, so nothing works below API 21, where that class does not exist.
 */
public final class PlaybackStateCompat {

    public static final long ACTION_STOP = PlaybackState.ACTION_STOP;
    public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
    public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
    public static final long ACTION_REWIND = PlaybackState.ACTION_REWIND;
    public static final long ACTION_SKIP_TO_PREVIOUS = PlaybackState.ACTION_SKIP_TO_PREVIOUS;
    public static final long ACTION_SKIP_TO_NEXT = PlaybackState.ACTION_SKIP_TO_NEXT;
    public static final long ACTION_FAST_FORWARD = PlaybackState.ACTION_FAST_FORWARD;
    public static final long ACTION_SEEK_TO = PlaybackState.ACTION_SEEK_TO;
    public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;
    public static final long ACTION_PLAY_FROM_MEDIA_ID = PlaybackState.ACTION_PLAY_FROM_MEDIA_ID;

    public static final int STATE_NONE = PlaybackState.STATE_NONE;
    public static final int STATE_STOPPED = PlaybackState.STATE_STOPPED;
    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;
    public static final int STATE_FAST_FORWARDING = PlaybackState.STATE_FAST_FORWARDING;
    public static final int STATE_REWINDING = PlaybackState.STATE_REWINDING;
    public static final int STATE_BUFFERING = PlaybackState.STATE_BUFFERING;
    public static final int STATE_ERROR = PlaybackState.STATE_ERROR;
    public static final int STATE_CONNECTING = PlaybackState.STATE_CONNECTING;
    public static final int STATE_SKIPPING_TO_PREVIOUS = PlaybackState.STATE_SKIPPING_TO_PREVIOUS;
    public static final int STATE_SKIPPING_TO_NEXT = PlaybackState.STATE_SKIPPING_TO_NEXT;
    public static final int STATE_SKIPPING_TO_QUEUE_ITEM = PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM;

    private final PlaybackState framework;

    private PlaybackStateCompat(PlaybackState framework) {
        this.framework = framework;
    }

    /** The framework's PlaybackState. */
    public Object getPlaybackState() {
        return framework;
    }

    public int getState() {
        return framework.getState();
    }

    /** The position in ms at getLastPositionUpdateTime(). */
    public long getPosition() {
        return framework.getPosition();
    }

    public float getPlaybackSpeed() {
        return framework.getPlaybackSpeed();
    }

    public long getActions() {
        return framework.getActions();
    }

    /** SystemClock.elapsedRealtime() when the position was taken. */
    public long getLastPositionUpdateTime() {
        return framework.getLastPositionUpdateTime();
    }

    public static final class Builder {

        private final PlaybackState.Builder builder = new PlaybackState.Builder();

        /** The position is taken as of now. */
        public Builder setState(int state, long position, float playbackSpeed) {
            builder.setState(state, position, playbackSpeed);
            return this;
        }

        public Builder setActions(long actions) {
            builder.setActions(actions);
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(builder.build());
        }
    }
}
