/*
 * Drives the ad mediation adapters as the ad SDK calls them and records what their listener hears.
 * One Listener implements both the banner and the interstitial interface and writes each call into
 * events, tagging a failure with its code and whether it ran on the main looper. Tests wait for
 * the expected number of events and then compare the whole list, so an extra or a missing callback
 * fails. The controller test bypasses the adapters and calls the controller's step callbacks
 * directly, one after another.
 */
package dfp.com.criteomediation;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import dfp.com.criteomediation.controller.DfpHtmlAdController;
import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter;
import m.sanook.com.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J38: Google Ad Manager calls the custom-event adapters; with no ad to be had here, each request ends
 * in the mediation listener's failure callback, on the main thread as GMA requires.
 */
public class MediationAdaptersTest extends AppTestBase {

    /**
     * A request with no keywords and not in test mode; it holds no state, so every test shares it.
     */
    private static final MediationAdRequest REQUEST = new MediationAdRequest() {
        @Override
        public Set<String> getKeywords() {
            return Collections.emptySet();
        }

        @Override
        public boolean isTesting() {
            return false;
        }
    };

    /** What the mediation listener heard. */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * A fresh Listener for each test instance, writing into that instance's events.
     */
    private final Listener listener = new Listener();

    @Test
    public void criteoBannerAndInterstitialEndInNoFill() {
        CriteoAdapter adapter = new CriteoAdapter();
        // The first failure must arrive before the interstitial is requested, so the two events
        // can't interleave.
        adapter.requestBannerAd(RuntimeEnvironment.getApplication(), listener, "217", AdSize.MEDIUM_RECTANGLE, REQUEST, new Bundle());
        assertTrue(waitFor(() -> events.size() == 1));
        adapter.requestInterstitialAd(RuntimeEnvironment.getApplication(), listener, "217", REQUEST, new Bundle());
        assertTrue(waitFor(() -> events.size() == 2));
        // Both fail with code 3, the GMA no-fill code, and both on the main thread.
        assertEquals(List.of("failed 3 on main", "failed 3 on main"), events);
    }

    @Test
    public void gnadsdkBannerEndsInFailure() {
        new GNAdMediationAdapter().requestBannerAd(RuntimeEnvironment.getApplication(), listener, "1234", AdSize.BANNER, REQUEST, new Bundle());
        assertTrue(waitFor(() -> !events.isEmpty()));
        // The code here is 1, not the no-fill 3.
        assertEquals(List.of("failed 1 on main"), events);
    }

    /** The ad request carries the advertising id and device data: it goes to the ad server over https. */
    @Test
    public void gnadsdkAdRequestGoesOverHttps() {
        // The server parameter "1234,info" differs from the plain "1234" in the test above; the
        // check is on the URL the adapter logs under GNAdMediationView.
        new GNAdMediationAdapter().requestBannerAd(RuntimeEnvironment.getApplication(), listener, "1234,info", AdSize.BANNER, REQUEST, new Bundle());
        assertTrue(waitFor(() -> !events.isEmpty()));
        String request = ShadowLog.getLogsForTag("GNAdMediationView").stream().map(log -> log.msg)
                .filter(msg -> msg.contains("willStartLoadURL")).findFirst().orElse("");
        assertTrue(request, request.contains("willStartLoadURL : https://"));
    }

    /** A fetch that ends without an ad (no GAID, no bid, no creative) is reported to the caller as failed. */
    @Test
    public void criteoFetchWithoutAnAdEndsInFailure() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        DfpHtmlAdController controller = new DfpHtmlAdController(RuntimeEnvironment.getApplication(), new DfpHtmlAdController.OnDfpHtmlAdController() {
            @Override
            public void onDfpFetchHtmlAdSuccess(Object html) {
                results.add("success");
            }

            @Override
            public void onDfpFetchHtmlAdFailed(int errorCode, String message, String zoneId) {
                results.add("failed");
            }
        }, "217", null, "DFP_INTERSTITIAL");
        // Each dead end is called in turn on one controller: each call must add exactly one
        // failure and no success, four in all.
        controller.onFindDeviceGAIDFailed();
        controller.onConnectivityInfoUtilsNetworkConnected();
        // An answer with an empty slots list plays the no-bid case.
        controller.onNetworkRequestCompleted(new JSONObject("{\"slots\":[]}"), "217");
        controller.onDisplayJsFailed();
        assertEquals(List.of("failed", "failed", "failed", "failed"), results);
    }

    private class Listener implements CustomEventBannerListener, CustomEventInterstitialListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The looper comparison records the thread the adapter called back on.
            events.add("failed " + errorCode + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main"));
        }

        @Override
        public void onAdLoaded(View view) {
            events.add("loaded");
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdLeftApplication() {
        }
    }
}
