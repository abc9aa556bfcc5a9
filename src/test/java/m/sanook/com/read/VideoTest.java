/*
 * Checks how VideoContentPresenter turns an entry id into a player intent: tap runs
 * requestVideoContent with a callback that captures the intent, and each test launches the
 * matching player by hand. Entry 1005 gives an mp4 with a pre-roll URL, 1013 gives an embed code
 * for the YouTube player, and 1001 gives no intent and a cannot-play toast.
 */
package m.sanook.com.read;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.videoPlayer.IMAVideoMp4AndOtvActivity;
import m.sanook.com.videoPlayer.VideoYoutubeActivity;
import m.sanook.com.widget.videoContentWidget.VideoContentInterface;
import m.sanook.com.widget.videoContentWidget.VideoContentParcelable;
import m.sanook.com.widget.videoContentWidget.VideoContentPresenter;
import retrofit2.Call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J11: a video card asks for the video and its pre-roll, then the player opens and plays the mp4 (or YouTube for an embed code). */
public class VideoTest extends AppTestBase {

    /**
     * Builds a card holding only the entry id and waits for the presenter's callback; returns null
     * if no intent arrived while waiting, which the not-a-video case relies on.
     */
    private static Intent tap(String entryId) {
        AtomicReference<Intent> started = new AtomicReference<>();
        ContentDataModel card = new ContentDataModel();
        card.entryId = entryId;
        new VideoContentPresenter(card, new VideoContentInterface() {
            // The call handle the presenter passes in is not kept.
            @Override public void setNewCall(Call<?> call) { }
            @Override public void returnIntentContent(Intent intent) { started.set(intent); }
        }, "news").requestVideoContent();
        // The wait's result is not asserted, so a missing intent comes back as null instead of
        // failing here.
        waitFor(() -> started.get() != null);
        return started.get();
    }

    @Test
    public void videoCardOpensPlayerWithMp4AndPreRoll() {
        Intent intent = tap("1005");
        assertEquals(IMAVideoMp4AndOtvActivity.class.getName(), intent.getComponent().getClassName());
        VideoContentParcelable video = intent.getParcelableExtra(VideoContentPresenter.VIDEO_CONTENT_DATA);
        // Only the path endings are checked, so the server's host and port do not matter.
        assertTrue(video.videoURL.endsWith("/media/1005.mp4"));
        assertTrue(video.vastPreRollUrl.endsWith("/ads/vast/1005.xml"));

        IMAVideoMp4AndOtvActivity player = launch(IMAVideoMp4AndOtvActivity.class, intent);
        // The ad stand-in brings no ad, so the content starts.
        assertTrue(waitFor(() -> video.videoURL.equals(shadowOf((android.widget.VideoView) player.findViewById(R.id.videoPlayer)).getVideoPath())));
        // playBG must be gone once the content plays.
        assertEquals(View.GONE, player.findViewById(R.id.playBG).getVisibility());
    }

    @Test
    public void embedCodeOpensYoutubePlayer() {
        Intent intent = tap("1013");
        assertEquals(VideoYoutubeActivity.class.getName(), intent.getComponent().getClassName());
        VideoContentParcelable video = intent.getParcelableExtra(VideoContentPresenter.VIDEO_CONTENT_DATA);
        // For an embed code, videoURL carries the video id, not a URL.
        assertEquals("M7lc1UVf-VE", video.videoURL);
        assertEquals("1013", video.vdoEntryId);
        VideoYoutubeActivity player = launch(VideoYoutubeActivity.class, intent);
        // No YouTube service here: the player says it cannot play and closes.
        assertTrue(waitFor(player::isFinishing));
        assertEquals("ไม่สามารถเล่นวิดีโอได้", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notAVideoShowsCannotPlay() {
        assertNull(tap("1001"));
        // The toast text is compared with the app's own string resource rather than a literal.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.txt_vdo_cannot_play), ShadowToast.getTextOfLatestToast());
    }
}
