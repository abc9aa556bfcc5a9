/*
 * Drives the pre-draw lotto check through Robolectric: typing or scanning ticket numbers on the
 * pre-check page, and tapping the draw-result notification. The tests share two pieces of state.
 * One is the saved pre-check in UserLocal, keyed by the round stamp of a draw date. The other is
 * the test server's entry under "lotto/" plus the device uuid, which holds the draw dates the
 * device is subscribed to. The first test saves numbers and checks both stores and the listed
 * views. The other two seed a saved pre-check and follow the notification into the search page.
 */
package m.sanook.com.lotto;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.api.request.ReceiveLottoNotificationRequest;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.LottoNotificationResponse;
import m.sanook.com.model.LottoPreCheckModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.view.LottoSearchEditText;
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity;
import m.sanook.com.viewPresenter.lottoSelectPeriodPage.LottoSelectPeriodDialogFragment;
import m.sanook.com.viewPresenter.preCheckLottoNotificationPage.PreCheckLottoNotificationActivity;
import m.sanook.com.viewPresenter.preCheckLottoPage.PreCheckLottoNewActivity;
import server.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PreCheckLottoTest extends AppTestBase {

    /** J16: numbers saved before the draw are listed and stored, and the draw's result alert is subscribed on the server. */
    @Test
    public void savesNumbersAndSubscribesToTheResult() {
        // The same lottoDate string is later turned into the round stamp that keys the local
        // store.
        PreCheckLottoNewActivity page = launch(PreCheckLottoNewActivity.class, intent(PreCheckLottoNewActivity.class).putExtra("lottoDate", "2024-06-01"));
        LottoSearchEditText first = page.findViewById(R.id.searchEditText1), second = page.findViewById(R.id.searchEditText2);
        // A scanned code shorter than six characters fills the field as it is.
        first.findViewById(R.id.scanBarcodeImageView).performClick();
        // The result is delivered for the intent the scan click started, so the page matches it to
        // its own pending request.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "12345"));
        assertEquals("12345", first.getText());
        // Typing a full six-digit number replaces the scanned value in the first field.
        first.searchEditText().setText("123456");
        // This click reveals the second field, the same behaviour asserted at the end of the test.
        page.findViewById(R.id.addPreCheckTextView).performClick();
        second.searchEditText().setText("654321");
        // Saving both numbers causes the server subscription and the local store that are checked
        // next.
        page.findViewById(R.id.addPreCheckLottoTextView).performClick();

        String key = "lotto/" + DeviceUtils.INSTANCE.getUuid();
        // The server holds the draw date without its dashes, so the compact form is what is
        // searched for.
        assertTrue(waitFor(() -> ApiServer.start().stored(key).contains("20240601")));
        // The stored list keeps entry order: the first field's number, then the second's.
        assertEquals(List.of("123456", "654321"), UserLocal.getInstance().getLottoPreCheck(DateTimeUtils.getLottoRoundStamp("2024-06-01")).lottoPreChecks);
        // Each saved number shows in its own pre-check view only after the page refreshes, hence
        // the wait.
        assertTrue(waitFor(() -> texts(page.findViewById(R.id.lottoPreCheckView1)).contains("123456") && texts(page.findViewById(R.id.lottoPreCheckView2)).contains("654321")));
        // The saved form is back to one field, and add reveals the second again.
        assertEquals(View.GONE, second.getVisibility());
        page.findViewById(R.id.addPreCheckTextView).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    /** J16: the result push's tap for a draw the server has no result for shows the error page in place of the loading view. */
    @Test
    public void resultNotificationWithoutADrawShowsTheErrorPage() {
        // The seeded model uses the same date as the page extra, so the page and the store refer
        // to one round.
        LottoPreCheckModel saved = new LottoPreCheckModel("2024-06-01");
        saved.lottoPreChecks.add("123456");
        UserLocal.getInstance().setLottoPreCheck(DateTimeUtils.getLottoRoundStamp("2024-06-01"), saved);
        // Only a date is passed and no lotto model; with no result for this draw on the server,
        // the page ends on the view tagged errorPage.
        LottoSearchActivity search = launch(LottoSearchActivity.class, intent(LottoSearchActivity.class).putExtra("lottoDate", "2024-06-01"));
        assertTrue(waitFor(() -> search.getWindow().getDecorView().findViewWithTag("errorPage") != null));
    }

    /** J16: the result push's tap, with the app open, checks the saved numbers against that draw and ends the alert. */
    @Test
    public void resultNotificationChecksTheSavedNumbers() {
        String date = "2024-05-16", key = "lotto/" + DeviceUtils.INSTANCE.getUuid();
        // The stamp both saves the pre-check and later proves it was removed.
        int stamp = DateTimeUtils.getLottoRoundStamp(date);
        LottoPreCheckModel saved = new LottoPreCheckModel(date);
        saved.lottoPreChecks.add("178231");
        UserLocal.getInstance().setLottoPreCheck(stamp, saved);
        // Subscribing directly puts the draw on the server before the tap; the listener ignores
        // the outcome because the wait on the stored key checks it.
        ReceiveLottoNotificationRequest.INSTANCE.request(DeviceUtils.INSTANCE.getUuid(), "20240516", new ReceiveLottoNotificationRequest.ReceiveLottoListener() {
            public void onFailure() {}
            public void onSuccess(int statusCode, LottoNotificationResponse response) {}
        });
        assertTrue(waitFor(() -> ApiServer.start().stored(key).contains("20240516")));
        // A task based on MainActivity with two running activities makes the app look open, which
        // is the case this test covers.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numRunning = 2;
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));

        PreCheckLottoNotificationActivity tap = launch(PreCheckLottoNotificationActivity.class, intent(PreCheckLottoNotificationActivity.class)
                .putExtra("lottoDate", date).putExtra("batchId", "b1").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Robolectric records the forwarded intent rather than starting it, so the test launches
        // LottoSearchActivity from it by hand.
        Intent open = shadowOf(tap).getNextStartedActivity();
        assertEquals(LottoSearchActivity.class.getName(), open.getComponent().getClassName());
        LottoSearchActivity search = launch(LottoSearchActivity.class, open);
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first intent seen, so later polls cannot consume and lose a
        // second one.
        assertTrue(waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(search).getNextStartedActivity()) != null));
        // The opened result page gets the draw with entry id 3001 and the saved numbers as its
        // search list.
        assertEquals("3001", ((LottoDataModel) next.get().getParcelableExtra("lottoModel")).getEntryId());
        assertEquals(List.of("178231"), next.get().getStringArrayListExtra("searchList"));
        // Checking the numbers deletes the local pre-check for the round and then the server
        // subscription.
        assertNull(UserLocal.getInstance().getLottoPreCheck(stamp));
        assertTrue(waitFor(() -> !ApiServer.start().stored(key).contains("20240516")));
        // The period list loaded on opening is still there to choose another draw.
        search.findViewById(R.id.changePeriodsTextView).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The period dialog lives in the child fragment manager of the fragment in R.id.container,
        // tagged with its class's toString.
        assertNotNull(search.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager()
                .findFragmentByTag(LottoSelectPeriodDialogFragment.class.toString()));
    }
}
