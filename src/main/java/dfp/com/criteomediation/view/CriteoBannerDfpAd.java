/*
 * Turns a WebView into a Criteo banner for DFP mediation. One of the OnCriteoAdInitialization
 * overloads must run first, because it stores the context and zone id that requestAd and fetchAd
 * read and it starts CriteoSync. requestAd reports progress to the Criteo listener and reaches
 * DfpHtmlAdController either directly or through an LMT lookup whose success callback starts the
 * same fetch. fetchAd runs requestAd, then renders the cached banner script for the zone and
 * reports the outcome to the DFP listener. Link clicks that fall outside the creative URL are sent
 * to another app.
 */
package dfp.com.criteomediation.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.criteo.Criteo;
import com.criteo.controller.FindDeviceLMT;
import com.criteo.sync.sdk.CriteoSync;
import com.criteo.sync.sdk.CriteoSyncOptions;
import com.criteo.utils.CriteoCacheHelper;
import com.criteo.utils.PreferenceDataUtils;
import com.criteo.utils.Tracer;

import dfp.com.criteomediation.controller.DfpHtmlAdController;
import dfp.com.criteomediation.listener.CriteoDfpAdListener;
import dfp.com.criteomediation.listener.CriteoDfpAdSize;
import dfp.com.criteomediation.model.CriteoDfpAdRequest;
import dfp.com.criteomediation.utils.CriteoDfpErrorCode;

public class CriteoBannerDfpAd extends WebView implements DfpHtmlAdController.OnDfpHtmlAdController, FindDeviceLMT.OnFindDeviceLMTListener {

    private Criteo.OnCriteoAdListener mOnCriteoAdListener;
    private boolean mTestMode;
    private String mZoneId;
    private String adUnit;
    private CriteoDfpAdSize adSize;
    private static final String TAG = "criteo.Stories.CriteoBanner";
    private CriteoDfpAdListener listener;
    private String mUrl;
    private Context mContext;
    /**
     * Cached banner script read in fetchAd; a null or empty value means no ad can be shown.
     */
    private StringBuilder mGetCacheHtml;
    String response;

    public void setAdListener(CriteoDfpAdListener listener) {
        this.listener = listener;
    }

    public CriteoBannerDfpAd(Context context) {
        super(context);
        init();
    }

    protected void init() {
        Tracer.debug(TAG, "init: ");
    }

    public void setSize(CriteoDfpAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }


    /**
     * This overload also stores the Criteo listener, and every onAd* callback in this class
     * depends on it being set.
     */
    public void OnCriteoAdInitialization(Context context, int zoneId, Criteo.OnCriteoAdListener listener) {
        Tracer.debug(TAG, "setOnCriteoAdListener: ");
        mContext = context;
        this.mZoneId = String.valueOf(zoneId);
        this.mOnCriteoAdListener = listener;
        CriteoSync.init(context,
                new CriteoSyncOptions()
                        .withLoggingEnabled(false) // To define if you want to print more logs for log level.
                        .withIntegrationId("PublisherSDK")
        );
    }

    /**
     * Leaves mOnCriteoAdListener unchanged, so if no listener was set earlier, the request
     * callbacks below are skipped.
     */
    public void OnCriteoAdInitialization(Context context, int zoneId) {
        Tracer.debug(TAG, "setOnCriteoAdListener: ");
        mContext = context;
        this.mZoneId = String.valueOf(zoneId);
        CriteoSync.init(context,
                new CriteoSyncOptions()
                        .withLoggingEnabled(false) // To define if you want to print more logs for log level.
                        .withIntegrationId("PublisherSDK")
        );
    }

    public void isTestMode(boolean testMode) {
        mTestMode = testMode;
    }

    public Criteo.OnCriteoAdListener getOnCriteoAdListener() {
        Tracer.debug(TAG, "getOnCriteoAdListener: " + mOnCriteoAdListener);
        return mOnCriteoAdListener;
    }

