package com.cyratra.androidinternal;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyratra.android.plus.R;
import com.cyratra.androidinternal.api.TaboolaOnClickListener;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.configuration.ConfigManager;
import com.cyratra.androidinternal.global_components.configuration.PropertyResolver;
import com.cyratra.androidinternal.js.OnRenderListener;
import com.cyratra.androidinternal.js.OnResizeListener;
import com.cyratra.androidinternal.js.TaboolaJs;
import com.cyratra.androidinternal.listeners.MediationEventListener;
import com.cyratra.androidinternal.listeners.TaboolaDetectAdEventsListener;
import com.cyratra.androidinternal.listeners.TaboolaEventListener;
import com.cyratra.androidinternal.listeners.TaboolaUpdateContentListener;
import com.cyratra.androidinternal.listeners.TaboolaUserActionListener;
import com.cyratra.androidinternal.utils.AssetUtil;
import com.cyratra.androidinternal.utils.CcpaUtil;
import com.cyratra.androidinternal.utils.ExtraProperty;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.MonitorUtils;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;
import com.cyratra.androidinternal.utils.StringUtil;
import com.cyratra.androidinternal.utils.TaboolaSerializable;
import com.cyratra.androidinternal.utils.VisibilityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * A WebView that loads and displays a Taboola widget.
 */
public class TaboolaWidget extends TaboolaWebView implements TaboolaInterfaceComponent {

    //region members
    private static final String TAG = TaboolaWidget.class.getSimpleName();
    /**
     * Asset read by AssetUtil for the offline path; the template is filled with String.format, so
     * its placeholders must match the eleven arguments passed in loadWebView in count and order.
     */
    private static final String HTML_TEMPLATE_FILE_NAME = "template.html";
    //endregion members

    //region variables
    public static final String ABOUT_BLANK_URL = "about:blank";
    /**
     * Marks an initial height as "not set". It is negative, so resizeWidget and fetchContent treat
     * it like WRAP_CONTENT or MATCH_PARENT.
     */
    public static final int INVALID_HEIGHT = -3;
    /**
     * Placeholder height, in pixels, given to a widget that has no fixed height, so it takes
     * little space until JS reports the content height.
     */
    public static final int DUMMY_HEIGHT = 2;
    /**
     * Matches no real configuration orientation, so the next calculateWidgetMaxHeight call always
     * recomputes.
     */
    public static final int ORIENTATION_UNDEFINED = 0;
    //general widget visual fields
    /**
     * Maximum widget size the GPU can render; 0 until resolved
     */
    private static int sMaxWidgetSizeGpu = 0;
    //endregion variables

    /**
     * Keeps the widget's dependencies (listeners, JS registration) when it is detached from the window
     */
    private boolean mShouldKeepDependencies = false;
    /**
     * Created once per widget in initWidgetSettings. It is bound on attach and unbound on detach.
     */
    private CCTabHandler mCCTabHandler = null;
    /**
     * Height limit derived from the display. It is 0 until updateMaxGPUSize or
     * calculateWidgetMaxHeight sets it.
     */
    private int mScreenMaxHeight;
    /**
     * Effective cap on the widget height: the smaller of the GPU limit and twice the display
     * height, or 500 if resolving failed.
     */
    private int mWidgetMaxHeight;
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    private OnScrollChangedListenerImpl mScrollChangedListenerImpl;
    /**
     * Created lazily on first use, on the thread that calls startInvalidationOnScrollEvents.
     */
    private Handler mInvalidationHandler;
    /**
     * Pending retry posted by scheduleResizeWidget. Only the latest one is kept, because each new
     * schedule removes the previous one.
     */
    private Runnable mRedoResizeForGpu;
    /**
     * Last configuration orientation used to compute mScreenMaxHeight. It is compared on each
     * measure so the recompute happens only on rotation.
     */
    private int mOrientation;
    //boolean field for preventing invalidation every rapid scroll events
    private boolean shouldIgnoreScrollEvents = false;

    //region dependencies
    private TaboolaEventListener mEventListener;
    /**
     * Receives exactly one of onTaboolaDidReceiveAd or onTaboolaDidFailAd per load, guarded by
     * mHasDispatchedLoadEvent.
     */
    private TaboolaDetectAdEventsListener mTaboolaDetectAdEventsListener;
    private MediationEventListener mMediationEventListener;
    private ConfigManager mConfigManager;
    private AdvertisingIdInfo mAdvertisingIdInfo;
    //endregion dependencies

    //region widget data
    /**
     * @see #getPlacement()
     */
    private String mPlacement;
    private String mPublisher;
    private String mMode;
    private String mWidgetStyle;
    private String mPageType;
    private String mPageId;
    private String mPageUrl;
    private String mFramework;
    private String mViewID;
    private String mTargetType;
    /**
     * @see #setMediatedVia(String)
     */
    private String mMediatedVia;
    //endregion widget data

    //region flags
    /**
     * Passed to JS as "allowNonOrganicClickOverride"
     */
    private boolean mShouldAllowNonOrganicClickOverride = false;

    /**
     * Keeps the widget's view ID between fetches
     */
    private boolean mShouldKeepViewId = true;
    /**
     * Forcing onMeasure() to cap the measured height.
     */
    private boolean mShouldForceHeight;
    /**
     * Not read by the code shown here.
     */
    private boolean mForceHeightMode;

    //widget load flags
    private boolean mHasDispatchedLoadEvent = false;
    /**
     * Starts false and nothing here sets it to true, so the cache-size refetch in resizeWidget is
     * guarded off.
     */
    private boolean shouldCheckCacheSize = false;

    /**
     * @see #setProgressBarColor(int)
     */
    private String mProgressBarColor;
    /**
     * -1 means "not set", so no pduration parameter is added to the online template URL.
     */
    private float mProgressBarDuration = -1.0F;
    //OnAttachListener weak-wrapper used for auto-clearing widget dependencies
    private OnAttachStateChangeListenerImpl mOnAttachStateChangeListener;
    /**
     * When true, resizeWidget follows every height reported by JS. When false, it resizes only
     * when the initial height is unset or too large.
     */
    private boolean mIsAutoResizeHeight;
    private boolean mIsScrollEnabled;
    private boolean mIsItemClickEnabled = true;
    /**
     * Read in initWidgetSettings before any placement config is known, so file access starts
     * disabled until config or setExtraProperties turns it on.
     */
    private boolean mShouldAllowFileAccessInWebview = false;
    /**
     * Hides the widget's scroll bars
     */
    private boolean mShouldHideScrollBars;
    /**
     * Disables location collection
     */
    private boolean mDisableLocationCollection;
    //endregion flags

    /**
     * CCPA opt-out value, passed to JS as "cdns"
     */
    private String mCcpaOptout;
    /**
     * Sent to JS on every fetch, even when it was never set explicitly.
     */
    private boolean mShouldAutoCollapseOnError = true;
    private boolean mShouldMobileLoaderSendDetailedErrorCodes = false;
    /**
     * Actions queued by setAction, sent as a JSON array under "initActions" on the next fetch. The
     * list is never cleared here.
     */
    private List<Map> mPassedActionList;
    private String mUserId;
    /**
     * Snapshot sent to the SDK monitor. setExtraProperties also writes raw keys into it.
     */
    private HashMap<String, String> mFetchContentParams;
    private boolean mCheckHiddenWidget = true;


    /**
     * Layout height at the first fetch; negative if no height was set.
     */
    private Integer mInitialHeight;

    /**
     * Holds all the extra properties that are passed to the JS.
     */
    private HashMap<String, String> mWebViewExtraProperties;

    /**
     * Used to construct Widget directly from java (not XML)
     *
     * @param context @see {@link android.view.View}
     */
    public TaboolaWidget(Context context) {
        // The settings must run after super so that getSettings and the WebView are available.
        super(context);
        initWidgetSettings();
    }

    //region public API methods

