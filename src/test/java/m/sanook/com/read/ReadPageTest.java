/*
 * Robolectric tests cover the swipe reader: opening an article from feed-style extras, recreation,
 * reading aloud through the music service, font size, the recommendations row, paging after an
 * offline swipe and the error page. Before each test loadConfig loads categories and waits for the
 * feature model; open serializes items built by item into listDataModel and launches
 * SwipeReadPageActivity. Assertions look at the ListView of the shown page, locating rows by the
 * type of their adapter item, and at intents started on the application's shadow. find and
 * findFailure are depth-first view searches that return the first match or null.
 */
package m.sanook.com.read;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.androidinternal.TaboolaWidget;

import com.example.android.uamp.common.MusicServiceConnection;
import com.example.android.uamp.media.MusicService;
import com.example.android.uamp.media.MusicServiceTest;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.view.FailureView;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentDiscussionData;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedItemData;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentTaboolaAdsData;

import static android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J9: the feed opens an article in the swipe reader (content, comment preview, related, share). */
public class ReadPageTest extends AppTestBase {

    /**
     * Runs before each test, so every test starts with the categories and the feature model stored
     * in UserLocal.
     */
    @Before
    public void loadConfig() {
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> UserLocal.getInstance().getFeatureModel() != null));
    }

    /**
     * Builds a minimal news item whose urlDisplay embeds the id, which the share and
     * recommendation checks later look for.
     */
    static ContentDataModel item(String id, String title) {
        ContentDataModel m = new ContentDataModel();
        m.entryId = id;
        m.siteName = "news";
        m.title = title;
        m.urlDisplay = "https://www.sanook.com/news/" + id + "/";
        return m;
    }

    /** The extras the feed puts (BaseContentDataPresenter): a window of the list and a position in it. */
    static SwipeReadPageActivity open(ContentDataModel... list) {
        // Position 0 and page 1 put the reader on the first item of the first page; the whole list
        // goes in as one string made by ListToString.
        Intent i = intent(SwipeReadPageActivity.class).putExtra("position", 0).putExtra("page", 1).putExtra("fromParent", "news")
                .putExtra("listDataModel", ContentDataModel.ListToString(Arrays.asList(list)));
        return launch(SwipeReadPageActivity.class, i);
    }

    @Test
    public void feedOpensArticleWithCommentsRelatedAndShare() {
        String title = "ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ";
        SwipeReadPageActivity a = open(item("1001", title), item("1002", "กรมอุตุฯ เตือน 30 จังหวัดรับมือฝนตกหนัก"));
        ListView list = a.findViewById(R.id.list);
        // Waits until the adapter exists and holds more than four rows before reading its texts.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4));
        assertTrue(texts(list).contains(title));
        assertTrue(texts(list).contains("กองบรรณาธิการ")); // the author, answered before the list was built
        assertEquals("4", ((TextView) list.findViewById(R.id.tvContentComment)).getText().toString()); // 3 comments, 1 reply

        int comment = -1, related = -1;
        // Scanning from the end down to 0 leaves comment and related at the first index of each
        // row type; either stays -1 if no such row exists.
        for (int k = list.getAdapter().getCount() - 1; k >= 0; k--) {
            if (list.getAdapter().getItem(k) instanceof ContentDiscussionData) comment = k;
            if (list.getAdapter().getItem(k) instanceof ContentRelatedItemData) related = k;
        }
        list.setSelection(comment);
        // A condition that never holds makes waitFor use its whole timeout, giving the list time
        // to lay out the selected rows.
        waitFor(() -> false);
        assertTrue(texts(list).toString(), texts(list).contains("ช่วยได้เยอะเลยครับ"));
        // The see-all label carries the total of 4, three comments plus one reply, in parentheses.
        assertTrue(texts(list).contains(a.getString(R.string.comment_view_all) + " (4)"));
        String relatedTitle = ((ContentRelatedItemData) list.getAdapter().getItem(related)).getContentDataModel().title;
        list.setSelection(related);
        waitFor(() -> false);
        assertTrue(texts(list).contains(relatedTitle));

        a.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share button starts a chooser wrapping another intent, whose text must contain the
        // article's path "/news/1001/".
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("/news/1001/"));
    }

    /** J9: recreated (a rotation), the reader shows the article again instead of an empty screen. */
    @Test
    public void recreatedReaderShowsTheArticleAgain() {
        String title = "ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ";
        // The intent of a reader opened with open is reused for a fresh activity that is set up
        // and then recreated; the recreated one must load the article again.
        SwipeReadPageActivity a = Robolectric.buildActivity(SwipeReadPageActivity.class, open(item("1001", title)).getIntent()).setup().recreate().get();
        assertTrue(waitFor(() -> a.findViewById(R.id.list) != null && texts(a.findViewById(R.id.list)).contains(title)));
    }

    /** J33: the read-aloud button speaks the article, abbreviations spelled out, through MusicService; a second tap pauses. */
    @Test
    public void readAloudSpeaksTheArticleAndPauses() throws Exception {
        // The wait confirms the abbreviation list is stored before the reader opens, since the
        // spoken text depends on it.
        launch(SplashScreenActivity.class, intent(SplashScreenActivity.class)); // stores the abbreviations
        assertTrue(waitFor(() -> !UserLocal.getInstance().getAbbreviationString().isEmpty()));
        // The music service is bound before the reader opens, so its playback state can be read
        // through the connection below.
        MusicServiceTest.bindService();
        SwipeReadPageActivity a = open(item("1001", "ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ"));
        ListView list = a.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        ImageView button = a.findViewById(R.id.text2speechImageView);
        button.performClick();

        assertTrue(waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        tts.setOnUtteranceProgressListener(null); // the shadow engine would end each paragraph at once
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine has started
        // The first spoken text is the title with its abbreviation replaced by the stored
        // spelled-out form; three texts are spoken in all.
        assertEquals("คณะรัฐมนตรีไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ", shadowOf(tts).getSpokenTextList().get(0));
        assertEquals(3, shadowOf(tts).getSpokenTextList().size());

        MusicServiceConnection connection = MusicServiceConnection.Companion.getInstance(a, new ComponentName(a, MusicService.class));
        // The service must report STATE_PLAYING, and the button must have switched to the active
        // drawable.
        assertTrue(waitFor(() -> connection.getPlaybackState().getValue().getState() == STATE_PLAYING));
        assertEquals(R.drawable.ic_text2speech_active, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The second tap must move the service to STATE_PAUSED, stop the engine and restore the
        // inactive drawable.
        button.performClick();
        assertTrue(waitFor(() -> connection.getPlaybackState().getValue().getState() == STATE_PAUSED));
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(R.drawable.ic_text2speech_inactive, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** J9: a size chosen from the font button moves the page's seek bar. */
    @Test
    public void fontSizeChoiceMovesTheSeekBar() {
        SwipeReadPageActivity a = open(item("1001", "ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ"));
        ListView list = a.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.findViewById(R.id.imgFontSize) != null));
        SeekBar seekBar = list.findViewById(R.id.seekBar);
        // The seek bar starts at progress 1; the third entry, index 2, of the popup's tracks list
        // must move it to 2.
        assertEquals(1, seekBar.getProgress());
        list.findViewById(R.id.imgFontSize).performClick();
        PopupWindow menu = shadowOf(a.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView().findViewById(R.id.tracks)).getChildAt(2).performClick(); // ใหญ่
        assertEquals(2, seekBar.getProgress());
    }

    /** J36: with content_taboola on, the recommendations row loads the widget for the article, publisher, mode and placement. */
    @Test
    public void taboolaRowLoadsTheWidgetForTheArticle() {
        FeatureModel feature = UserLocal.getInstance().getFeatureModel();
        // The feature flag is set to "Yes" and stored before the reader opens, so the list is
        // built with the recommendations row.
        feature.contentTaboola = "Yes";
        UserLocal.getInstance().setFeatureModel(feature);
        SwipeReadPageActivity a = open(item("1001", "ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ"));
        ListView list = a.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof ContentTaboolaAdsData)) row++;
        // The loop above stops at the first recommendations row; selecting its index makes the
        // list create that row's view.
        list.setSelection(row);
        TaboolaWidget[] widget = new TaboolaWidget[1];
        assertTrue(waitFor(() -> (widget[0] = find(list, TaboolaWidget.class)) != null));
        // The widget's last loaded URL must carry the URL-encoded article address and the
        // publisher, mode and placement parameters; the URL is the failure message.
        String url = shadowOf(widget[0]).getLastLoadedUrl();
        assertTrue(url, url.contains("pageUrl=https%3A%2F%2Fwww.sanook.com%2Fnews%2F1001%2F") && url.contains("publisher=sanook")
                && url.contains("mode=thumbnails-a") && url.contains("placement=Below%20Article%20Thumbnails"));
    }

    /**
     * Generic depth-first search for the first view of the given class, the starting view
     * included.
     */
    static <T extends android.view.View> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** A swipe into the next page's range while offline leaves paging on: back online, the next swipe loads the next news. */
    @Test
    public void pagingGoesOnAfterAnOfflineSwipe() {
        CategoryModel news = null;
        // The news category is found among all categories and passed as key_categories, alongside
        // position 6 of a nine-item list.
        for (CategoryModel c : CategoryModel.createCategory(UserLocal.getInstance().getAllCategory())) if (c.catUrlTitle.equals("news")) news = c;
        ContentDataModel last = item("1003", "ประมวลภาพบรรยากาศสงกรานต์ถนนข้าวสาร");
        last.createDate = "2024-05-15T19:00:00";
        ContentDataModel[] list = {item("1001", "a"), item("1002", "b"), item("1004", "c"), item("1005", "d"), item("1006", "e"),
                item("1007", "f"), item("1008", "g"), item("1010", "h"), last};
        SwipeReadPageActivity a = launch(SwipeReadPageActivity.class, intent(SwipeReadPageActivity.class).putExtra("position", 6).putExtra("page", 1)
                .putExtra("fromParent", "news").putExtra("key_categories", news).putExtra("listDataModel", ContentDataModel.ListToString(Arrays.asList(list))));
        ViewPager pager = a.findViewById(R.id.swipePager);
        ShadowConnectivityManager network = shadowOf(a.getSystemService(ConnectivityManager.class));
        // The current network info is saved first, then cleared, so the swipe to item 7 happens
        // offline.
        NetworkInfo online = a.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        pager.setCurrentItem(7);
        waitFor(() -> false);
        // With the saved network restored, the swipe to the last item, 8, must make the adapter
        // grow past nine items, which shows the next page was fetched.
        network.setActiveNetworkInfo(online);
        pager.setCurrentItem(8);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() > list.length));
    }

    @Test
    public void unknownEntryShowsErrorPage() {
        // Opening an entry the served data does not have must bring up a visible FailureView
        // inside parentReadPage.
        SwipeReadPageActivity a = open(item("9999", "ไม่มีข่าวนี้"));
        assertTrue(waitFor(() -> findFailure(a.findViewById(R.id.parentReadPage)) != null));
    }

    static FailureView findFailure(android.view.View v) {
        // Only a visible FailureView counts, so one that sits hidden in the layout does not end
        // the wait.
        if (v instanceof FailureView && v.getVisibility() == android.view.View.VISIBLE) return (FailureView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                FailureView f = findFailure(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }
}
