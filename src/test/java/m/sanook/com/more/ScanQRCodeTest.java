/*
 * Exercises two scanners. The first test fetches the latest draw, opens the search page with it,
 * and checks that the scan icon starts CaptureActivity and that its back button closes it. It then
 * hands back a ticket scan and checks the field shows the number, and ends by checking that the
 * lucky-draw scanner stays open after launch. The second test opens the home camera with camera
 * permission granted and feeds the preview an empty frame, then a frame drawn from a QR code. It
 * returns the capture's result to MainActivity, expecting a web page with the encoded link.
 */
package m.sanook.com.more;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.activity.MainActivity;
import m.sanook.com.activity.WebViewContentActivity;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetLottoRequest;
import m.sanook.com.helper.barcodereader.BarcodeCaptureActivity;
import m.sanook.com.model.APILottoResponse;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.view.LottoSearchEditText;
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity;
import m.sanook.com.viewPresenter.scanQRCodeLuckyDrawPage.ScanQRCodeLuckyDrawActivity;
import m.sanook.com.viewPresenter.scanQRCodePage.CaptureActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J27: the home camera icon's scanner returns the link in a preview frame's QR code; the ticket field opens the scanner; the scan's result intent fills the field with the ticket number. */
public class ScanQRCodeTest extends AppTestBase {

    @Test
    public void scanResultFillsTheTicketField() {
        AtomicReference<LottoDataModel> draw = new AtomicReference<>();
        // The first model of the response is the draw the search page opens with.
        API.getLottoLatest(0, 1, new GetLottoRequest.Listener() {
            public void onFailure() {}
            public void onSuccess(int codeError, int code, APILottoResponse response) { draw.set(response.listModel.get(0)); }
        });
        assertTrue(waitFor(() -> draw.get() != null));
        LottoSearchActivity search = launch(LottoSearchActivity.class, intent(LottoSearchActivity.class).putExtra("lottoModel", draw.get()));
        LottoSearchEditText first = search.findViewById(R.id.searchEditText1);
        first.findViewById(R.id.scanBarcodeImageView).performClick();
        // Peeking leaves the intent queued, and the same intent is used later to deliver the
        // result.
        Intent scan = shadowOf(search).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity capture = launch(CaptureActivity.class, scan);
        capture.findViewById(R.id.leftImageView).performClick();
        assertTrue(capture.isFinishing());
        // A ticket's data matrix: the fourth dash-separated part is the number.
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "67-16-05-178231-01"));
        // The value is split on dashes and part index 3 is kept: "67-16-05-178231-01" gives 67,
        // 16, 05, 178231, 01, so "178231".
        assertEquals("178231", first.searchEditText().getText().toString());

        assertFalse(launch(ScanQRCodeLuckyDrawActivity.class, intent(ScanQRCodeLuckyDrawActivity.class)).isFinishing());
    }

    @Test
    public void homeCameraScansALinkAndOpensIt() throws Exception {
        UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        UserLocal.getInstance().setShowNotificationSetting(true);
        MainActivity main = launch(MainActivity.class, intent(MainActivity.class));
        // The camera icon exists before it is wired, so the wait includes its click listener.
        assertTrue(waitFor(() -> main.findViewById(R.id.cameraImageView) != null && main.findViewById(R.id.cameraImageView).hasOnClickListeners()));
        main.findViewById(R.id.cameraImageView).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Granted before launch so the capture page can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarcodeCaptureActivity capture = launch(BarcodeCaptureActivity.class, scan);
        // The preview view's private camera field is read by reflection to push frames into it.
        Camera camera = ReflectionHelpers.getField(capture.findViewById(R.id.preview), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame with no code leaves the scanner open; one holding a link's QR code (NV21: luminance first) returns the link.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse(capture.isFinishing());
        String link = "https://example.com/news/qr";
        // The code is encoded at the preview size, so each matrix cell maps to one luminance byte.
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size.width, size.height);
        // Row-major: i % width is the column and i / width the row; dark cells become 0, light
        // 255, and chroma bytes stay untouched.
        for (int i = 0; i < size.width * size.height; i++) frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        // The capture's result code and intent are handed to MainActivity under the original scan
        // intent.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewContentActivity.class.getName(), web.getComponent().getClassName());
        // The decoded link reaches the web page in the webview_url extra.
        assertEquals(link, web.getStringExtra("webview_url"));
    }
}