    /**
     * Used to construct Widget from XML.
     *
     * @param context @see {@link android.view.View}
     * @param attrs   @see {@link android.view.View}
     */
    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgetSettings();
        // XML attributes are parsed after initWidgetSettings, because setDefValues would otherwise
        // overwrite them.
        parseXmlAttributes(context, attrs);
        Logger.d(TAG, "initialized basic components");
    }

    /**
     * Used to construct Widget from XML when a default style must be applied
     *
     * @param context      @see {@link android.view.View}
     * @param attrs        @see {@link android.view.View}
     * @param defStyleAttr @see {@link android.view.View}
     */
    public TaboolaWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgetSettings();
        parseXmlAttributes(context, attrs);
        Logger.d(TAG, "initialized basic components");
    }

    private void initWidgetSettings() {
        mFetchContentParams = new HashMap<>();
        mCCTabHandler = new CCTabHandler(getContext());
        mWebViewExtraProperties = new HashMap<>();
        // Config and advertising info come from the global Taboola instance, which must already
        // exist when the view is constructed.
        mConfigManager = Taboola.getTaboolaImpl().loadAndGetConfigManager();
        mAdvertisingIdInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();

        TaboolaJs.getInstance().setLogLevel(Logger.getLogLevel());
        // Done before setDefValues. It may start an asynchronous GPU query that fills
        // sMaxWidgetSizeGpu later.
        updateMaxGPUSize();

        setDefValues();
        setSaveEnabled(true);
        setWillNotDraw(false);
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        setWebViewClient(getWebViewClient());
        setWebChromeClient(getWebChromeClient());
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Uses the field's initial false, because placement config has not been applied yet.
        getSettings().setAllowFileAccess(mShouldAllowFileAccessInWebview);
        setLayerType(View.LAYER_TYPE_NONE, null);
        // Remote WebView debugging is enabled only when the log level is DEBUG or more verbose.
        if (Logger.getLogLevel() <= Log.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        Logger.d(TAG, "initWebView :: initialized WebView");

        // Must come last: registration with TaboolaJs needs the clients and settings above already
        // in place.
        initTaboolaJS();
    }

    private void initTaboolaJS() {
        Context context = getContext();
        // The application context is passed so that the singleton does not hold on to an Activity.
        TaboolaJs.getInstance().init(context.getApplicationContext(), true);
        CookieManager.getInstance().setAcceptCookie(true);
        updateScrollBehaviour();
        TaboolaJs.getInstance().registerWebView(this, new OnRenderListener() {
            @Override
            public void onRenderSuccessful(WebView webview, String placementName, int numItemsRendered) {
                Logger.d(TAG, "onRenderSuccessful: " + placementName);
                dispatchLoadSuccessful();
            }

            @Override
            public void onRenderFailed(WebView webview, String placementName, String errorMessage) {
                Logger.e(TAG, "onRenderFailed: " + placementName + " " + errorMessage);
                dispatchLoadFailed(errorMessage);
            }
        });

        TaboolaJs.getInstance().setOnResizeListener(this, new OnResizeListener() {
            @Override
            public void onResize(WebView webView, String placementName, int heightPixels) {
                // JS reports heights in CSS pixels, and they are converted to device pixels before
                // layout.
                heightPixels = VisibilityUtil.convertCssPixelToPixel(heightPixels);
                resizeWidget(heightPixels);
            }

            @Override
            public void onOrientationChange(WebView webView, int heightPixels) {
                heightPixels = VisibilityUtil.convertCssPixelToPixel(heightPixels);
                // Goes through the outer method explicitly, because the listener declares a method
                // with the same name but a different signature.
                TaboolaWidget.this.onOrientationChange(heightPixels);
            }
        });
    }

    /**
     * Forces a recompute of the max height for the new orientation, resizes, and then on the next
     * frame scrolls both the widget content and any known scroll parent back to the top.
     */
    protected void onOrientationChange(final int heightPixels) {
        Log.d(TAG, "onOrientationChange() called with: heightPx = [" + heightPixels + "]");
        // Resetting to undefined guarantees that calculateWidgetMaxHeight recomputes even if the
        // orientation value did not change.
        mOrientation = ORIENTATION_UNDEFINED;
        calculateWidgetMaxHeight();
        resizeWidget(heightPixels);
        // Posted so that the invalidate and scroll run after the new layout params are applied.
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
                // Scroll the view back to the top.
                TaboolaJs.getInstance().scrollToTop(TaboolaWidget.this);
                if (mScrollviewParent != null) {
                    // scroll the parent as well if we know the parent.
                    mScrollviewParent.scrollTo(0, 0);
                }
            }
        });
    }
    //endregion public methods

    //region override methods

    @Override
    protected void clearDependencies() {
        // Tears down everything that ties this widget to TaboolaJs and to listeners. Afterwards
        // the widget no longer reports clicks, renders or resizes until it is registered again.
        super.clearDependencies();
        // Dependencies are cleared only once per attach cycle. After this, a later detach clears
        // them again unless attach re-arms the flag.
        mShouldKeepDependencies = false;
        if (mOnAttachStateChangeListener != null) {
            mOnAttachStateChangeListener.clear();
            mOnAttachStateChangeListener = null;
        }

        if (mScrollChangedListenerImpl != null) {
            // The scroll listener is unregistered before the wrapper is dropped, so it cannot
            // outlive the widget.
            mScrollChangedListenerImpl.removeListener(mOnScrollChangedListener);
        }
        clearScrollChangeListener();

        TaboolaJs.getInstance().unregisterWebView(this);
        TaboolaJs.getInstance().setOnClickListener(this, null);
        TaboolaJs.getInstance().setTaboolaUserActionListener(null);

        mEventListener = null;
        mTaboolaDetectAdEventsListener = null;
        mMediationEventListener = null;

        // A null listener asks TaboolaJs to update content without a callback.
        updateContent(null);
    }

    /**
     * The method will implementation will parse the standard Taboola attributes. This is done so the user could set the Taboola attributes
     * directly in the xml without having to perform it manually during initialization of the TaboolaWidget
     * (calling setPublisher(), setMode(), setPlacement(),setPageType(), setTargetType() and setPageUrl())
     *
     * @param context - the context.
     * @param attrs   - the attribute set from the layout xml file
     */
    private void parseXmlAttributes(Context context, AttributeSet attrs) {
        // Must be recycled at the end. Default values fall back to the current fields, so missing
        // attributes keep the defaults set in initWidgetSettings.
        final TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.TaboolaWidget, 0, 0);

        //initializing fields via XML
        setAutoResizeHeight(values.getBoolean(R.styleable.TaboolaWidget_autoResizeHeight, mIsAutoResizeHeight));
        setScrollEnabled(values.getBoolean(R.styleable.TaboolaWidget_scrollEnabled, mIsScrollEnabled));
        //progress bar fields
        setProgressBarEnabled(values.getBoolean(R.styleable.TaboolaWidget_progressBarEnabled, mProgressBarEnabled));
        // White is the default when the attribute is missing, and setProgressBarColor ignores
        // white, so an unset color leaves mProgressBarColor null.
        setProgressBarColor(values.getColor(R.styleable.TaboolaWidget_progressBarColor, Color.WHITE));
        setProgressBarDuration(values.getFloat(R.styleable.TaboolaWidget_progressBarDuration, mProgressBarDuration));
        setItemClickEnabled(values.getBoolean(R.styleable.TaboolaWidget_itemClickEnabled, mIsItemClickEnabled));

        // Snake_case names of the same attributes. They are read second, so they win when both
        // spellings are present.
        setAutoResizeHeight(values.getBoolean(R.styleable.TaboolaWidget_auto_resize_height, mIsAutoResizeHeight));
        setScrollEnabled(values.getBoolean(R.styleable.TaboolaWidget_scroll_enabled, mIsScrollEnabled));
        setItemClickEnabled(values.getBoolean(R.styleable.TaboolaWidget_item_click_enabled, mIsItemClickEnabled));

        String publisher = values.getString(R.styleable.TaboolaWidget_tb_publisher);
        String mode = values.getString(R.styleable.TaboolaWidget_tb_mode);
        String placement = values.getString(R.styleable.TaboolaWidget_tb_placement);
        String pageType = values.getString(R.styleable.TaboolaWidget_tb_page_type);
        String targetType = values.getString(R.styleable.TaboolaWidget_tb_target_type);
        String pageURL = values.getString(R.styleable.TaboolaWidget_tb_url);

        // Null checks let XML omit any attribute. The setters themselves also ignore empty values.
        if (publisher != null) {
            setPublisher(publisher);
        }

        if (mode != null) {
            setMode(mode);
        }

        if (placement != null) {
            setPlacement(placement);
        }

        if (pageType != null) {
            setPageType(pageType);
        }

        if (targetType != null) {
            setTargetType(targetType);
        }

        if (pageURL != null) {
            setPageUrl(pageURL);
        }

        values.recycle();
    }

    /**
     * Clears the widget's dependencies (unless they should be kept) and unbinds the custom tabs service
     * ({@link CCTabHandler#unbindCustomTabsService}).
     */
    @Override
    protected void onDetachedFromWindow() {
        // When a scroll parent is known, dependencies are kept here and cleared instead by that
        // parent's detach listener.
        if (!mShouldKeepDependencies) {
            clearDependencies();
        }
        Logger.d(TAG, "onDetachedFromWindow");
        // Unbinding happens on every detach, and onAttachedToWindow binds again.
        mCCTabHandler.unbindCustomTabsService();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.d(TAG, "onAttachedToWindow");
        // Asks JS to report the height again, because layout may have changed while the widget was
        // detached.
        notifyUpdateHeight();
        mCCTabHandler.bindCustomTabsService();

        // The listener is registered only once per scroll parent. Its presence makes this widget's
        // own detach skip clearing dependencies.
        if (mScrollviewParent != null && mOnAttachStateChangeListener == null) {
            mOnAttachStateChangeListener = new OnAttachStateChangeListenerImpl(this);
            mScrollviewParent.addOnAttachStateChangeListener(mOnAttachStateChangeListener);
            mShouldKeepDependencies = true;
        }

        // Orientation may have changed while detached, so the height cap is refreshed.
        calculateWidgetMaxHeight();
    }

    public void notifyUpdateHeight() {
        TaboolaJs.getInstance().notifyUpdateHeight(this);
    }

    /**
     * delete WebView resources when widget destroyed
     */
    public void onDestroy() {
        clearDependencies();
    }

    /**
     * When the window becomes visible again after a Chrome custom tab was launched, notifies the mediation listener
     * that the ad was closed.
     *
     * @param visibility - the new visibility of the widget.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Fires onAdClosed only once per launched tab, because the flag is reset right after.
        if (mCCTabHandler.isChromeTabLaunched() && visibility == VISIBLE) {
            if (mMediationEventListener != null) {
                mMediationEventListener.onAdClosed();
            }
            mCCTabHandler.setChromeTabLaunched(false);
        }
    }
    //endregion override methods

    //region public API

    /**
     * Loads the widget's content.<br/>
     * The method is exposed as public so that the client could retry when an error occurs.
     */
    public TaboolaWidget fetchContent() {
        // The kill switch short-circuits the fetch and reports a failure with error code
        // INTERNAL_1 instead of loading.
        if (Taboola.getTaboolaImpl().isKillSwitchEnabled(getPlacement())) {
            String errorCode = "INTERNAL_1";
            dispatchLoadFailed(errorCode);
            Logger.e(TAG, "fetchContent | " + errorCode);
            return this;
        }
        // The initial height is captured only on the first fetch. Later fetches keep the first
        // value even if layout params change.
        if (mInitialHeight == null) {
            boolean hasVerbatimParams;
            ViewGroup.LayoutParams oldLayoutParams = getLayoutParams();
            hasVerbatimParams = oldLayoutParams != null;
            // With no layout params, INVALID_HEIGHT (-3) is stored, so the widget is treated as
            // having no fixed height.
            mInitialHeight = hasVerbatimParams ? oldLayoutParams.height : INVALID_HEIGHT;
            // if no height is set, use a dummy height
            if (mInitialHeight < 0) {
                ViewGroup.LayoutParams lp;
                if (hasVerbatimParams) {
                    lp = oldLayoutParams;
                    lp.height = DUMMY_HEIGHT;
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DUMMY_HEIGHT);
                }
                setLayoutParams(lp);
            }
        }

        // In monitor mode, the monitor's size overrides the layout params, including any dummy
        // height set above.
        if (TaboolaJs.getInstance().isSdkMonitorEnabled()) { //allows SDK monitor to present actual widget size
            Point monitorSizePixels = TaboolaJs.getInstance().getWidgetMonitorSize();
            if (monitorSizePixels != null) {
                int heightPx = monitorSizePixels.y;
                int widthPx = monitorSizePixels.x;

                //set layout params
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    lp.height = heightPx;
                    lp.width = widthPx;
                } else {
                    lp = new ViewGroup.LayoutParams(widthPx, heightPx);
                }

                setLayoutParams(lp);
            }
        }

        // A view ID is generated when the caller asked not to keep it or when none exists.
        // setViewId(null) uses the current time in milliseconds.
        if (!mShouldKeepViewId || mViewID == null) {
            setViewId(null);
        }

        Logger.d(TAG, "publisher[" + mPublisher + "] mode[" + mMode + "] placement[" + mPlacement + "] pageType[" + mPageType + "] pageUrl[" + mPageUrl + "] viewID[" + mViewID + "]");

        // Extra properties must be sent before loading or reloading so the page sees them on
        // startup.
        initJsExtraProperties();
        notifyFetchContent();
        String currentUrl = getUrl();

        // about:blank comes from clearWebView, so it is treated as "no page loaded" and forces a
        // full load instead of a reload.
        if (TextUtils.equals(ABOUT_BLANK_URL, currentUrl)) {
            currentUrl = null;
        }
        // A reload is done only for an online page that is already loaded while the view ID is
        // kept. Otherwise the template is loaded again from scratch.
        if (mIsOnline && !TextUtils.isEmpty(currentUrl) && mShouldKeepViewId) {
            // Cleared before each load so this load can dispatch exactly one success or failure.
            mHasDispatchedLoadEvent = false;
            reload();
        } else {
            // Without publisher, mode, placement, page URL and page type, the failure is
            // dispatched and nothing is loaded.
            if (!hasMinimalAttributes()) {
                String errorMsg = "Required parameters are not set";
                Logger.e(TAG, errorMsg);
                dispatchLoadFailed(errorMsg);
            } else {
                clearWebView();
                mHasDispatchedLoadEvent = false;
                loadWebView();
            }
        }
        return this;
    }

    /**
     * Sets all the javascript extra properties to the webpage so it can interact with the SDK.
     */
    private void initJsExtraProperties() {
        // Written again on every fetch, so these keys override any values with the same names from
        // setExtraProperties.
        mWebViewExtraProperties.put("isUsedInTaboolaWidget", "true");
        // May be null when setMediatedVia was never called.
        mWebViewExtraProperties.put("mediatedVia", mMediatedVia);
        mWebViewExtraProperties.put("allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride ? "true" : "false");
        if (!TextUtils.isEmpty(mCcpaOptout)) {
            mWebViewExtraProperties.put("cdns", mCcpaOptout);
        }
        if (mEnableHorizontalScroll) {
            mWebViewExtraProperties.put("enableHorizontalScroll", "true");
        }

        // A broad catch keeps a failure to serialize the action list from stopping the fetch; the
        // actions are then simply not sent.
        try {
            JSONArray json;
            if (mPassedActionList != null) {
                json = new JSONArray(mPassedActionList);
                mWebViewExtraProperties.put("initActions", json.toString());
            }
        } catch (Exception e) {
            Logger.e(TAG, "unable to pass actions", e);
        }

        final String disableLocationCollectionField = PropertyResolver.resolve(ExtraProperty.DISABLE_LOCATION_COLLECTION);
        // A value already set through setExtraProperties wins over the field's value.
        if (!mWebViewExtraProperties.containsKey(disableLocationCollectionField)) {
            mWebViewExtraProperties.put(disableLocationCollectionField, String.valueOf(mDisableLocationCollection));
        }
        mWebViewExtraProperties.put(PropertyResolver.resolve(ExtraProperty.AUTO_COLLAPSE_ON_ERROR), String.valueOf(mShouldAutoCollapseOnError));
        mWebViewExtraProperties.put(PropertyResolver.resolve(ExtraProperty.DETAILED_ERROR_CODES), String.valueOf(mShouldMobileLoaderSendDetailedErrorCodes));
        mWebViewExtraProperties.put(PropertyResolver.resolve(ExtraProperty.VISIBLE_CHECK_HIDDEN_WIDGET), String.valueOf(mCheckHiddenWidget));

        // Sends the whole accumulated map. Keys from earlier calls remain in it across fetches.
        TaboolaJs.getInstance().setExtraProperties(this, mWebViewExtraProperties, getPlacement());
    }


    /**
     * Collected only while the SDK monitor is enabled, and sent as a single snapshot per fetch.
     */
    private void notifyFetchContent() {
        if (TaboolaJs.getInstance().isSdkMonitorEnabled()) {
            mFetchContentParams.put("publisher", mPublisher);
            mFetchContentParams.put("mode", mMode);
            mFetchContentParams.put("placement", mPlacement);
            mFetchContentParams.put("pageType", mPageType);
            mFetchContentParams.put("targetType", mTargetType);
            mFetchContentParams.put("pageId", mPageId);
            mFetchContentParams.put("pageUrl", mPageUrl);
            mFetchContentParams.put("viewID", mViewID);
            mFetchContentParams.put("framework", mFramework);
            mFetchContentParams.put("customTabsSupported", String.valueOf(mCCTabHandler.isCustomTabsSupported()));
            mFetchContentParams.put("progressBarColor", mProgressBarColor);
            mFetchContentParams.put("progressBarEnabled", String.valueOf(mProgressBarEnabled));
            // The parent is reported by class name only.
            if (mScrollviewParent != null) {
                mFetchContentParams.put("scrollviewParent", mScrollviewParent.getClass().getSimpleName());
            }
            mFetchContentParams.put("shouldInterceptScroll", String.valueOf(mShouldInterceptScroll));
            mFetchContentParams.put("enableHorizontalScroll", String.valueOf(mEnableHorizontalScroll));
            mFetchContentParams.put("isAutoResizeHeight", String.valueOf(mIsAutoResizeHeight));
            mFetchContentParams.put("maxScreenHeight", String.valueOf(mScreenMaxHeight));
            mFetchContentParams.put("maxWidgetSizeGpu", String.valueOf(sMaxWidgetSizeGpu));
            mFetchContentParams.put("isScrollEnabled", String.valueOf(mIsScrollEnabled));

            if (getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                String layoutParamsString = layoutParams.getClass().getCanonicalName() + "= { " +
                        "width=" + MonitorUtils.sizeToString(layoutParams.width) + ", " +
                        "height=" + MonitorUtils.sizeToString(layoutParams.height) + " }";
                mFetchContentParams.put("layoutParams", layoutParamsString);

            }
            // The key is added only when a user ID was set. Once added, it stays in the map for
            // later fetches.
            if (mUserId != null) {
                mFetchContentParams.put("unified_id", mUserId);
            }

            TaboolaJs.getInstance().sendFetchContentParamsToMonitor(this, mPlacement, mFetchContentParams);
        }
    }

    /**
     * Reloads the widget.<br/>
     * See {@link #fetchContent()} for more info.
     *
     * @return instance of this Widget
     */
    public TaboolaWidget refresh() {
        fetchContent();
        return this;
    }

    /**
     * Resets the current Widget. Use this method if you wish to change few mandatory fields (one by one) without reloading the page after each change.<br/>
     * This way you can change for example - PUBLISHER, MODE, PLACEMENT etc, and call fetchContent() last to reload the page.<br/>
     * Resets the mandatory fields to their default values and clears the page.<br/>
     *
     * @return instance of this Widget
     */
    public TaboolaWidget reset() {
        // setDefValues does not reset the listeners, the extra properties or mInitialHeight.
        setDefValues();
        clearWebView();
        return this;
    }
    //endregion public API

    //region private methods

    private void clearWebView() {
        // Loading about:blank also tells fetchContent that no page is loaded. clearHistory then
        // drops the previous page from back navigation.
        loadUrl(ABOUT_BLANK_URL);
        clearHistory();
    }

    /**
     * Online mode loads the remote template by URL. Offline mode fills the bundled template
     * locally and loads it with the CDN as base URL, so relative resources and the origin resolve
     * there.
     */
    private void loadWebView() {
        if (mIsOnline) {
            loadWebViewOnline();
        } else {
            String htmlTemplateFileContent = AssetUtil.getHtmlTemplateFileContent(getContext(), HTML_TEMPLATE_FILE_NAME);
            // mPublisher is passed twice, because the template has two publisher placeholders.
            String htmlToLoad = String.format(htmlTemplateFileContent, mPublisher, mWidgetStyle, mPageType, mPageId, mPageUrl, mMode, mPlacement, mFramework, mTargetType, mPublisher, mViewID);
            Logger.d(TAG, "loadWebView html:\n" + htmlToLoad);
            mHasDispatchedLoadEvent = false;
            loadDataWithBaseURL("https://cdn.cyratra.com/mobile-sdk/init/", htmlToLoad, "text/html", "utf-8", null);
        }
    }

    /**
     * Call when a recommendation is received. The publisher is allowed to avoid displaying the view if desired. <br/>
     */
    private void dispatchLoadSuccessful() {
        // First event wins: only one of success or failure is reported per load, until a new load
        // resets the flag.
        if (!mHasDispatchedLoadEvent) {
            mHasDispatchedLoadEvent = true;
            if (mTaboolaDetectAdEventsListener!=null) mTaboolaDetectAdEventsListener.onTaboolaDidReceiveAd(this);
            if (mMediationEventListener!=null)mMediationEventListener.onAdLoaded();
            postGlobalNotification("TABOOLA_DID_RECEIVE_AD", this, null);
        }
    }

    /**
     * Call when the widget fails to fetch or display a recommendation. The publisher is allowed to avoid displaying the view if desired<br/>
     * @param errString the reported error.
     */
    private void dispatchLoadFailed(String errString) {
        // Shares its guard with dispatchLoadSuccessful, so a failure after a success, or a second
        // failure, is dropped.
        if (!mHasDispatchedLoadEvent) {
            mHasDispatchedLoadEvent = true;
            if (mTaboolaDetectAdEventsListener!=null) mTaboolaDetectAdEventsListener.onTaboolaDidFailAd(errString);
            if (mMediationEventListener!=null) mMediationEventListener.onAdFailedToLoad(errString);
            postGlobalNotification("TABOOLA_DID_FAIL_AD", this, errString);
        }
    }

    /**
     * Broadcasts locally within the app. The widget travels wrapped in TaboolaSerializable, and
     * only the resize and failure notifications carry a value.
     */
    private void postGlobalNotification(String notificationName, TaboolaWidget taboolaWidget, Object value) {
        Intent i = new Intent("com.cyratra.android.GLOBAL_NOTIFICATIONS_KEY");
        i.putExtra("GLOBAL_NOTIFICATIONS_MESSAGES_KEY", notificationName);
        TaboolaSerializable ts = new TaboolaSerializable();
        ts.setTaboolaWidget(taboolaWidget);
        i.putExtra("GLOBAL_NOTIFICATIONS_WIDGET_KEY", ts);

        switch (notificationName) {
            case "TABOOLA_VIEW_RESIZED":
                // The value must be an Integer here, or the unboxing cast throws.
                i.putExtra("GLOBAL_NOTIFICATIONS_VALUE_KEY", (int) value);
                break;
            case "TABOOLA_DID_FAIL_AD":
                i.putExtra("GLOBAL_NOTIFICATIONS_VALUE_KEY", (String) value);
                break;
        }
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
        Logger.d(TAG, "post global notification " + notificationName);
    }

    /**
     * Resizes the widget to the given height, capped by the maximum allowed height
     *
     * @param heightPx resize height (pixels)
     */
    private void resizeWidget(int heightPx) {
        // The height is capped by what the GPU can render, and the widget scrolls internally when
        // the content exceeds the cap.
        Logger.d(TAG, "resizeWidget(" + heightPx + ")");
        // Until the GPU limit is known, the cap is meaningless, so the same height is retried
        // every 500 ms.
        if (sMaxWidgetSizeGpu == 0) {
            Logger.d(TAG, "resizeWidget: postponing resizing until max widget size is resolved");
            scheduleResizeWidget(heightPx);
            return;
        }
        // A pending retry is dropped, because this call supersedes it.
        removeCallbacks(mRedoResizeForGpu);

        //setting the height allowed and enabling scrolling if necessary
        boolean shouldResizeHeight = false;
        Integer allowedHeight = null; //will be assigned soon...

        //widget without an initial height is always resized
        ViewGroup.LayoutParams lp = getLayoutParams();
        // When no initial height was set, the widget is always resized, and the cap becomes
        // mWidgetMaxHeight because the stored height is negative.
        if (mInitialHeight < 0) {
            allowedHeight = mInitialHeight;
            shouldResizeHeight = true;
        } else {
            // With a fixed initial height, the current layout height is the upper bound.
            allowedHeight = (lp != null) ? lp.height : null;
        }


        //making sure not beyond what GPU can render
        if (allowedHeight != null && allowedHeight > 0) {
            allowedHeight = Math.min(allowedHeight, mWidgetMaxHeight);
        } else {
            allowedHeight = mWidgetMaxHeight;
        }

        // Content taller than allowed is clipped to the allowed height, and internal scrolling is
        // turned on so the rest stays reachable.
        if (heightPx > allowedHeight) {
            setScrollEnabled(true);
            heightPx = allowedHeight;
            shouldResizeHeight = true;
        }

        //resize (if allowed to...)
        if (shouldResizeHeight || isAutoResizeHeight()) {
            // Skips setLayoutParams and the notifications when nothing changed, which avoids a
            // relayout loop.
            boolean hasSameHeightAsBefore = heightPx == (lp != null ? lp.height : 0);
            if (hasSameHeightAsBefore) {
                Log.d(TAG, String.format("resizeWidget() for placement \"%s\" is same height as before: %d", StringUtil.getSafeString(getPlacement()), heightPx));
                return;
            }
            Logger.d(TAG, "resized widget height to " + heightPx + " px, was before " + (lp != null ? lp.height : "no param"));
            if (lp != null) {
                lp.height = heightPx;
            } else {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            }
            setLayoutParams(lp);
            postGlobalNotification("TABOOLA_VIEW_RESIZED", this, heightPx);
            if (getTaboolaEventListener() != null) {
                getTaboolaEventListener().taboolaViewResizeHandler(this, heightPx);
            }
        }

        // When drawing needs more than the drawing cache allows, the layer type is reset and the
        // content fetched again, only once.
        if (shouldCheckCacheSize && isCacheTooSmall(heightPx)) {
            setLayerType(View.LAYER_TYPE_NONE, null);
            shouldCheckCacheSize = false;
            fetchContent();
        }
    }

    /**
     * Each call replaces the previous pending retry, so only the latest height is applied.
     */
    private void scheduleResizeWidget(final int heightPx) {
        removeCallbacks(mRedoResizeForGpu);
        mRedoResizeForGpu = new Runnable() {
            @Override
            public void run() {
                resizeWidget(heightPx);
            }
        };
        postDelayed(mRedoResizeForGpu, 500);
    }

    /**
     * Check if the memory needed to draw the widget at the given height is bigger than the maximum drawing cache size.
     *
     * @param heightPx height of the widget.
     * @return true if cache is too small.
     */
    private boolean isCacheTooSmall(int heightPx) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics display = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(display);
            // Estimated as 4 bytes per pixel (ARGB). For example, 1080 × 3000 × 4 = 12,960,000
            // bytes. The product is computed in int before being widened to long.
            long estimatedNeededCacheSize = display.widthPixels * heightPx * 4;
            if (estimatedNeededCacheSize > ViewConfiguration.get(getContext()).getScaledMaximumDrawingCacheSize()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the SDK should handle the click itself. The listener can veto it only when
     * item clicks are enabled and a listener is set.
     */
    private boolean onItemClick(String url, boolean organic) {
        Logger.d(TAG, "onItemClick() inner called with: clickUrl = [" + url + "], isOrganic = [" + organic + "]");

        if (mMediationEventListener != null) {
            mMediationEventListener.onAdClicked();
        }
        postGlobalNotification("TABOOLA_ITEM_DID_CLICK", this, null);
        boolean shouldDefaultHandle = true;
        if (isItemClickEnabled() && getTaboolaEventListener() != null) {
            Logger.d(TAG, "onItemClick() passed to listener with: clickUrl = [" + url + "], isOrganic = [" + organic + "]");
            shouldDefaultHandle = getTaboolaEventListener().taboolaViewItemClickHandler(url, organic);
        }

        return shouldDefaultHandle;
    }

    @Override
    public WebViewClient getWebViewClient() {
        WebViewClient wc = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dispatchLoadFailed(description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Forwards the API 23+ callback to the older signature, so both paths dispatch a
                // load failure.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        };
        Logger.d(TAG, "getWebViewClient :: initialized");

        return wc;
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            private final String TAG = "WebChromeClient";

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger.d(TAG, "onJsAlert :: " + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Logger.d(TAG, cm.message() + ", source: " + cm.sourceId() + " From line " + cm.lineNumber());
                // Returning true consumes the message, so it is logged only through Logger.
                return true;
            }
        };
    }

    //endregion private methods

    //region getters + setters

    /**
     * Returns widget's style
     *
     * @return widget style
     */
    public String getOptionalWidgetStyle() {
        return mWidgetStyle;
    }

    /**
     * set Optional Widget Style.

     * @param optionalWidgetStyle css style for the widget
     * @return this
     */
    public TaboolaWidget setOptionalWidgetStyle(String optionalWidgetStyle) {
        mWidgetStyle = optionalWidgetStyle;
        return this;
    }

    /**
     * Set the SDK through which the customer is mediating Taboola SDK.<br/>

     * @param mediationType the mediation type.
     * @return this
     */
    public TaboolaWidget setMediatedVia(String mediationType) {
        mMediatedVia = mediationType;
        return this;
    }

    /**
     * Checks whether the client is allowing scroll within the widget
     *
     * @return true if scrolling is enabled
     */
    public boolean isScrollEnabled() {
        return mIsScrollEnabled;
    }

    /**
     * Allow widget's scrolling
     *
     * @param isEnabled if true - the vertical scroll bar is enabled
     * @return this
     */
    public TaboolaWidget setScrollEnabled(boolean isEnabled) {
        mIsScrollEnabled = isEnabled;
        updateScrollBehaviour();
        return this;
    }

    /**
     * Checks whether the client is allowing automatic resizing of the widget's height.
     *
     * @return true if the widget's height follows its content
     */
    public boolean isAutoResizeHeight() {
        return mIsAutoResizeHeight;
    }

    /**
     * Specify whether the client is allowing automatic resizing of the widget's height.
     *
     * @param isEnabled
     * @return this
     */
    public TaboolaWidget setAutoResizeHeight(boolean isEnabled) {
        mIsAutoResizeHeight = isEnabled;
        return this;
    }

    public void setInterceptScroll(boolean enabled) {
        this.mShouldInterceptScroll = enabled;
        if (mShouldInterceptScroll) {
            setAutoResizeHeight(false);
            setScrollEnabled(true);
        }
    }

    // region xml and java shared attributes
    /**
     * Returns the publisher of the widget
     *
     * @return publisher ID
     */
    public String getPublisher() {
        return mPublisher;
    }

    /**
     * Set the publisher of the widget (given by Taboola)
     *
     * @param publisher Given by Taboola
     * @return this
     */
    public TaboolaWidget setPublisher(String publisher) {
        // Null or empty values are ignored, so an already-set publisher cannot be cleared here. A
        // new publisher triggers a remote config fetch.
        if (publisher != null && !publisher.isEmpty()) {
            mPublisher = publisher;
            mConfigManager.setConfigDataFromRemoteWithPublisher(mPublisher);
        }
        return this;
    }

    /**
     * Set the ID of the widget.<br/>
     *
     * @param ID
     * @return
     */
    //NOTE: if not set - will set automatically
    public TaboolaWidget setViewId(String ID) {
        // A null or empty ID generates a time-based one instead of clearing the field.
        if (!TextUtils.isEmpty(ID)) {
            mViewID = ID;
        } else {
            mViewID = Long.toString(System.currentTimeMillis());
        }

        return this;
    }

    /**
     * Sets the widget's tag.
     *
     * @param tag
     * @return this
     */
    public TaboolaWidget setTag(String tag) {
        TaboolaJs.getInstance().setTag(this, tag);
        return this;
    }

    /**
     * Returns the mode of the Widget.
     *
     * @return mode string
     */
    public String getMode() {
        return mMode;
    }

    /**
     * Sets the Widget's mode (given by Taboola)
     *
     * @param mode string
     * @return this
     */
    public TaboolaWidget setMode(String mode) {
        if (mode != null && !mode.isEmpty()) {
            mMode = mode;
        }
        return this;
    }

    /**
     * Returns the Widget's placementName
     *
     * @return placement
     */
    public String getPlacement() {
        return mPlacement;
    }

    /**
     * Sets the Widget's placementName
     *
     * @param placement
     * @return this
     */
    public TaboolaWidget setPlacement(String placement) {
        if (placement != null && !placement.isEmpty()) {
            mPlacement = placement;
            // Setting the placement reloads all per-placement config, which overrides flags set
            // earlier, including ones set by setExtraProperties.
            initializeFeatures(mPlacement);
        }
        return this;
    }

    /**
     * Returns type of the page which the widget is placed in
     *
     * @return pageType string
     */
    public String getPageType() {
        return mPageType;
    }

    /**
     * Sets type of the page which the widget is placed in (given by Taboola)
     *
     * @param pageType
     * @return this
     */
    public TaboolaWidget setPageType(String pageType) {
        if (pageType != null && !pageType.isEmpty()) {
            mPageType = pageType;
        }
        return this;
    }

    /**
     * Returns targetType
     *
     * @return targetType string
     */
    public String getTargetType() {
        return mTargetType;
    }

    /**
     * Sets target type (given by Taboola)
     *
     * @param targetType
     * @return this
     */
    public TaboolaWidget setTargetType(String targetType) {
        if (targetType != null && !targetType.isEmpty()) {
            mTargetType = targetType;
        }
        return this;
    }

    /**
     * Returns current page URL
     *
     * @return pageURL string
     */
    public String getPageUrl() {
        return mPageUrl;
    }

    /**
     * Sets current page URL
     *
     * @param url
     * @return this
     */
    public TaboolaWidget setPageUrl(String url) {
        if (url != null && !url.isEmpty()) {
            mPageUrl = url;
        }
        return this;
    }

    /**
     * Returns the page's ID
     *
     * @return pageID string
     */
    public String getPageId() {
        return mPageId;
    }

    /**
     * Sets current page's id
     *
     * @param pageId
     * @return this
     */
    //By default - pageId = 'auto'
    public TaboolaWidget setPageId(String pageId) {
        if (pageId != null && !pageId.isEmpty()) {
            mPageId = pageId;
        }
        return this;
    }
    // endregion xml and java shared attributes

    // region progress bar attributes
    /**
     * Sets whether the progress bar is enabled
     *
     * @param enabled
     * @return this
     */
    public TaboolaWidget setProgressBarEnabled(boolean enabled) {
        mProgressBarEnabled = enabled;
        return this;
    }

    /**
     * Sets the progress bar color. White is ignored.
     *
     * @param color
     * @return this
     */
    public TaboolaWidget setProgressBarColor(int color) {
        // White is treated as "unset" because it is also the XML default, so pure white can never
        // be chosen.
        if (color != Color.WHITE) {
            mProgressBarColor = StringUtil.colorToHexString(color);
        }
        return this;
    }

    /**
     * Sets the progress bar duration.
     *
     * @param duration - can be any value but negative values. Default value is -1 (not set)
     * @return this
     */
    public TaboolaWidget setProgressBarDuration(float duration) {
        // Negative values are rejected and the previous value is kept.
        if (duration >= 0) {
            mProgressBarDuration = duration;
        } else {
            Logger.w(TAG, "setProgressBarDuration | Duration cannot be negative. Using default duration: " + mProgressBarDuration);
        }
        return this;
    }

    /**
     * forcing showing the progress bar, if it is enabled.
     */
    public void showProgressBar() {
        if (mProgressBarEnabled) {
            TaboolaJs.getInstance().showProgressBar(this);
        } else {
            Logger.w(TAG, "progress bar is manually disabled");
        }
    }
    // endregion progress bar attributes

    /**
     * @return event listener (Taboola or other)
     */
    public TaboolaEventListener getTaboolaEventListener() {
        return mEventListener;
    }

    public TaboolaWidget setTaboolaEventListener(TaboolaEventListener tabEventListener) {
        mEventListener = tabEventListener;
        // The click bridge is re-registered on every set, even with a null listener, and the
        // default handling still applies.
        updateClickListener();
        return this;
    }

    /**
     * set users actions listener.
     *
     * @param listener
     * @return this
     */
    public TaboolaWidget setTaboolaUserActionListener(TaboolaUserActionListener listener) {
        TaboolaJs.getInstance().setTaboolaUserActionListener(listener);
        return this;
    }

    private void updateClickListener() {
        TaboolaJs.getInstance().setOnClickListener(this, new TaboolaOnClickListener() {
            @Override
            public boolean onItemClick(String placementName, String itemId, String url, boolean organic) {
                Logger.d(TAG, "onItemClick() called from TaboolaWidget with: placementName = [" + placementName + "], itemId = ["
                        + itemId + "], clickUrl = [" + url + "], isOrganic = [" + organic + "]");
                return TaboolaWidget.this.onItemClick(url, organic);
            }
        });
    }

    /**
     * @return this
     */
    public TaboolaWidget setTaboolaDetectAdEventsListener(TaboolaDetectAdEventsListener tabEventListener) {
        mTaboolaDetectAdEventsListener = tabEventListener;
        return this;
    }

    /**
     * @return this
     */
    public TaboolaWidget setMediationEventListener(MediationEventListener eventListener) {
        mMediationEventListener = eventListener;
        return this;
    }

    /**
     * Change log level (logcat only)
     *
     * @param logLevel
     */
    public void setLogLevel(int logLevel) {
        TaboolaJs.getInstance().setLogLevel(logLevel);
    }

    /**
     * Gets the text zoom value.
     *
     * @return The default is 100.
     */
    public int getTextZoom() {
        return getSettings().getTextZoom();
    }

    /**
     * Sets the text zoom value. <br/>
     *
     * @param textZoom
     */
    public TaboolaWidget setTextZoom(int textZoom) {
        getSettings().setTextZoom(textZoom);
        return this;
    }

    /**
     * Checks whether item clicks are passed to the event listener <br/>
     * @return boolean true if item clicks are passed to the event listener
     */
    @Deprecated
    public boolean isItemClickEnabled() {
        return mIsItemClickEnabled;
    }

    /**
     * Sets whether item clicks are passed to the event listener.
     *
     * @param enable
     */
    @Deprecated
    public void setItemClickEnabled(boolean enable) {
        mIsItemClickEnabled = enable;
    }


    /**
     * Sets the commands/properties that will be sent to js.<b/>
     * Recognized properties configure the widget; the others are passed on as they are.<b/>
     * It replaces the previous deprecated setOptionalModeCommands and the setOptionalPageCommands methods.<b/>
     *
     * @param keyValMap a map containing the correct key and value.
     * @return the current widget that sent the data for concatenation.
     */
    public TaboolaWidget setExtraProperties(HashMap<String, String> keyValMap) {
        // Null or empty maps are ignored. Recognized keys are resolved against per-placement
        // config, where a stored config value wins over the passed one, and the result is stored
        // back.
        if (keyValMap != null && !keyValMap.isEmpty()) {
            Iterator<String> keyItr = keyValMap.keySet().iterator();
            while (keyItr.hasNext()) {
                boolean shouldDeleteKey = false;
                String k = keyItr.next();
                String v = keyValMap.get(k);
                // recognized keys are removed from the map only when they have a value
                boolean hasValue = v != null;
                mFetchContentParams.put(k, v);

                // Not null-checked before the switch, so getExtraProperty must return a value such
                // as UNRECOGNIZABLE for unknown keys.
                ExtraProperty prop = ExtraProperty.getExtraProperty(k);
                switch (prop) {
                    case UNRECOGNIZABLE:
                        Logger.d(TAG, "setExtraProperties key = " + k + " will be sent to rbox");
                        break;

                    case ALLOW_NON_ORGANIC_OVERRIDE_PROP:
                        // The parsed value is only the default; a value already configured for the
                        // placement takes precedence.
                        mShouldAllowNonOrganicClickOverride = Boolean.parseBoolean(v);
                        mShouldAllowNonOrganicClickOverride = mConfigManager.getConfigValue(mPlacement, "allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride);
                        mConfigManager.set(mPlacement, k, mShouldAllowNonOrganicClickOverride);
                        shouldDeleteKey = hasValue;
                        break;

                    case USE_ONLINE_TEMPLATE:
                        mIsOnline = mConfigManager.getConfigValue(mPlacement, "useOnlineTemplate",Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mIsOnline);
                        shouldDeleteKey = hasValue;
                        break;

                    case KEEP_DEPENDENCIES_PROP:
                        mShouldKeepDependencies = mConfigManager.getConfigValue(mPlacement, "keepDependencies", Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mShouldKeepDependencies);
                        shouldDeleteKey = hasValue;
                        break;

                    case ENABLE_HORIZONTAL_SCROLL_PROP:
                        mEnableHorizontalScroll = mConfigManager.getConfigValue(mPlacement, "enableHorizontalScroll", Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mEnableHorizontalScroll);
                        shouldDeleteKey = hasValue;
                        break;

                    case FORCE_FIXED_HEIGHT:
                        mShouldForceHeight = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mShouldForceHeight);
                        mWebViewExtraProperties.put(k, String.valueOf(mShouldForceHeight));
                        shouldDeleteKey = hasValue;
                        break;

                    case HIDE_SCROLLING_BARS:
                        mShouldHideScrollBars = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mShouldHideScrollBars);
                        syncScrollBarsWithFlag();
                        shouldDeleteKey = hasValue;
                        break;

                    case ALLOW_FILE_ACCESS:
                        mShouldAllowFileAccessInWebview = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mShouldAllowFileAccessInWebview);
                        // Applied to the WebView immediately, not on the next fetch.
                        getSettings().setAllowFileAccess(mShouldAllowFileAccessInWebview);
                        shouldDeleteKey = hasValue;
                        break;

                    case CCPA_DNS:
                        // The value is validated first, so invalid input may produce a different
                        // or null value.
                        String ccpa = CcpaUtil.validateAndReturnCcpaValue(v);
                        mCcpaOptout = mConfigManager.getConfigValue(mPlacement, k, ccpa);
                        mConfigManager.set(mPlacement, k, mCcpaOptout);
                        shouldDeleteKey = hasValue;
                        break;

                    case DISABLE_LOCATION_COLLECTION:
                        mDisableLocationCollection = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mDisableLocationCollection);
                        mWebViewExtraProperties.put(k, String.valueOf(mDisableLocationCollection));
                        shouldDeleteKey = hasValue;
                        break;

                    case KEEP_VIEW_ID:
                        mShouldKeepViewId = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mShouldKeepViewId);
                        shouldDeleteKey = hasValue;
                        break;

                    case AUTO_COLLAPSE_ON_ERROR:
                        mShouldAutoCollapseOnError = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mShouldAutoCollapseOnError);
                        mWebViewExtraProperties.put(k, String.valueOf(mShouldAutoCollapseOnError));
                        shouldDeleteKey = hasValue;
                        break;

                    case DETAILED_ERROR_CODES:
                        mShouldMobileLoaderSendDetailedErrorCodes = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mShouldMobileLoaderSendDetailedErrorCodes);
                        mWebViewExtraProperties.put(k, String.valueOf(mShouldMobileLoaderSendDetailedErrorCodes));
                        shouldDeleteKey = hasValue;
                        break;


                    case VISIBLE_CHECK_HIDDEN_WIDGET:
                        mCheckHiddenWidget = mConfigManager.getConfigValue(mPlacement, k, Boolean.parseBoolean(v));
                        mConfigManager.set(mPlacement, k, mCheckHiddenWidget);
                        mWebViewExtraProperties.put(k, String.valueOf(mCheckHiddenWidget));
                        shouldDeleteKey = hasValue;
                        break;

                    default:
                        break;

                }

                // Handled keys are removed from the caller's map so they are not forwarded raw.
                // Unhandled ones are stored in config and passed to JS.
                if (shouldDeleteKey) {
                    keyItr.remove();
                } else {
                    mConfigManager.set(mPlacement, k, mConfigManager.getConfigValue(mPlacement, k, v));
                }
            }

            mWebViewExtraProperties.put("isUsedInTaboolaWidget", "true");
            // Modifies and then copies the caller's own map. The caller sees the handled keys
            // removed.
            mWebViewExtraProperties.putAll(keyValMap);

        }

        return this;

    }

    private void syncScrollBarsWithFlag() {
        setVerticalScrollBarEnabled(!mShouldHideScrollBars);
        setHorizontalScrollBarEnabled(!mShouldHideScrollBars);
    }

    /**
     * Used to set commands (as a HashMap) that may effect the HTML page (e.g ccpa).
     *
     * @param optionalPageCommands - map of commands to push to the HTMl page object
     * @return this
     * @deprecated use {@link #setExtraProperties(HashMap)} instead.
     */
    @Deprecated
    public TaboolaWidget setOptionalPageCommands(HashMap<String, String> optionalPageCommands) {
        return setExtraProperties(optionalPageCommands);
    }

    /**
     * Used to set commands (as a HashMap).
     *
     * @param optionalModeCommands
     * @return this
     * @deprecated use {@link #setExtraProperties(HashMap)} instead.
     */
    @Deprecated
    public TaboolaWidget setOptionalModeCommands(HashMap<String, String> optionalModeCommands) {
        return setExtraProperties(optionalModeCommands);
    }

    /**
     * Pass commands for TBL object running in JS to Rbox interface
     *
     * @param cmds
     * @deprecated use {@link #setExtraProperties(HashMap)} instead.
     */
    @Deprecated
    public void pushCommands(HashMap<String, String> cmds) {
        setExtraProperties(cmds);
    }


    /**
     * Resets Widget's fields as default
     */
    private void setDefValues() {
        // Empty strings make hasMinimalAttributes fail until the setters fill them again.
        mPublisher = "";
        mMode = "";
        mPlacement = "";
        mPageType = "";
        mTargetType = "mix";
        mPageId = "auto";
        mPageUrl = "";
        mWidgetStyle = "";
        mFramework = "mobile-sdk";
        mIsScrollEnabled = false;
        mIsItemClickEnabled = true;
        mIsAutoResizeHeight = true;
        // Height forcing is turned back on by every reset, even if config disabled it, until a
        // placement is set again.
        mShouldForceHeight = true;
        // The ID is regenerated only when it is not meant to be kept.
        if(!mShouldKeepViewId) {
            setViewId(null);
        }

        Logger.d(TAG, "setDefValues :: initialize fields with default values");
    }

    /**
     * Returns whether the widget has all the required parameters to fetchContent() AKA perform requests
     *
     * @return true if all the required parameters for fetching content are set
     */
    private boolean hasMinimalAttributes() {
        return ((!TextUtils.isEmpty(mPublisher)) &&
                (!TextUtils.isEmpty(mMode)) &&
                (!TextUtils.isEmpty(mPlacement)) &&
                (!TextUtils.isEmpty(mPageUrl)) &&
                (!TextUtils.isEmpty(mPageType)));
    }

  /**
   * Resolves the screen height and the maximum widget size the GPU can render,
   * which together limit the widget's height.
   */
  private void updateMaxGPUSize() {
    // Reads the cached GPU limit or queries it asynchronously; sMaxWidgetSizeGpu is static, so the
    // query runs only once per process.
    Logger.d(TAG, "updateMaxGPUSize :: called");
    try {
      Context context = getContext();

      if (mScreenMaxHeight == 0) {
        mScreenMaxHeight = SdkDetailsHelper.getDisplayHeight(context);
        Logger.d(TAG, "mScreenMaxHeight " + mScreenMaxHeight);
      }
      // The screen height alone is the cap until the GPU limit is known.
      mWidgetMaxHeight = mScreenMaxHeight;

      if (sMaxWidgetSizeGpu == 0) {
        sMaxWidgetSizeGpu = GLHelper.getCachedMaxWidgetSize(context);

        if (sMaxWidgetSizeGpu != 0) {
          // Capped at twice the display height. For example, a GPU limit of 8192 on a 2000 px
          // display gives 4000.
          mWidgetMaxHeight = Math.min(sMaxWidgetSizeGpu, SdkDetailsHelper.getDisplayHeight(context) * 2);
        } else {
          // A redraw is requested first, which likely lets GLHelper obtain the limit from a drawn
          // frame.
          invalidateWebView();

          GLHelper.getMaxWidgetSize(this, new GLHelper.onMaxWidgetSizeRetrievedCallback() {
            @Override
            public void onMaxWidgetSizeRetrieved(int maxWidgetSize) {
              sMaxWidgetSizeGpu = maxWidgetSize;
              mWidgetMaxHeight = Math.min(sMaxWidgetSizeGpu, SdkDetailsHelper.getDisplayHeight(getContext()) * 2);
              Logger.d(TAG, "onMaxWidgetSizeRetrieved(): mWidgetMaxHeight = [" + mWidgetMaxHeight + "], sMaxWidgetSizeGpu = [" + sMaxWidgetSizeGpu + "]");
            }
          });
        }
      }
    } catch (Exception e) {
      // Any failure falls back to a fixed 500 px cap.
      mWidgetMaxHeight = 500;
      Log.e(TAG, "updateMaxGPUSize: " + e.getMessage());
    }
  }

    private void updateScrollBehaviour() {
        // Hidden scroll bars stay hidden, whatever the scroll setting.
        if (!mShouldHideScrollBars) {
            setVerticalScrollBarEnabled(mIsScrollEnabled);
        }
        Logger.d(TAG, "updateScrollBehaviour :: scroll enabled " + mIsScrollEnabled + ", scroll shown: " + !mShouldHideScrollBars);
    }

    //region scroll/invalidation/orientation related classes + methods

    private void clearScrollChangeListener() {
        if (mScrollChangedListenerImpl != null) {
            mScrollChangedListenerImpl.clear();
            mScrollChangedListenerImpl = null;
        }
    }

    /**
     * Holds the widget weakly, so the scroll parent's listener list does not keep a discarded
     * widget alive.
     */
    static class OnAttachStateChangeListenerImpl implements OnAttachStateChangeListener {
        WeakReference<TaboolaWidget> mWidgetWeakReference;

        OnAttachStateChangeListenerImpl(TaboolaWidget widget){
            // Clears the widget's dependencies when the scroll parent detaches, unless clear() has
            // been called first.
            if(mWidgetWeakReference==null) mWidgetWeakReference = new WeakReference<>(widget);
        }
        @Override
        public void onViewAttachedToWindow(View view) {
            //do nothing
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            if(mWidgetWeakReference!=null && mWidgetWeakReference.get()!=null) mWidgetWeakReference.get().clearDependencies();
        }

        public void clear(){
            // Must be called only once. A second call would throw because the reference is already
            // null.
            mWidgetWeakReference.clear();
            mWidgetWeakReference = null;
        }
    }

    /**
     * Throttles scroll-triggered redraws: the first scroll event schedules one redraw after 500 ms
     * and another after 5 s, and events are ignored until the first one runs.
     */
    private void startInvalidationOnScrollEvents() {
        if (mInvalidationHandler == null) {
            mInvalidationHandler = new Handler();
        }

        final Runnable invalidate = new Runnable() {
            @Override
            public void run() {
                shouldIgnoreScrollEvents = false;
                invalidateWebView();
            }
        };

        final Runnable invalidateAfterLongTime = new Runnable() {
            @Override
            public void run() {
                invalidateWebView();
            }
        };

        // Any previous listener is removed before adding, so the same listener is never registered
        // twice.
        if (mScrollChangedListenerImpl == null) {
            mScrollChangedListenerImpl = new OnScrollChangedListenerImpl(this);
        } else {
            mScrollChangedListenerImpl.removeListener(mOnScrollChangedListener);
        }

        if (mOnScrollChangedListener == null) {
            mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (!shouldIgnoreScrollEvents) {
                        shouldIgnoreScrollEvents = true;
                        //invalidate shortly after the scroll and once more after a longer delay
                        if (mInvalidationHandler != null) {
                            mInvalidationHandler.postDelayed(invalidate, 500L);
                            mInvalidationHandler.postDelayed(invalidateAfterLongTime, 5000L);
                        }
                    }
                }
            };
        }

        mScrollChangedListenerImpl.addListener(mOnScrollChangedListener);
    }

    private void stopInvalidationOnScrollEvents() {
    }

    /**
     * Posted so that it can be called from any thread; invalidate() runs on the UI thread.
     */
    public void invalidateWebView() {
        this.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
                Logger.d(TAG, "invalidateWebView executed");
            }
        });
    }
    //endregion

    private void calculateWidgetMaxHeight() {
        // Recomputes only when the orientation differs from the last value seen.
        final int orientation = getResources().getConfiguration().orientation;
        if (mOrientation != orientation) {
            mOrientation = orientation;
            // Doubles the display height, matching the cap used after the GPU query.
            mScreenMaxHeight = SdkDetailsHelper.getDisplayHeight(getContext()) * 2;

            Logger.d(TAG, "calculateWidgetMaxHeight() called, mScreenMaxHeight = [" + mScreenMaxHeight + "]");
            // The cap is updated only once the GPU limit is known. Before that, the previous
            // mWidgetMaxHeight stays.
            if (sMaxWidgetSizeGpu > 0) {
                mWidgetMaxHeight = Math.min(sMaxWidgetSizeGpu, mScreenMaxHeight);
                Logger.d(TAG, "calculateWidgetMaxHeight() called, mWidgetMaxHeight = [" + mWidgetMaxHeight + "]");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clamps the measured height to the cap, and also passes the cap into super's spec so the
        // WebView does not lay out taller than the GPU can draw.
        if (mShouldForceHeight) {
            calculateWidgetMaxHeight();
            int measuredWidthPixels, measuredHeightPixels;
            int[] dims = calculateMeasureSize(widthMeasureSpec, heightMeasureSpec);
            measuredWidthPixels = dims[0];
            measuredHeightPixels = dims[1];

            // Falls back to the screen limit when no widget cap has been computed.
            int heightLimit = mWidgetMaxHeight > 0 ? mWidgetMaxHeight : mScreenMaxHeight;
            if (measuredHeightPixels > heightLimit) {
                int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                Logger.d(TAG, "onMeasure() called before with: heightMeasureSpec = [" + heightMeasureSpec + "], " +
                        "heightSpecMode = " + MonitorUtils.measureSpecToString(heightSpecMode) + "], " +
                        "heightLimit = [" + heightLimit + "], " +
                        "measuredHeightPixels = [" + measuredHeightPixels + "]");
                //replacing onMeasureDimension() call
                setMeasuredDimension(measuredWidthPixels, heightLimit);
                Logger.d(TAG, "onMeasure(): setMeasuredDimension called with: measuredWidth = [" + measuredWidthPixels + "], measuredHeight = [" + heightLimit + "]");

                //making sure super will use the updated value as MeasureSpec dimension
                int enforcedHeightSpec = MeasureSpec.makeMeasureSpec(heightLimit, heightSpecMode);
                // Keeps the original spec mode and replaces only the size, so super measures
                // within the cap.
                heightMeasureSpec = enforcedHeightSpec;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Measures the child views to calculate the size of the screen needed if it has absolute coordinates layout
     * Because we can't get measured width and height of view until it rendered,
     * we have to measure views coordinates with MeasureSpec and maximize them to get width and height needed
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec same as {@link View#onMeasure(int, int)}
     * @return int[] array created with [0] - width, [1] - height
     */
    int[] calculateMeasureSize(int widthMeasureSpec, int heightMeasureSpec) {
        // Follows AbsoluteLayout-style measuring. Children must carry AbsoluteLayout.LayoutParams,
        // or the cast below throws.
        ViewGroup vg = this;
        int count = getChildCount();

        // Find out how big everyone wants to be
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Find rightmost and bottom-most child
        int maxWidthPixels = 0;
        int maxHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children marked GONE do not count toward the size.
            if (child.getVisibility() != GONE) {
                AbsoluteLayout.LayoutParams lp =
                        (AbsoluteLayout.LayoutParams) child.getLayoutParams();
                int childRight = lp.x + child.getMeasuredWidth();
                int childBottom = lp.y + child.getMeasuredHeight();
                maxWidthPixels = Math.max(maxWidthPixels, childRight);
                maxHeight = Math.max(maxHeight, childBottom);
            }
        }

        maxWidthPixels += vg.getPaddingLeft() + vg.getPaddingRight();
        maxHeight += vg.getPaddingTop() + vg.getPaddingBottom();

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidthPixels = Math.max(maxWidthPixels, getSuggestedMinimumWidth());

        int[] dims = new int[2];
        // resolveSizeAndState fits the content size to the parent's spec. With state 0, no "too
        // small" bit is set.
        dims[0] = resolveSizeAndState(maxWidthPixels, widthMeasureSpec, 0);
        dims[1] = resolveSizeAndState(maxHeight, heightMeasureSpec, 0);
        return dims;
    }

    /**
     * Load html template with rbox dynamic values.<br/>
     * The url for the html template: {https://cdn.cyratra.com/shared/templateJS.html}
     */
    private void loadWebViewOnline() {
        // A broad catch means a failure to build the URL is only logged. No load failure is
        // dispatched.
        try {

            mHasDispatchedLoadEvent = false;
            // Every field is URL-encoded. DIV_ID is always "taboola".
            String urlToLoad = "https://cdn.cyratra.com/shared/templateJS.html?" + "pageType=" + Uri.encode(mPageType) + "&pageId=" + Uri.encode(mPageId)
                    + "&publisher=" + Uri.encode(mPublisher)
                    + "&DIV_ID=taboola" + "&targetType=" + Uri.encode(mTargetType)
                    + "&styleRules=" + Uri.encode(mWidgetStyle) + "&viewID=" + Uri.encode(mViewID)
                    + "&pageUrl=" + Uri.encode(mPageUrl)
                    + "&placement=" + Uri.encode(mPlacement)
                    + "&mode=" + Uri.encode(mMode);
            if (mProgressBarEnabled) {
                if (!TextUtils.isEmpty(mProgressBarColor)) {
                    urlToLoad += ("&pcolor=" + Uri.encode(mProgressBarColor));
                }
                // -1 is the "not set" marker. It is compared as float, which holds -1 exactly.
                if (mProgressBarDuration != -1) {
                    urlToLoad += ("&pduration=" + mProgressBarDuration);
                }
            }
            loadUrl(urlToLoad);

        } catch (Exception ex) {
            Log.e(TAG, "loadWebView failed " + ex.toString(), ex);
        }
    }

    public void updateAction(int action, String data) {
        TaboolaJs.getInstance().updatePassedAction(action, data, this);
    }

    /**
     * Actions accumulate in order and are sent with the next fetch. updateAction instead sends a
     * change to the live page.
     */
    public TaboolaWidget setAction(int action, String data) {
        Map actionMap = new HashMap<String, String>();
        actionMap.put("action", String.valueOf(action));
        actionMap.put("data", data);
        if (mPassedActionList == null) {
            mPassedActionList = new ArrayList<>();
        }
        mPassedActionList.add(actionMap);
        return this;
    }

    public TaboolaWidget setUserId(String userId) {
        mUserId = userId;
        TaboolaJs.getInstance().setUserId(this, mUserId);
        return this;
    }

    public void updateContent(TaboolaUpdateContentListener updateContentListener) {
        TaboolaJs.getInstance().updateContent(this, updateContentListener);
    }

    /**
     * Values stored for the placement override the current fields, and each current value is used
     * as the default when nothing is stored.
     */
    private void initializeFeatures(String placement) {
        if (!TextUtils.isEmpty(placement)) {
            mShouldAllowNonOrganicClickOverride = mConfigManager.getConfigValue(placement, "allowNonOrganicClickOverride", mShouldAllowNonOrganicClickOverride);
            mIsOnline = mConfigManager.getConfigValue(placement, "useOnlineTemplate", mIsOnline);
            mShouldKeepDependencies = mConfigManager.getConfigValue(placement, "keepDependencies", mShouldKeepDependencies);
            Log.d("AutomationLog","initializeFeatures mShouldKeepDependencies is = " + mShouldKeepDependencies);
            mEnableHorizontalScroll = mConfigManager.getConfigValue(placement, "enableHorizontalScroll", mEnableHorizontalScroll);
            mShouldHideScrollBars = mConfigManager.getConfigValue(placement, "hideScrollingBars", mShouldHideScrollBars);
            syncScrollBarsWithFlag();
            // Defaults to null, so the CCPA value is cleared unless config holds one for this
            // placement.
            mCcpaOptout = mConfigManager.getConfigValue(placement, "cdns", null);
            mDisableLocationCollection = mConfigManager.getConfigValue(placement, PropertyResolver.resolve(ExtraProperty.DISABLE_LOCATION_COLLECTION), mDisableLocationCollection);
            mShouldKeepViewId = mConfigManager.getConfigValue(placement, PropertyResolver.resolve(ExtraProperty.KEEP_VIEW_ID), mShouldKeepViewId);
            mShouldForceHeight = mConfigManager.getConfigValue(placement, PropertyResolver.resolve(ExtraProperty.FORCE_FIXED_HEIGHT), mShouldForceHeight);
            mShouldAllowFileAccessInWebview = mConfigManager.getConfigValue(placement, PropertyResolver.resolve(ExtraProperty.ALLOW_FILE_ACCESS), mShouldAllowFileAccessInWebview);
            getSettings().setAllowFileAccess(mShouldAllowFileAccessInWebview);
            if(mAdvertisingIdInfo!=null) {
                if(mWebViewExtraProperties==null) {
                    mWebViewExtraProperties = new HashMap<>();
                }
                // Sent as "user_opt_out" whenever advertising info exists. It reflects the
                // platform's limit-ad-tracking setting.
                String string =  (mAdvertisingIdInfo.isLimitedAdTrackingEnabled()) ? "true" : "false" ;
                mWebViewExtraProperties.put("user_opt_out", string);
            }
            mShouldAutoCollapseOnError = mConfigManager.getConfigValue(placement, PropertyResolver.resolve(ExtraProperty.AUTO_COLLAPSE_ON_ERROR), mShouldAutoCollapseOnError);
            mShouldMobileLoaderSendDetailedErrorCodes = mConfigManager.getConfigValue(placement, PropertyResolver.resolve(ExtraProperty.DETAILED_ERROR_CODES), mShouldMobileLoaderSendDetailedErrorCodes);
            mCheckHiddenWidget = mConfigManager.getConfigValue(placement, PropertyResolver.resolve(ExtraProperty.VISIBLE_CHECK_HIDDEN_WIDGET), mCheckHiddenWidget);
        }
    }
}
