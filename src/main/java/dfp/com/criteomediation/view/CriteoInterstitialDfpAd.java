/*
 * Fetches an HTML creative for a zone and later shows it in a full-screen dialog, reporting each
 * step both to the SDK's ad listener and to the mediation forwarder. Before a fetch, fetchAd makes
 * sure an LMT value is stored, looking it up through FindDeviceLMT when it is missing, and then
 * asks DfpHtmlAdController for the creative. The success callback stores the creative in mHtml,
 * and displayAd reads it from there. Each new fetch clears the previous creative first. Links
 * followed inside the creative open in an outside app, and dismissing the dialog reports the
 * close.
 */
package dfp.com.criteomediation.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.criteo.Criteo;
import com.criteo.controller.FindDeviceLMT;
import com.criteo.sync.sdk.CriteoSync;
import com.criteo.sync.sdk.CriteoSyncOptions;
import com.criteo.utils.PreferenceDataUtils;
import com.criteo.utils.Tracer;

import dfp.com.criteomediation.SampleCustomInterstitialEventForwarder;
import dfp.com.criteomediation.controller.DfpHtmlAdController;
import dfp.com.criteomediation.model.CriteoDfpAdRequest;
import dfp.com.criteomediation.utils.CriteoDfpErrorCode;

/**
 * Criteo HTML interstitial: fetches the creative like CriteoBannerDfpAd and shows it full screen
 * in a dialog with a close button.
 */
public class CriteoInterstitialDfpAd implements DfpHtmlAdController.OnDfpHtmlAdController, FindDeviceLMT.OnFindDeviceLMTListener {

    private static final String TAG = "criteo.Stories.CriteoInterstitial";

    private final Context mContext;
    private final String mZoneId;
    private final Criteo.OnCriteoAdListener mOnCriteoAdListener;
    private SampleCustomInterstitialEventForwarder listener;
    private String adUnit;
    private String mHtml;

    public CriteoInterstitialDfpAd(Context context, int zoneId, Criteo.OnCriteoAdListener onCriteoAdListener) {
        Tracer.debug(TAG, "CriteoInterstitialDfpAd: ");
        mContext = context;
        // The controller takes the zone id as a string.
        mZoneId = String.valueOf(zoneId);
        mOnCriteoAdListener = onCriteoAdListener;
        CriteoSync.init(context,
                new CriteoSyncOptions()
                        .withLoggingEnabled(false)
                        .withIntegrationId("PublisherSDK")
        );
    }

    public void setAdListener(SampleCustomInterstitialEventForwarder listener) {
        this.listener = listener;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * The request's test flag and keywords are not sent to Criteo.
     */
    public void fetchAd(CriteoDfpAdRequest adRequest) {
        Tracer.debug(TAG, "fetchAd: ");
        // Without an ad unit the fetch fails at once with BAD_REQUEST, which the forwarder turns
        // into mediation code 1.
        if (adUnit == null) {
            if (listener != null) listener.onAdFetchFailed(CriteoDfpErrorCode.BAD_REQUEST);
            return;
        }
        // Cleared before the request, so a failed fetch leaves displayAd nothing to show.
        mHtml = null;
        if (mOnCriteoAdListener != null) {
            mOnCriteoAdListener.onAdRequest(Criteo.ADType.INTERSTITIAL);
        }
        String lmtVal = PreferenceDataUtils.getLMT(mContext);
        // A null or blank stored value starts the lookup first, and its success callback makes the
        // same fetch; otherwise the fetch starts now.
        if (lmtVal == null || lmtVal.trim().isEmpty()) {
            new FindDeviceLMT(mContext, this).fetchLMT();
        } else {
            new DfpHtmlAdController(mContext, this, mZoneId, mOnCriteoAdListener, "DFP_INTERSTITIAL").fetchBannerAd();
        }
    }

    @Override
    public void onFindDeviceLMTSuccess(String data) {
        // The looked-up value is not read here; the fetch just follows the lookup.
        new DfpHtmlAdController(mContext, this, mZoneId, mOnCriteoAdListener, "DFP_INTERSTITIAL").fetchBannerAd();
    }

    @Override
    public void onFindDeviceLMTFailed() {
        // A failed lookup is reported as NETWORK_ERROR, which the forwarder turns into mediation
        // code 3.
        if (listener != null) listener.onAdFetchFailed(CriteoDfpErrorCode.NETWORK_ERROR);
    }

    @Override
    public void onDfpFetchHtmlAdSuccess(Object html) {
        Tracer.debug(TAG, "onDfpFetchHtmlAdSuccess: ");
        // Cast to the script text that displayAd embeds.
        mHtml = (String) html;
        if (mOnCriteoAdListener != null) {
            mOnCriteoAdListener.onAdFetched(Criteo.ADType.INTERSTITIAL);
        }
        if (listener != null) listener.onAdFetchSucceeded();
    }

    @Override
    public void onDfpFetchHtmlAdFailed(int errorCode, String error, String zoneId) {
        Tracer.debug(TAG, "onDfpFetchHtmlAdFailed: " + errorCode + " " + error);
        if (mOnCriteoAdListener != null) {
            mOnCriteoAdListener.onAdRequestFailed(Criteo.ADType.INTERSTITIAL);
        }
        if (listener != null) listener.onAdFetchFailed(CriteoDfpErrorCode.NETWORK_ERROR);
    }

    /**
     * Shows the fetched creative; needs an activity context. Without a creative nothing is shown.
     */
    public void displayAd() {
        if (mHtml == null) {
            Tracer.error(TAG, "displayAd: no ad fetched");
            if (mOnCriteoAdListener != null) {
                mOnCriteoAdListener.onAdDisplayNoAd(Criteo.ADType.INTERSTITIAL);
            }
            return;
        }
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mContext);

        WebView webView = new WebView(mContext);
        // The creative is script, so it renders only with JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation the creative starts counts as a click. It is reported, handed to
                // an outside viewer, and kept out of the WebView by returning true.
                if (mOnCriteoAdListener != null) {
                    mOnCriteoAdListener.onAdClicked(Criteo.ADType.INTERSTITIAL);
                }
                if (listener != null) listener.onAdClicked();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    // If no app can open the URL, the click is still reported and only the launch
                    // is skipped.
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Tracer.error(TAG, "shouldOverrideUrlLoading: no activity for " + url);
                }
                return true;
            }
        });
        // mHtml goes inside a script element, so it must be JavaScript rather than markup; with a
        // null base URL the page's base is about:blank.
        webView.loadDataWithBaseURL(null, "<html><body style='text-align:center;'><script>" + mHtml + "</script></body></html>",
                "text/html", "utf-8", null);
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A close control over the top end corner, because the full-screen dialog has no title
        // bar.
        TextView close = new TextView(mContext);
        close.setText("ปิด");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        // 12 dp in pixels; at density 2.0 that is 24 px.
        int padding = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing, by this control or by Back, runs the dismiss listener below, so
                // onAdClosed is reported once for each dismissal.
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onAdClosed();
            }
        });
        dialog.show();
        // Display callbacks come after show(), once the dialog is up.
        if (mOnCriteoAdListener != null) {
            mOnCriteoAdListener.onAdDisplayed(Criteo.ADType.INTERSTITIAL);
        }
        if (listener != null) listener.onAdOpened();
    }
}
