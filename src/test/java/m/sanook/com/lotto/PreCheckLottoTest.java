package m.sanook.com.lotto;

import org.junit.Test;

import m.sanook.com.AppTestBase;
import m.sanook.com.R;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.view.LottoSearchEditText;
import m.sanook.com.viewPresenter.preCheckLottoPage.PreCheckLottoNewActivity;
import server.ApiServer;

import static org.junit.Assert.*;

public class PreCheckLottoTest extends AppTestBase {

    /** J16: numbers saved before the draw are listed and stored, and the draw's result alert is subscribed on the server. */
    @Test
    public void savesNumbersAndSubscribesToTheResult() {
        PreCheckLottoNewActivity page = launch(PreCheckLottoNewActivity.class, intent(PreCheckLottoNewActivity.class).putExtra("lottoDate", "2024-06-01"));
        LottoSearchEditText first = page.findViewById(R.id.searchEditText1), second = page.findViewById(R.id.searchEditText2);
        first.searchEditText().setText("123456");
        page.findViewById(R.id.addPreCheckTextView).performClick();
        second.searchEditText().setText("654321");
        page.findViewById(R.id.addPreCheckLottoTextView).performClick();

        String key = "lotto/" + DeviceUtils.INSTANCE.getUuid();
        assertTrue(waitFor(() -> ApiServer.start().stored(key).contains("20240601")));
        assertEquals(java.util.List.of("123456", "654321"), UserLocal.getInstance().getLottoPreCheck(DateTimeUtils.getLottoRoundStamp("2024-06-01")).lottoPreChecks);
        assertTrue(waitFor(() -> texts(page.findViewById(R.id.lottoPreCheckView1)).contains("123456") && texts(page.findViewById(R.id.lottoPreCheckView2)).contains("654321")));
    }
}
