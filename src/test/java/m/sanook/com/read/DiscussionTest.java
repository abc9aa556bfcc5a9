/*
 * Exercises the comment screens on server data: reaching DiscussionContentActivity from a read
 * page's comment preview, paging through fifteen comments, and an article with none. ReadPageTest
 * supplies building the item, opening the read page and finding the error view. The two later
 * tests launch DiscussionContentActivity straight from hand-built extras and wait on the adapter's
 * endOfLoadmore flag.
 */
package m.sanook.com.read;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.SplashScreenActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.model.DiscussionModel;
import m.sanook.com.widget.discussionContentPage.DiscussionAdapter;
import m.sanook.com.widget.discussionContentPage.DiscussionContentActivity;
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentDiscussionData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: the read page's comment link opens all comments of the article (extras as ReadPageHybridAdapter puts them). */
public class DiscussionTest extends AppTestBase {

    @Test
    public void showsTopCommentAndCommentListWithReplies() {
        // The category load starts here and is waited on through getFeatureModel, so the read page
        // opens with that model already set.
        new SplashScreenActivity().loadCategoryFromService();
        assertTrue(waitFor(() -> UserLocal.getInstance().getFeatureModel() != null));
        SwipeReadPageActivity page = ReadPageTest.open(ReadPageTest.item("1001", "ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ"));
        ListView rows = page.findViewById(R.id.list);
        // Waits for the adapter and more than four rows before the comment row is searched for.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 4));
        // setSelection scrolls the ListView so the comment row is laid out; with several
        // ContentDiscussionData rows, the last one is selected.
        for (int k = 0; k < rows.getAdapter().getCount(); k++) {
            if (rows.getAdapter().getItem(k) instanceof ContentDiscussionData) rows.setSelection(k);
        }
        // The comment preview's "see all comments", touched where it shows, opens all comments of the article.
        assertTrue(waitFor(() -> rows.findViewById(R.id.readMoreDiscussionLayout) != null && rows.findViewById(R.id.readMoreDiscussionLayout).isShown()));
        tap(rows.findViewById(R.id.readMoreDiscussionLayout));
        // The start is recorded on the application's shadow, not the page's, so the intent is read
        // from there.
        Intent open = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(DiscussionContentActivity.class.getName(), open.getComponent().getClassName());
        DiscussionContentActivity a = launch(DiscussionContentActivity.class, open);
        // The top comment with its reply shows first.
        assertTrue(waitFor(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("ช่วยได้เยอะเลยครับ", "เห็นด้วยค่ะ"))));
        // Then the list of all comments, below it.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 5));
        // Scrolling to the last item makes the RecyclerView lay out the end of the list, where the
        // last comments are looked for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(texts(list).toString(), waitFor(() -> texts(list).containsAll(Arrays.asList("อยากให้ต่ออายุมาตรการ", "ต้องดูผลระยะยาวด้วย"))));
    }

    /** Fifteen comments: the top one, then all fifteen once each in order, over two pages. */
    @Test
    public void pagesEachCommentOnce() {
        // Entry 1007 of the sport site is the article that has fifteen comments on the server.
        DiscussionContentActivity a = launch(DiscussionContentActivity.class, intent(DiscussionContentActivity.class)
                .putExtra("createDate", "2024-05-14T11:10:00").putExtra("siteName", "sport").putExtra("entryId", "1007")
                .putExtra("title", "น้องเทนนิสคว้าเหรียญทองเทควันโด").putExtra("fromParent", "sport"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        DiscussionAdapter rows = (DiscussionAdapter) list.getAdapter();
        // The scroll sits inside the condition, so every poll scrolls past whatever page was just
        // appended until the adapter flags the end.
        assertTrue(waitFor(() -> {
            list.scrollToPosition(rows.getItemCount() - 1);
            return rows.endOfLoadmore;
        }));
        List<String> shown = new ArrayList<>();
        // Rows with a null message are skipped; only comment texts are compared.
        for (DiscussionModel c : rows.getParentList()) if (c.message != null) shown.add(c.message);
        List<String> expected = new ArrayList<>(List.of("ความเห็นที่ 1"));
        // Expected holds comment 1 once for the top comment, then comments 1 to 15, sixteen
        // entries in all, so a page repeated or dropped at the page boundary changes the list.
        for (int i = 1; i <= 15; i++) expected.add("ความเห็นที่ " + i);
        assertEquals(expected, shown);
    }

    /** An article with no comments: the server answers no result, and the empty discussion shows, not the error page. */
    @Test
    public void noCommentsShowsEmptyDiscussion() {
        DiscussionContentActivity a = launch(DiscussionContentActivity.class, intent(DiscussionContentActivity.class)
                .putExtra("createDate", "2024-05-14T09:00:00").putExtra("siteName", "news").putExtra("entryId", "1002")
                .putExtra("title", "กรมอุตุฯ เตือน 30 จังหวัดรับมือฝนตกหนัก").putExtra("fromParent", "news"));
        DiscussionAdapter rows = (DiscussionAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // endOfLoadmore turning true shows that loading finished, even with no comments to show.
        assertTrue(waitFor(() -> rows.endOfLoadmore));
        // findFailure returning null means no error view is in the window.
        assertNull(ReadPageTest.findFailure(a.getWindow().getDecorView()));
    }
}
