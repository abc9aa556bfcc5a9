package m.sanook.com.feed;

import android.view.View;

import org.junit.Test;

import m.sanook.com.viewPresenter.searchPage.SearchContentActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J20: a keyword (as the trending card sends it) lists the matching articles; a keyword with no match shows the not-found text. */
public class SearchTest extends FeedTestSupport {

    @Test
    public void keywordShowsResultsOrNotFound() {
        loadConfig();
        // The keyword arrives as the "search" extra, as the trending card sends it, so nothing is
        // typed.
        SearchContentActivity page = launch(SearchContentActivity.class, intent(SearchContentActivity.class).putExtra("search", "ค่าไฟ"));
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(root).contains("ครม.ไฟเขียวมาตรการลดค่าไฟฟ้า 3 เดือน ช่วยค่าครองชีพ")));
        // Checked only after a result shows, so this absence reflects the keyword's filtering and
        // not a slow load.
        assertFalse(texts(root).contains("ทีมชาติไทยเปิดรายชื่อ 23 แข้งลุยคัดบอลโลก"));

        SearchContentActivity none = launch(SearchContentActivity.class, intent(SearchContentActivity.class).putExtra("search", "ไม่มีคำนี้"));
        View noneRoot = none.getWindow().getDecorView();
        // The not-found text ends with the keyword itself.
        assertTrue(waitFor(() -> texts(noneRoot).contains("ไม่พบผลการค้นหา ไม่มีคำนี้")));
    }
}
