package m.sanook.com.read;

import org.junit.Test;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.widget.discussionContentPage.DiscussionContentActivity;

import static org.junit.Assert.assertTrue;

/** J10: the read page's comment link opens all comments of the article (extras as ReadPageHybridAdapter puts them). */
public class DiscussionTest extends AppTestBase {

    @Test
    public void showsTopCommentAndCommentListWithReplies() {
        DiscussionContentActivity a = launch(DiscussionContentActivity.class, intent(DiscussionContentActivity.class)
                .putExtra("createDate", "2024-05-16T10:30:00").putExtra("siteName", "news").putExtra("entryId", "1001")
                .putExtra("title", "ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ").putExtra("fromParent", "news"));
        // The top comment with its reply shows first.
        assertTrue(waitFor(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("ช่วยได้เยอะเลยครับ", "เห็นด้วยค่ะ"))));
        // Then the list of all comments, below it.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 5));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(texts(list).toString(), waitFor(() -> texts(list).containsAll(Arrays.asList("อยากให้ต่ออายุมาตรการ", "ต้องดูผลระยะยาวด้วย"))));
    }
}
