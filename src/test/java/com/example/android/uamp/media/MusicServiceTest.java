package com.example.android.uamp.media;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.example.android.uamp.common.MusicServiceConnection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import m.sanook.com.AppTestBase;

import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: a queued podcast track, served as a WAV by the API server stand-in, plays in MusicService. */
public class MusicServiceTest extends AppTestBase {

    @Test
    public void queuedTrackPlaysInTheForegroundAndItsStateReachesTheConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:8089/media/podcast-1.wav";
        // Robolectric's MediaPlayer plays for the length it is given: the length of the served WAV.
        AudioFileFormat wav = AudioSystem.getAudioFileFormat(new URL(url));
        int lengthMs = (int) (wav.getFrameLength() * 1000 / wav.getFormat().getFrameRate());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
        // Robolectric binds no service by itself: the bind reaches this service as on a device.
        ComponentName component = new ComponentName(app, MusicService.class);
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));

        // As the podcast screens do: queue the program's tracks, subscribe, play on the children.
        MusicServiceConnection connection = MusicServiceConnection.Companion.getInstance(app, component);
        ArrayList<MediaMetadataCompat> queue = new ArrayList<>();
        queue.add(new MediaMetadataCompat.Builder()
                .putString(METADATA_KEY_MEDIA_ID, "podcast-1")
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "ตอนที่ 1")
                .putString("android.media.metadata.TYPE", "podcast")
                .build());
        connection.setMusic(queue);
        connection.subscribe("podcast-1", new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                connection.unsubscribe(parentId, this);
                connection.getTransportControls().playFromMediaId("podcast-1", null);
            }
        });

        assertTrue(waitFor(() -> connection.getPlaybackState().getValue().getState() == PlaybackStateCompat.STATE_PLAYING));
        assertEquals("podcast-1", connection.getNowPlaying().getValue().getString(METADATA_KEY_MEDIA_ID));
        assertTrue(waitFor(() -> shadowOf(service).getLastForegroundNotification() != null));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(NotificationBuilderKt.NOW_PLAYING_CHANNEL, notification.getChannelId());
        assertEquals("ตอนที่ 1", notification.extras.getString(Notification.EXTRA_TITLE));
        // The one-second track ends and, without auto play, playback stops there.
        assertTrue(waitFor(() -> connection.getPlaybackState().getValue().getState() == PlaybackStateCompat.STATE_STOPPED));
    }
}
