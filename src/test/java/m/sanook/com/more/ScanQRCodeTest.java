package m.sanook.com.more;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetLottoRequest;
import m.sanook.com.model.APILottoResponse;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.view.LottoSearchEditText;
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity;
import m.sanook.com.viewPresenter.scanQRCodeLuckyDrawPage.ScanQRCodeLuckyDrawActivity;
import m.sanook.com.viewPresenter.scanQRCodePage.CaptureActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J27: the ticket field opens the scanner; the scan's result intent fills the field with the ticket number. */
public class ScanQRCodeTest extends AppTestBase {

    @Test
    public void scanResultFillsTheTicketField() {
        AtomicReference<LottoDataModel> draw = new AtomicReference<>();
        API.getLottoLatest(0, 1, new GetLottoRequest.Listener() {
            public void onFailure() {}
            public void onSuccess(int codeError, int code, APILottoResponse response) { draw.set(response.listModel.get(0)); }
        });
        assertTrue(waitFor(() -> draw.get() != null));
        LottoSearchActivity search = launch(LottoSearchActivity.class, intent(LottoSearchActivity.class).putExtra("lottoModel", draw.get()));
        LottoSearchEditText first = search.findViewById(R.id.searchEditText1);
        first.findViewById(R.id.scanBarcodeImageView).performClick();
        Intent scan = shadowOf(search).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity capture = launch(CaptureActivity.class, scan);
        capture.findViewById(R.id.leftImageView).performClick();
        assertTrue(capture.isFinishing());
        // A ticket's data matrix: the fourth dash-separated part is the number.
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "67-16-05-178231-01"));
        assertEquals("178231", first.searchEditText().getText().toString());

        assertFalse(launch(ScanQRCodeLuckyDrawActivity.class, intent(ScanQRCodeLuckyDrawActivity.class)).isFinishing());
    }
}