    public void requestAd() {
        Log.d("request Ad","SKR");
        Tracer.debug(TAG, "requestAd: ");
        // Removes the stored LMT and GAID entries at the start of each request, before the LMT
        // value is read below.
        PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.LMT);
        PreferenceDataUtils.clearStoreByKey(mContext, PreferenceDataUtils.GAID);
        if (!mTestMode) {
            String lmtVal = PreferenceDataUtils.getLMT(mContext);
            if (getOnCriteoAdListener() != null) {
                getOnCriteoAdListener().onAdRequest(Criteo.ADType.BANNER);
            }
            // With no LMT value, the LMT lookup runs first and its success callback starts the
            // banner fetch, so both branches end in fetchBannerAd.
            if (lmtVal == null || lmtVal.trim().isEmpty()) {
                new FindDeviceLMT(mContext, this).fetchLMT();
            } else {
                new DfpHtmlAdController(getContext(), this, mZoneId, mOnCriteoAdListener,"DFP_BANNER").fetchBannerAd();
            }
        } else if (mTestMode) {
            if (getOnCriteoAdListener() != null) {
                getOnCriteoAdListener().onAdRequest(Criteo.ADType.BANNER);
            }
            if (getOnCriteoAdListener() != null) {
                getOnCriteoAdListener().onAdFetched(Criteo.ADType.BANNER);
            }
        }
    }

    @Override
    public void onDfpFetchHtmlAdSuccess(Object banner) {
        Tracer.debug(TAG, "onFetchHtmlAdSuccess: ");
        // The controller hands the banner over as Object, and the cast expects a String.
        response = (String)banner;
        if (getOnCriteoAdListener() != null) {
            getOnCriteoAdListener().onAdFetched(Criteo.ADType.BANNER);
        }
    }

    @Override
    public void onDfpFetchHtmlAdFailed(int errorCode,String error,String msg) {
        Tracer.debug(TAG, "onFetchHtmlAdFailed: ");
        if (getOnCriteoAdListener() != null) {
            getOnCriteoAdListener().onAdRequestFailed(Criteo.ADType.BANNER);
        }
    }

    @Override
    public void onFindDeviceLMTSuccess(String data) {
        // The LMT result itself is not used here; it only unblocks the banner fetch.
        new DfpHtmlAdController(getContext(), this, mZoneId, mOnCriteoAdListener,"DFP_BANNER").fetchBannerAd();
    }

    @Override
    public void onFindDeviceLMTFailed() {
    }

    public void fetchAd(CriteoDfpAdRequest adRequest) {
        // Starts the Criteo request; the ad shown below comes from the cache lookup, not from the
        // response field.
        requestAd();
        if(listener == null){
            return;
        }
        // A missing size or ad unit is reported as BAD_REQUEST.
        if(adSize == null || adUnit == null){
            listener.onAdFetchFailed(CriteoDfpErrorCode.BAD_REQUEST);
        }
        if(listener != null){
            mGetCacheHtml = CriteoCacheHelper.retrieveDfpBanner(mContext,"dfp_banner",Criteo.ADType.BANNER,this.mZoneId);
            // A null or empty cache entry is reported as NETWORK_ERROR.
            if (!TextUtils.isEmpty(mGetCacheHtml)) {
                // JavaScript is required because the cached content is embedded inside a script
                // tag.
                getSettings().setJavaScriptEnabled(true);
                setWebViewClient(new WebViewClient());
                loadDataWithBaseURL(null,  "<html><body style='text-align:center; horizontal-align:center;'><script>" + mGetCacheHtml + "</script></body></html>", "text/html", "utf-8", null);
                // Replaces the plain client set above. URLs beginning with the stored
                // display-creative URL stay in the WebView, and every other URL is opened through
                // an Intent.
                setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Handle link in the WebView
                        mUrl = PreferenceDataUtils.getDisplayAdCreative(mContext);
                        if (url != null && url.startsWith(mUrl)) {
                            return false;
                        }

                        // Let Android Start an Intent to handle the link outside the WebView
                        Context context = view.getContext();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The browsable category, together with the cleared component and
                        // selector, limits the Intent to activities that accept browsable links.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Tracer.error(TAG, "shouldOverrideUrlLoading: no activity for " + url);
                        }
                        return true;
                    }
                });
                // Success is reported once the load is issued, not when the page finishes
                // rendering.
                listener.onAdFetchSucceeded();
            }else{
                listener.onAdFetchFailed(CriteoDfpErrorCode.NETWORK_ERROR);
            }
        }
    }
}
