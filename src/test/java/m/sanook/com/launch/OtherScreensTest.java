/*
 * Drives three screens directly. ApiActivity's buttons are clicked in turn, and each click must
 * add exactly one toast. For the first four content buttons, the list in the private mArrayList
 * field is read by reflection and compared by entry ids. InteractiveActivity sends two typed
 * messages, and both must appear in its list. A returning-user MainActivity shows
 * PopUpcampaignDialog, and tapping its image must start NotificationSelectionActivity and record
 * the campaign id in UserLocal.
 */
package m.sanook.com.launch;

import m.sanook.com.AppTestBase;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.activity.ApiActivity;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.PopupCampaignData;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.interactivePage.InteractiveActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionActivity;
import m.sanook.com.viewPresenter.popUpCampaignPage.PopUpcampaignDialog;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the API screen's requests are answered; the interactive chat shows what is sent; the popup campaign opens its link on a tap. */
public class OtherScreensTest extends AppTestBase {

    @Test
    public void apiScreenButtonsGetTheirAnswers() throws Exception {
        ApiActivity api = launch(ApiActivity.class, intent(ApiActivity.class));
        // The buttons report only through a toast pointing to the log, so the answer list is read
        // from the activity's private field by reflection.
        Field answer = ApiActivity.class.getDeclaredField("mArrayList");
        answer.setAccessible(true);
        // each content button's answer: the articles of the site, channel and category it asks for ("firstpage": the 10 newest of all)
        int[] buttons = {R.id.contentButton, R.id.contentCustomButton, R.id.contentBlogButton, R.id.contentBlogCustomButton,
                R.id.lottoLatestButton, R.id.lottoByDateButton, R.id.goldButton, R.id.oilButton};
        // Expected entry ids for the first four buttons only, in button order. Null means only the
        // count of 10 is checked, not the ids. From index 4 on, a button is checked only for its
        // toast.
        String[] entries = {"[1091]", null, "[1092]", "[1093]"};
        for (int i = 0; i < buttons.length; i++) {
            // An effectively final copy for the lambda: after click i the toast count must be i +
            // 1, e.g. 3 after the third button.
            int shown = i + 1;
            api.findViewById(buttons[i]).performClick();
            assertTrue(api.getResources().getResourceEntryName(buttons[i]), waitFor(() -> ShadowToast.shownToastCount() == shown));
            assertEquals("Pls see Logcat", ShadowToast.getTextOfLatestToast());
            if (i >= entries.length) continue;
            List<String> ids = new ArrayList<>();
            for (Object article : (List<?>) answer.get(api)) ids.add(((ContentDataModel) article).entryId);
            if (entries[i] == null) assertEquals(10, ids.size());
            else assertEquals(entries[i], ids.toString());
        }
    }

    @Test
    public void interactiveChatShowsSentTexts() {
        InteractiveActivity chat = launch(InteractiveActivity.class, intent(InteractiveActivity.class));
        EditText edit = chat.findViewById(R.id.editText);
        edit.setText("สวัสดี");
        chat.findViewById(R.id.sendImageView).performClick();
        edit.setText("ขอบคุณ");
        chat.findViewById(R.id.sendImageView).performClick();
        View list = chat.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> texts(list).contains("สวัสดี") && texts(list).contains("ขอบคุณ")));
    }

    @Test
    public void popupCampaignOpensNotificationSettings() {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(PopUpcampaignDialog.class.toString()) != null));
        PopUpcampaignDialog popup = (PopUpcampaignDialog) main.getSupportFragmentManager().findFragmentByTag(PopUpcampaignDialog.class.toString());
        popup.requireView().findViewById(R.id.popupImageView).performClick();
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(NotificationSelectionActivity.class.getName())) ;
        assertEquals(NotificationSelectionActivity.class.getName(), next.getComponent().getClassName());
        // The campaign id is waited for rather than read at once, after the start has been seen.
        assertTrue(waitFor(() -> UserLocal.getInstance().getCampaignIdArrayList().contains("popup-1")));
    }
}
