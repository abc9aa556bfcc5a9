/*
 * Builds one article page for a swipeable reader. It shows a title, metadata, a thumbnail, a
 * WebView holding generated article HTML, and up to three ad slots. The constructor wires the web
 * settings, fullscreen video, link routing, the font-size popup and the first ad banner.
 * setContent must then supply the host Activity and load the HTML, because most callbacks use that
 * Activity. Scripts in the page call back through WebAppInterface to request the two in-read ads
 * and to move their frames, and the Java side answers by calling page functions such as
 * fncShowBlock. Every instance adds its WebView and ad frames to shared lists, so one font-size
 * choice restyles every registered page and an index sent by the page picks a frame from those
 * lists.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import dfp.com.criteomediation.CriteoAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter;

import kunong.android.library.concurrent.Async;

import m.sanook.com.R;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.activity.WebViewContentActivity;
import m.sanook.com.adapter.SwipeReadPageAdapter;
import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.helper.shareCenter.ShareCenterHelper;
import m.sanook.com.instance.Singletons;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.DisplayMetricsManager;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.APIDiscussionResponse;
import m.sanook.com.model.AuthorModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.DiscussionCountModel;
import m.sanook.com.model.ReadPageContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.ActionItem;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.utility.DisplayMetricsUtils;
import m.sanook.com.utility.GenerateHTML;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.QuickAction;
import m.sanook.com.utility.ResourceUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.view.SwipeViewPager;
import m.sanook.com.view.webview_page.ObservableWebView;
import m.sanook.com.view.webview_page.VideoEnabledWebChromeClient;
import m.sanook.com.viewPresenter.fullScreenImage.FullScreenImageActivity;
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity;
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity;
import m.sanook.com.widget.ContentArrFlAds;
import m.sanook.com.widget.ContentArrWebView;
import m.sanook.com.widget.discussionContentPage.DiscussionContentActivity;

public class ContentContentItem extends RelativeLayout {
    /**
     * Action ids for the three entries of the font-size popup, matched in its click handler.
     */
    private static final int ID_SMALL = 1;
    private static final int ID_MEDIUM = 2;
    private static final int ID_LARGE = 3;
    /**
     * Link prefix that the URL router treats as a horoscope link; its query is then split into the
     * parameters named below.
     */
    private static final String KEY_HORO_CONTENT = "horo-content:";
    private static final String KEY_HORO_TYPE_PARAM = "horo_param_type";
    private static final String KEY_HORO_DAY_TYPE_PARAM = "horo_param_day";
    private static final String KEY_ZODIAC_TYPE_PARAM = "horo_param_zodiac";
    /**
     * Value of the horoscope type parameter that selects the day-of-week list; any other value
     * selects the zodiac list.
     */
    private static final String KEY_DAILY_TYPE = "daily";
    private final String TAG = "ContentContentItem";
    /**
     * Host Activity, null until setContent runs; the fullscreen toggle, back button, SSL dialog,
     * related-link route and all ad callbacks dereference it.
     */
    public Activity _activity;
    private TextView tvContentTitle;
    private ImageView imgPartner;
    private LinearLayout container;
    /**
     * Frame for the first in-read ad; it holds mAdView only when adsUnitId was non-null at
     * construction.
     */
    public FrameLayout flAds;
    /**
     * Frame for the second in-read ad; it holds mAdView2 only when ndAdsUnitId was non-null at
     * construction.
     */
    public FrameLayout flAds2;
    private TextView tvCatPartner;
    private TextView tvListTime;
    private TextView tvListTimeAuthor;
    private TextView tvCatURLTitle;
    public ObservableWebView mWebView;
    private Space spaceWV;
    private TextView tvContentView;
    private TextView tvContentShare;
    private TextView tvContentComment;
    /**
     * Passed with the fullscreen container to the video chrome client, which uses them for
     * full-screen video playback.
     */
    public RelativeLayout customViewContainerContent;
    public RelativeLayout customViewContainerFullScreen;
    private VideoEnabledWebChromeClient webChromeClient;
    private ImageView contentThumbnail;
    private Context cContext;
    private SwipeViewPager contentPager;
    public View mCustomView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    private String siteName;
    /**
     * Ad unit ids for the first in-read ad, the second in-read ad and the big banner; a null id
     * means that slot gets no ad view.
     */
    private String adsUnitId;
    private String ndAdsUnitId;
    private String bigBannerUnitId;
    private String entryId;
    private String createDate;
    private String title;
    private String msgId;
    private ImageView imgFontSize;
    private ContentDataModel contentDataModel;
    private SwipeReadPageAdapter swipeReadPageAdapter;
    private int positionContentOnly;
    private String fromParent;
    private CategoryModel categoryModel;
    private int page;
    private ArrayList<ContentDataModel> listRelatedDataModel;
    private ReadPageContentDataModel readPageContentDataModel;
    private String catURLTitle;
    private String catNameDisplay;

    /**
     * The constructor argument is replaced in initInflate by the stored preference, so the value
     * stored on disk is what decides the size.
     */
    private String prefTextSize;
    private String horoType;
    private String sharedPreferencesKey;
    private String textSizeKey;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private SeekBar mSeekBar;
    private View mBackButton;
    private View mShareButton;
    private View authorLayout;
    private View partnerLayout;
    private TextView authorTextView;
    private ImageView authorImageView;
    private ViewGroup ads2ndInReadLayout;
    /**
     * Holds the result of inflating with attachToRoot true, which is this item itself, so
     * getThisView returns this view.
     */
    private View v;
    private LinearLayout.LayoutParams layoutParamsBefore;
    private LinearLayout.LayoutParams layoutParamsAfter;
    /**
     * Set from the WebView text zoom and from the chosen integer resource whenever a font size is
     * picked in the popup.
     */
    private int firstThisSize = 0;
    private int secondThisSize = 0;
    /**
     * Content height of the WebView, sampled 500 ms after the page finishes; both ad listeners
     * compare it with 800 to decide whether to request the second ad.
     */
    private double contentHeight;

    private View rootView;

    /**
     * Set when the first ad has loaded but its frame still measures 0 px high, so the page was
     * never told the ad height; callFncLoadAds resends the height and clears the flag.
     */
    public boolean isCallFncLoadAds = false;
    private APIDiscussionResponse apiDiscussionResponse;
    /**
     * Comment totals for this article; while it is null, setContentComment shows "0".
     */
    public DiscussionCountModel apiDiscussionCountResponse;
    private View mProgressBar;
    /**
     * Holds the font-size subscription made in initInflate until onDetachedFromWindow disposes it.
     */
    private CompositeDisposable mCompositionDisposable = new CompositeDisposable();


    public void setContentTitle(String title) {
        // Html.fromHtml turns tags and entities in the title into styled text instead of showing
        // them raw.
        tvContentTitle.setText(Html.fromHtml(title));
    }

    public void setListTime(String time) {
        // The time goes into both the partner row and the author row, because setAuthor may swap
        // which row is visible.
        tvListTime.setText(time);
        tvListTimeAuthor.setText(time);
    }

    public void setCatNameDisplay() {
        tvCatURLTitle.setText(catNameDisplay);
    }

    public void setContentView() {
        // koolFormat receives the view count as a string; readPageContentDataModel must be
        // non-null here.
        tvContentView.setText(NumberUtils.koolFormat(String.valueOf(readPageContentDataModel.viewCount)));
    }

    public void setContentComment() {
        // A null count model or a formatting failure lands in the catch and shows "0".
        try {
            tvContentComment.setText(NumberUtils.koolFormat(apiDiscussionCountResponse.grandTotal + ""));
        } catch (Exception e) {
            tvContentComment.setText("0");
        }
    }


    public void setContentShare() {
        tvContentShare.setText(NumberUtils.koolFormat(String.valueOf(readPageContentDataModel.shareCount)));
    }

    /**
     * Returns true when any id produced by Arrays.asList over partnerId appears in the feature's
     * excluded list. A missing model, partner id or excluded list returns false, so the partner is
     * shown.
     */
    public boolean isHidePartner() {
        List<String> excludePartnerCatId = UserLocal.getInstance().getFeatureModel().excludePartnerCatId;
        if (readPageContentDataModel != null && readPageContentDataModel.partnerId != null && excludePartnerCatId != null) {
            boolean isHide = StreamSupport.stream(Arrays.asList(readPageContentDataModel.partnerId)).anyMatch(excludePartnerCatId::contains);
            return isHide;
        }
        return false;
    }

    /**
     * Uses the partner logo when partnerImage is non-empty and the partner name only when the
     * image is empty. An empty partnerUrl leaves the view without a click action, and these
     * partner fields must be non-null because equals is called on them.
     */
    public void setContentPartner() {
        if (isHidePartner()) {
            imgPartner.setVisibility(GONE);
            tvCatPartner.setVisibility(GONE);
        } else {
            if (!readPageContentDataModel.partnerImage.equals("")) {
                imgPartner.setVisibility(VISIBLE);
                ImageLoaderManager.getInstance().load(readPageContentDataModel.partnerImage, imgPartner);
                if (!readPageContentDataModel.partnerUrl.equals("")) {
                    imgPartner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ContextManager.getInstance().getContext(),
                                    WebViewContentActivity.class);
                            // NEW_TASK lets startActivity work even when cContext is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("webview_url", readPageContentDataModel.partnerUrl);
                            intent.putExtra("from_parent", fromParent);
                            cContext.startActivity(intent);

                        }
                    });
                }
            } else if (!readPageContentDataModel.partnerName.equals("")) {

                tvCatPartner.setVisibility(VISIBLE);
                tvCatPartner.setText(readPageContentDataModel.partnerName);
                if (!readPageContentDataModel.partnerUrl.equals("")) {
                    tvCatPartner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ContextManager.getInstance().getContext(),
                                    WebViewContentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("webview_url", readPageContentDataModel.partnerUrl);
                            intent.putExtra("from_parent", fromParent);
                            cContext.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    public void setAuthor(AuthorModel author) {
        // The author row replaces the partner row; nothing here restores the partner row.
        partnerLayout.setVisibility(GONE);
        authorLayout.setVisibility(VISIBLE);
        authorTextView.setText(author.nameDisplay);
        ImageLoaderManager.getInstance().load(author.photoFilename, authorImageView);
    }

    public ObservableWebView getWebView() {
        return mWebView;
    }

    public AdManagerAdView getAdView() {
        return mAdView;
    }

    public View getThisView() {
        return v;
    }

    public AdManagerAdRequest adRequest;
    public AdManagerAdView mAdView;
    public AdManagerAdRequest adRequest2;
    public AdManagerAdView mAdView2;

    /**
     * Constructors used for layout inflation store only the context, so the ad unit ids and
     * content models are still null when initInflate runs.
     */
    public ContentContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cContext = context;
        initInflate();
    }

    public ContentContentItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cContext = context;
        initInflate();
    }

    public ContentContentItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.cContext = context;
        initInflate();
    }

    /**
     * Programmatic constructor. Every field is assigned before initInflate because that method
     * reads the ad unit ids, both content models and the pager while building the view.
     */
    public ContentContentItem(Context context,
                              RelativeLayout customViewContainerContent,
                              RelativeLayout customViewContainerFullScreen,
                              SwipeViewPager contentPager, String siteName, String adsUnitId, String ndAdsUnitId, String bigBannerUnitId, String entryId, String createDate, String title, String msgId, ContentDataModel contentDataModel, SwipeReadPageAdapter swipeReadPageAdapter, int positionContentOnly, String fromParent, CategoryModel categoryModel, int page, ArrayList<ContentDataModel> listRelatedDataModel, ReadPageContentDataModel readPageContentDataModel, String catURLTitle, String catNameDisplay, String prefTextSize, String horoType) {
        super(context);
        this.cContext = context;
        this.customViewContainerContent = customViewContainerContent;
        this.customViewContainerFullScreen = customViewContainerFullScreen;
        this.contentPager = contentPager;
        this.siteName = siteName;
        this.adsUnitId = adsUnitId;
        this.ndAdsUnitId = ndAdsUnitId;
        this.bigBannerUnitId = bigBannerUnitId;
        this.entryId = entryId;
        this.createDate = createDate;
        this.title = title;
        this.msgId = msgId;
        this.contentDataModel = contentDataModel;
        this.swipeReadPageAdapter = swipeReadPageAdapter;
        this.positionContentOnly = positionContentOnly;
        this.fromParent = fromParent;
        this.categoryModel = categoryModel;
        this.page = page;
        this.listRelatedDataModel = listRelatedDataModel;
        this.readPageContentDataModel = readPageContentDataModel;
        this.catURLTitle = catURLTitle;
        this.catNameDisplay = catNameDisplay;
        this.prefTextSize = prefTextSize;
        this.horoType = horoType;
        initInflate();
    }

    /**
     * Builds the whole page in one pass: finds child views, creates the ad views, reads the stored
     * text size, configures the WebView, loads the thumbnail and big banner, and attaches the
     * click, URL, fullscreen and font listeners. Finally it registers this page in the shared
     * WebView and frame lists.
     */
    private void initInflate() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's children are added under this RelativeLayout, so the
        // findViewById calls below search this item.
        v = inflater.inflate(R.layout.layout_content_content, this, true);
        rootView = v;
        tvContentTitle = (TextView) findViewById(R.id.tvContentTitle);
        tvCatURLTitle = findViewById(R.id.tvCatURLTitle);
        tvCatPartner = findViewById(R.id.tvCatPartner);
        tvListTime = findViewById(R.id.tvListTime);
        mWebView = findViewById(R.id.webview);
        spaceWV = findViewById(R.id.spaceWV);
        flAds = findViewById(R.id.flAds);
        flAds2 = findViewById(R.id.flAds2);
        container = findViewById(R.id.container);
        imgPartner = findViewById(R.id.imgPartner);
        tvContentView = findViewById(R.id.tvContentView);
        tvContentShare = findViewById(R.id.tvContentShare);
        tvContentComment = findViewById(R.id.tvContentComment);
        contentThumbnail = findViewById(R.id.contentThumbnail);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mBackButton = findViewById(R.id.backButton);
        mShareButton = findViewById(R.id.shareButton);
        authorLayout = findViewById(R.id.authorLayout);
        partnerLayout = findViewById(R.id.partnerLayout);
        authorTextView = findViewById(R.id.authorTextView);
        authorImageView = findViewById(R.id.authorImageView);
        tvListTimeAuthor = findViewById(R.id.tvListTimeAuthor);
        ads2ndInReadLayout = findViewById(R.id.ads2ndInreadLayout);
        mProgressBar = findViewById(R.id.progressBar);

        // An ad view is only created for a present unit id; loadAds and loadAds2 check these same
        // ids before touching mAdView or mAdView2.
        if (adsUnitId != null) {
            mAdView = new AdManagerAdView(cContext);
            flAds.addView(mAdView);
        }

        if (ndAdsUnitId != null) {
            mAdView2 = new AdManagerAdView(cContext);
            flAds2.addView(mAdView2);
        }

        imgFontSize = findViewById(R.id.imgFontSize);
        ImageLoaderManager.getInstance().load(R.drawable.ic_font_size, imgFontSize);

        // Preferences are stored in a file named after the app package, under a key taken from a
        // string resource, so every page reads and writes the same entry.
        sharedPreferencesKey = cContext.getPackageName();
        textSizeKey = cContext.getString(R.string.key_txt_content_detail);

        sharedPreferences = cContext.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE);
        // When nothing has been stored yet, the small size string is the default.
        prefTextSize = sharedPreferences.getString(textSizeKey, cContext.getResources().getString(R.string.txt_content_detail_small));

        editor = sharedPreferences.edit();

        layoutParamsBefore = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);

        layoutParamsBefore = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
        layoutParamsAfter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A background color of 0 is fully transparent, so the layout behind shows through the web
        // content.
        mWebView.setBackgroundColor(0);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        // JavaScript must stay on: the generated HTML calls the Android interface and the Java
        // side drives fncLoadAds, fncShowBlock and changeFontSize by loading javascript: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of using its
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // check User-Agent web
        Log.e(TAG, "User-Agent: " + webSettings.getUserAgentString());

        mWebView.getSettings().setDomStorageEnabled(true);
        // The loading view is inflated without a parent and handed to the video chrome client
        // along with the two containers.
        View video_loading_progress = inflater.inflate(R.layout.layout_loading_view, null);


        webChromeClient = new VideoEnabledWebChromeClient(customViewContainerContent, customViewContainerFullScreen,
                video_loading_progress, mWebView) {
            // The empty override makes progress updates do nothing.
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        // Thumbnail choice: the list model's thumbnail_app first, then the read-page thumbnail,
        // and if both are empty the image view is hidden. A click always opens
        // readPageContentDataModel.thumbnail.
        if (!StringUtils.isEmpty(contentDataModel.thumbnail_app)) {
            ImageLoaderManager.getInstance().loadImage(contentDataModel.thumbnail_app, contentThumbnail, DisplayMetricsUtils.MEDIUM_STABLE_WIDTH, DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT, R.drawable.ic_thumbnail_list_home);
        } else {
            if (StringUtils.isEmpty(readPageContentDataModel.thumbnail)) {
                contentThumbnail.setVisibility(GONE);
            } else {
                ImageLoaderManager.getInstance().loadImage(readPageContentDataModel.thumbnail, contentThumbnail, DisplayMetricsUtils.MEDIUM_STABLE_WIDTH, DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT, R.drawable.ic_thumbnail_list_home);
            }
        }


        // The big banner is created and loaded at once, unlike the two in-read ads, which wait for
        // the page to call loadAds or loadAds2. Either size, 320x100 or 320x50, may be served.
        if (bigBannerUnitId != null && !bigBannerUnitId.isEmpty()) {
            AdManagerAdView adManagerAdView = new AdManagerAdView(cContext);
            adManagerAdView.setAdUnitId(bigBannerUnitId);
            adManagerAdView.setAdSizes(new AdSize(320, 100), new AdSize(320, 50));
            // The request targets by device id under the key appusr, adds empty extras for each
            // mediation adapter, and passes the stored non-personalized-ads setting to the AdMob
            // adapter. loadAds later overwrites this same adRequest field.
            adRequest = new AdManagerAdRequest.Builder().addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                    .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                    .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                    .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())
                    .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                    .build();
            ads2ndInReadLayout.addView(adManagerAdView);
            try {
                adManagerAdView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is attached after loadAd and each override only calls the base method.
            adManagerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }


        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // While a video is fullscreen, pager swiping is turned off so horizontal drags
                // stay in the video; exiting turns it back on.
                if (fullscreen) {
                    if (contentPager != null) {
                        contentPager.setPagingEnabled(false);
                    }

                    // The activity is first forced to landscape and then handed to the full
                    // sensor, so the video starts wide but may still follow the device's rotation.
                    _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);


                    // Hide status bar
                    WindowManager.LayoutParams attrs = _activity.getWindow().getAttributes();
                    // FLAG_FULLSCREEN hides the status bar and FLAG_KEEP_SCREEN_ON stops the
                    // screen from sleeping during playback; the else branch clears both.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    _activity.getWindow().setAttributes(attrs);
                    _activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

                } else {
                    if (contentPager != null) {
                        contentPager.setPagingEnabled(true);
                    }

                    // Leaving fullscreen locks the activity back to portrait.
                    _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


                    // Show status bar
                    WindowManager.LayoutParams attrs = _activity.getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    _activity.getWindow().setAttributes(attrs);
                    _activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                }
            }
        });


        mShareButton.setOnClickListener(view -> {
            // Shares the article title and display URL with a read-page label, an empty extra
            // field, the entry id and keywords.
            ShareCenterHelper.localShare(_activity, title, readPageContentDataModel.urlDisplay, ContextManager.getInstance().getContext().getResources().getString(R.string.txt_read_page),
                    "", readPageContentDataModel.entryId, readPageContentDataModel.keywords);
        });


        contentThumbnail.setOnClickListener(view -> {
            // Tapping the thumbnail logs an image click and opens the full-screen viewer on the
            // read-page thumbnail.
            TrackingAnalytics.Companion.getInstance().clickImage("page_content", contentDataModel, categoryModel);
            Intent intent = FullScreenImageActivity.Companion.createIntent(getContext(),
                    readPageContentDataModel.thumbnail, contentDataModel, categoryModel);
            getContext().startActivity(intent);
        });


        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setWebChromeClient(webChromeClient);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The page load is paused until the user picks a button. Proceed continues the
                // load; close cancels it and finishes the host activity.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String message = "เว็บไซต์ที่คุณกำลังเข้าอาจจะไม่ปลอดภัย\n";
                message += "เกิดปัญหากับใบรับรองความปลอดภัยของเว็บไซต์นี้";
                builder.setMessage(message);
                builder.setPositiveButton("ดำเนินต่อ (ไม่แนะนำ)", (dialog, which) -> {
                    handler.proceed();
                });

                builder.setNegativeButton("ปิด", (dialog, which) -> {
                    handler.cancel();
                    _activity.finish();
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
                // The SSL error event is logged with its URL as soon as the dialog is shown,
                // whatever the user later picks.
                TrackingAnalytics.Companion.getInstance().event("error", "SslError", error.getUrl());
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Waits 500 ms on the main thread so the content height has settled, then asks the
                // page for the first ad. Over 800 passes 0.2, over 500 passes 0.5, and 500 or less
                // requests no ad; for example a height of 650 gives fncLoadAds('',0.5).
                Async.main(() -> {
                    OptionalUtils.ifPresent(mWebView, wv -> {
                        try {
                            contentHeight = wv.getContentHeight();
                            if (contentHeight > 800) {
                                wv.loadUrl("javascript:fncLoadAds('',0.2)");
                            } else if (contentHeight > 500) {
                                wv.loadUrl("javascript:fncLoadAds('',0.5)");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }, 500);

                // Hides the loading spinner once the HTML has finished, while the ad request may
                // still be pending.
                OptionalUtils.ifPresent(mProgressBar, progressBar -> {
                    mProgressBar.setVisibility(GONE);
                });
                super.onPageFinished(view, url);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {

            }


            // Routes each tapped link by prefix. The first matching branch wins, so any special
            // prefix that also starts like TXT_HTTP or TXT_HTTPS must stay above that branch.
            // Every non-null URL returns true, so the WebView never navigates away from the
            // article itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url != null) {
                    if (url.startsWith(ResourceUtils.getString(R.string.TXT_HTTP_GALLERY))) {
                        Uri imageLink = Uri.parse(url);
                        // The tapped image index arrives as the positionImage query parameter; if
                        // it is missing or not a number, parseInt throws inside the try and no
                        // gallery opens.
                        String positionImage = imageLink.getQueryParameter("positionImage");
                        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeGalleryActivity.class);

                        TrackingAnalytics.Companion.getInstance().clickImage("page_content", contentDataModel, categoryModel);

                        try {
                            // Takes a 12-item slice of the adapter's full list around this page's
                            // position, together with this page's position inside that slice, so
                            // the gallery can swipe between neighbouring articles.
                            List<ContentDataModel> listDataModelGen = ContentDataModel.splitContentData(positionContentOnly, 12, swipeReadPageAdapter.getAllArrayListData());
                            int position = ContentDataModel.splitContentDataPosition(positionContentOnly, 12, swipeReadPageAdapter.getAllArrayListData());
                            intent.putExtra("contentData", ContentDataModel.contentDataModelToString(contentDataModel));
                            intent.putExtra("contentDataModelList", ContentDataModel.ListToString(listDataModelGen));
                            intent.putExtra("positionImage", Integer.parseInt(positionImage));
                            intent.putExtra("position", position);
                            intent.putExtra("fromParent", fromParent);
                            intent.putExtra("gridClickNotFinish", true);
                            intent.putExtra("key_categories", categoryModel);
                            intent.putExtra("position", position);

                            cContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith(ResourceUtils.getString(R.string.TXT_HTTP_THUMBNAIL))) {
                        TrackingAnalytics.Companion.getInstance().clickImage("page_content", contentDataModel, categoryModel);
                        // The thumbnail link opens the swipe gallery on this article alone,
                        // starting at image 0, with isThumbnail set.
                        ContentDataModel contentData = contentDataModel;
                        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeGalleryActivity.class);
                        intent.putExtra("contentData", ContentDataModel.contentDataModelToString(contentData));
                        intent.putExtra("positionImage", 0);
                        intent.putExtra("key_categories", categoryModel);
                        intent.putExtra("fromParent", fromParent);
                        intent.putExtra("isThumbnail", true);
                        cContext.startActivity(intent);
                    } else if (url.startsWith(ResourceUtils.getString(R.string.TXT_ALL_HTTP_GALLERY))) {
                        TrackingAnalytics.Companion.getInstance().clickGallery("page_content", contentDataModel, categoryModel);
                        Intent intent = new Intent(ContextManager.getInstance().getContext(), GridGalleryActivity.class);
                        try {
                            // Opens the grid gallery with the same 12-item slice and position as
                            // the single-image route, plus the page number.
                            List<ContentDataModel> listDataModelGen = ContentDataModel.splitContentData(positionContentOnly, 12, swipeReadPageAdapter.getAllArrayListData());
                            int position = ContentDataModel.splitContentDataPosition(positionContentOnly, 12, swipeReadPageAdapter.getAllArrayListData());
                            intent.putExtra("contentDataModel", ContentDataModel.ListToString(listDataModelGen));
                            intent.putExtra("key_categories", categoryModel);
                            intent.putExtra("position", position);
                            intent.putExtra("fromParent", fromParent);
                            intent.putExtra("page", page);
                            cContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("content-image:")) {
                        TrackingAnalytics.Companion.getInstance().clickImage("page_content", contentDataModel, categoryModel);
                        // Everything after the first colon is the image address; for example
                        // "content-image:abc" opens "abc".
                        String fullImageUrl = url.substring(url.indexOf(":") + 1);
                        Intent intent = FullScreenImageActivity.Companion.createIntent(getContext(), fullImageUrl, contentDataModel, categoryModel);
                        getContext().startActivity(intent);
                    } else if (url.startsWith(ResourceUtils.getString(R.string.TXT_HTTP_DISCUSSION))) {
                        // Opens this article's discussion, keyed by its entry id, site name and
                        // create date.
                        Intent intent = new Intent(_activity, DiscussionContentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("createDate", contentDataModel.createDate);
                        intent.putExtra("siteName", contentDataModel.siteName);
                        intent.putExtra("entryId", contentDataModel.entryId);
                        intent.putExtra("title", contentDataModel.title);
                        intent.putExtra("fromParent", fromParent);
                        cContext.startActivity(intent);
                    } else if (url.startsWith(ResourceUtils.getString(R.string.TXT_HTTP_RELATED))) {
                        Uri imageLink = Uri.parse(url);
                        // related_position indexes listRelatedDataModel. The current activity is
                        // finished after the new reader starts, so the related article replaces
                        // this reader instead of stacking on it.
                        String relatePosition = imageLink.getQueryParameter("related_position");
                        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
                        intent.putExtra("position", Integer.parseInt(relatePosition));
                        intent.putExtra("key_categories", categoryModel);
                        intent.putExtra("listDataModel", ContentDataModel.ListToString(listRelatedDataModel));
                        intent.putExtra("fromParent", fromParent);
                        cContext.startActivity(intent);
                        _activity.finish();
                    } else if (url.startsWith(ResourceUtils.getString(R.string.TXT_HTTP)) || url.startsWith(ResourceUtils.getString(R.string.TXT_HTTPS))) {
                        // Any other HTTP or HTTPS link opens in the app's web view activity
                        // instead of inside the article.
                        Intent intent = new Intent(ContextManager.getInstance().getContext(), WebViewContentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("webview_url", url);
                        intent.putExtra("from_parent", fromParent);
                        cContext.startActivity(intent);
                    } else if (url.startsWith(KEY_HORO_CONTENT)) {
                        int position = 0;
                        try {
                            // A "daily" type picks the index of the day parameter in the
                            // dayOfWeekParam array; any other type picks the index of the zodiac
                            // parameter in zodiacParam. A value not in the array gives indexOf -1,
                            // which is sent as the position, and a missing type throws inside the
                            // try so nothing opens.
                            Map<String, String> queryParams = StringUtils.splitQuery(url);
                            String horoParamType = queryParams.get(KEY_HORO_TYPE_PARAM);
                            if (horoParamType.equals(KEY_DAILY_TYPE)) {
                                String horoParamDay = queryParams.get(KEY_HORO_DAY_TYPE_PARAM);
                                String[] dayOfWeekParam = getResources().getStringArray(R.array.dayOfWeekParam);
                                List<String> listDay = Arrays.asList(dayOfWeekParam);
                                position = listDay.indexOf(horoParamDay);
                            } else {
                                String horoParamZodiac = queryParams.get(KEY_ZODIAC_TYPE_PARAM);
                                String[] zodiacParam = getResources().getStringArray(R.array.zodiacParam);
                                List<String> listDay = Arrays.asList(zodiacParam);
                                position = listDay.indexOf(horoParamZodiac);
                            }
                            Intent intent = new Intent(cContext, SwipeReadPageActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("position", position);
                            intent.putExtra("key_categories", categoryModel);
                            intent.putExtra("fromParent", fromParent);
                            intent.putExtra("horoType", horoParamType);
                            // The reader opens at page 0 with notLoadmore set and the horoscope
                            // type passed along.
                            intent.putExtra("notLoadmore", true);
                            intent.putExtra("page", 0);
                            cContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Any other scheme is handed to the system; when no app can handle it
                            // the exception is caught and the tap is consumed.
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                return false; // We accept this one so return false
            }
        });

        imgFontSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the stored size before showing the popup so the current choice is
                // highlighted, even if another page changed it.
                prefTextSize = sharedPreferences.getString(textSizeKey, cContext.getResources().getString(R.string.txt_content_detail_small));
                fncBalloon(view);
            }
        });


        // Shared lists, in registration order. The index a page sends to updateAdsPosition and the
        // index fncBalloon passes in fncLoadAds refer to positions in these lists.
        ContentArrWebView.getInstance().getContentArrWebView().add(mWebView);
        ContentArrFlAds.getInstance().getContentArrFlAds().add(flAds);
        ContentArrFlAds.getInstance().getContentArrFlAds2().add(flAds2);

        // Follows size changes announced by any page. Small, medium and large move the seek bar to
        // 0, 1 and 2; any other stored value leaves it unchanged, and medium is the default when
        // nothing is stored.
        mCompositionDisposable.add(Singletons.INSTANCE.getFontSizeManager().getOnFontSizeChange().subscribe(textSize -> {
                    String fontSize = sharedPreferences.getString(textSizeKey, getContext().getString(R.string.txt_content_detail_medium));
                    if (fontSize.equals(getContext().getString(R.string.txt_content_detail_small))) {
                        mSeekBar.setProgress(0);
                    } else if (fontSize.equals(getContext().getString(R.string.txt_content_detail_medium))) {
                        mSeekBar.setProgress(1);
                    } else if (fontSize.equals(getContext().getString(R.string.txt_content_detail_large))) {
                        mSeekBar.setProgress(2);
                    }
                }
        ));

        // Sets the seek bar once at build time with the same mapping, since the subscription only
        // fires on later announcements.
        String fontSize = sharedPreferences.getString(textSizeKey, getContext().getString(R.string.txt_content_detail_medium));
        if (fontSize.equals(getContext().getString(R.string.txt_content_detail_small))) {
            mSeekBar.setProgress(0);
        } else if (fontSize.equals(getContext().getString(R.string.txt_content_detail_medium))) {
            mSeekBar.setProgress(1);
        } else if (fontSize.equals(getContext().getString(R.string.txt_content_detail_large))) {
            mSeekBar.setProgress(2);
        }

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the host activity, so setContent must already have run.
                _activity.finish();
            }
        });

    }

    public void setShareValue(String shareValue) {

    }

    /**
     * Must be called before the page is used, because it supplies _activity. The HTML is built
     * with the size read in initInflate, and only after that is prefTextSize refreshed from
     * preferences.
     */
    public void setContent(Activity activity) {
        this._activity = activity;
        getContentDetail();
        prefTextSize = sharedPreferences.getString(textSizeKey, cContext.getResources().getString(R.string.txt_content_detail_small));
    }

    private void getContentDetail() {
        // The HTML is generated from the read-page model, text size, horoscope type and this
        // page's position.
        String strHtml = GenerateHTML.getContentHTMLNew(readPageContentDataModel, prefTextSize, horoType, positionContentOnly, _activity);
        // The interface is registered before the HTML loads, so page scripts can reach it as
        // window.Android from the start.
        mWebView.addJavascriptInterface(new WebAppInterface(cContext), "Android");
        mWebView.loadDataWithBaseURL("file:///android_asset/", strHtml, "text/html", "UTF-8", null);
        // Consuming the long click and turning it off stops the WebView from starting text
        // selection or a context menu.
        mWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        mWebView.setLongClickable(false);
    }

    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Show a toast from the web page
         */
        @JavascriptInterface
        public void showToast(String toast) {
            // Shows page-supplied text as a short toast.
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void showLog(String asd) {
        }

        @JavascriptInterface
        public void updateAdsPosition(final String marginTop, final String index) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ContentArrFlAds.getInstance().getContentArrFlAds().get(Integer.parseInt(index)).getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            DisplayMetricsManager.getInstance(_activity);
                            params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                            ContentArrFlAds.getInstance().getContentArrFlAds().get(Integer.parseInt(index)).setLayoutParams(params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void updateAdsPosition2(final String marginTop, final String index) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ContentArrFlAds.getInstance().getContentArrFlAds2().get(Integer.parseInt(index)).getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            DisplayMetricsManager.getInstance(_activity);
                            params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                            ContentArrFlAds.getInstance().getContentArrFlAds2().get(Integer.parseInt(index)).setLayoutParams(params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        @JavascriptInterface
        public void loadAds2(final String marginTop) {
            if (ndAdsUnitId != null) {
                mAdView2.setAdUnitId(ndAdsUnitId);
                mAdView2.setAdSizes(new AdSize(300, 250));
                Log.d(TAG, "ads loadAds " + contentDataModel.title);
                adRequest2 = new AdManagerAdRequest.Builder().addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                        .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                        .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                        .build();
                if (mAdView2 != null) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        _activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mAdView2.loadAd(adRequest2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mAdView2.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        super.onAdFailedToLoad(adError);
                                        Log.e(TAG, "onAdFailedToLoad " + adError.getMessage());
                                        if (mWebView != null && flAds2 != null) {
                                            try {
                                                mWebView.loadUrl("javascript:fncHideBlock2()");
                                                flAds2.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        Log.e(TAG, "adLoaded onAdFailedToLoad " + contentDataModel.title);

                                    }

                                    @Override
                                    public void onAdOpened() {
                                        super.onAdOpened();
                                    }


                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        if (mWebView != null && flAds2 != null) {
                                            try {
                                                flAds2.setVisibility(View.VISIBLE);
                                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                                flAds2.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mWebView.loadUrl("javascript:fncShowBlock2('" + flAds2.getMeasuredHeight() / DisplayMetricsManager.getInstance(_activity).getDensityDpi() + "')");
                                                        Log.d(TAG, "adLoaded marginTop " + marginTop);
                                                        Log.d(TAG, "adLoaded fncShowBlock2 " + flAds2.getMeasuredHeight());
                                                        params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getInstance(_activity).getDensityDpi()) + (int) (250 * DisplayMetricsManager.getInstance(_activity).getDensityDpi()), 0, 0);
                                                        flAds2.setLayoutParams(params);
                                                        Log.d(TAG, "marginTop " + flAds2.getMeasuredHeight() / DisplayMetricsManager.getInstance(_activity).getDensityDpi() * 2.5);
                                                    }
                                                });


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        try {
                            mAdView2.loadAd(adRequest2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mAdView2.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                Log.e(TAG, "onAdFailedToLoad " + adError.getMessage());
                                mWebView.loadUrl("javascript:fncHideBlock()");
                                flAds2.setVisibility(View.GONE);
                                Log.e(TAG, "adLoaded onAdFailedToLoad " + contentDataModel.title);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                mWebView.loadUrl("javascript:fncShowBlock('500')");
                                flAds2.setVisibility(View.VISIBLE);
                                Log.e(TAG, "adLoaded onAdLoaded " + contentDataModel.title);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getInstance(_activity).getDensityDpi()), 0, 0);
                                flAds2.setLayoutParams(params);
                            }
                        });
                    }
                }
            }
        }


        @JavascriptInterface
        public void loadAds(final String marginTop) {
            if (adsUnitId == null || !UserLocal.getInstance().getFeatureModel().isShowAds())
                return;

            mAdView.setAdUnitId(adsUnitId);
            mAdView.setAdSizes(new AdSize(300, 250));
            Log.d(TAG, "ads loadAds " + contentDataModel.title);
            adRequest = new AdManagerAdRequest.Builder().addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                    .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                    .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                    .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())
                    .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                    .build();
            if (mAdView != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    _activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAdView.loadAd(adRequest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mAdView.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    Log.e(TAG, "onAdFailedToLoad " + adError.getMessage());
                                    if (mWebView != null && flAds != null) {
                                        try {
                                            mWebView.loadUrl("javascript:fncHideBlock()");
                                            flAds.setVisibility(GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.e(TAG, "adLoaded onAdFailedToLoad " + contentDataModel.title);

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                }


                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    if (mWebView != null && flAds != null) {
                                        try {
                                            flAds.setVisibility(VISIBLE);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                            flAds.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A frame still 0 px high after the post sets
                                                    // isCallFncLoadAds instead of reporting 0. Otherwise
                                                    // the measured height divided by density goes to
                                                    // fncShowBlock; for example 500 px with a factor of
                                                    // 2 reports 250.
                                                    if (flAds.getMeasuredHeight() == 0) {
                                                        isCallFncLoadAds = true;
                                                    } else {
                                                        mWebView.loadUrl("javascript:fncShowBlock('" + flAds.getMeasuredHeight() / DisplayMetricsManager.getInstance(_activity).getDensityDpi() + "')");
                                                    }
                                                }
                                            });
                                            params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getInstance(_activity).getDensityDpi()), 0, 0);
                                            flAds.setLayoutParams(params);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Log.d(TAG, "adLoaded adLoaded " + contentDataModel.title);
                                        Log.d(TAG, "adLoaded fncShowBlock" + flAds.getMeasuredHeight() / DisplayMetricsManager.getInstance(_activity).getDensityDpi());
                                        // Only pages taller than 800 ask for the second slot,
                                        // through fncLoadAds2 at 0.8, after the first ad has
                                        // loaded.
                                        if (contentHeight > 800) {
                                            mWebView.loadUrl("javascript:fncLoadAds2('',0.8)");
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    try {
                        mAdView.loadAd(adRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Log.e(TAG, "onAdFailedToLoad " + adError.getMessage());
                            mWebView.loadUrl("javascript:fncHideBlock()");
                            flAds.setVisibility(GONE);
                            Log.e(TAG, "adLoaded onAdFailedToLoad " + contentDataModel.title);

                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mWebView.loadUrl("javascript:fncShowBlock('500')");
                            flAds.setVisibility(VISIBLE);
                            Log.d(TAG, "adLoaded onAdLoaded " + contentDataModel.title);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getInstance(_activity).getDensityDpi()), 0, 0);
                            flAds.setLayoutParams(params);
                            if (contentHeight > 800) {
                                mWebView.loadUrl("javascript:fncLoadAds2('',0.8)");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a popup with small, medium and large entries, marking the current size with the select
     * color and the others with 0. Picking one stores the size, restyles every registered WebView,
     * asks each one to reposition its ad, and announces the change.
     */
    private void fncBalloon(View p) {
        ActionItem itemSmall = new ActionItem(ID_SMALL, cContext.getResources().getString(R.string.txt_content_detail_small_th));
        ActionItem itemMedium = new ActionItem(ID_MEDIUM, cContext.getResources().getString(R.string.txt_content_detail_medium_th));
        ActionItem itemLarge = new ActionItem(ID_LARGE, cContext.getResources().getString(R.string.txt_content_detail_large_th));

        final QuickAction quickAction = new QuickAction(cContext, 0);
        if (prefTextSize.equals(cContext.getResources().getString(R.string.txt_content_detail_small))) {
            quickAction.addActionItem(itemSmall, cContext.getResources().getColor(R.color.df_select_txt));
        } else {
            quickAction.addActionItem(itemSmall, 0);
        }
        if (prefTextSize.equals(cContext.getResources().getString(R.string.txt_content_detail_medium))) {
            quickAction.addActionItem(itemMedium, cContext.getResources().getColor(R.color.df_select_txt));
        } else {
            quickAction.addActionItem(itemMedium, 0);
        }
        if (prefTextSize.equals(cContext.getResources().getString(R.string.txt_content_detail_large))) {
            quickAction.addActionItem(itemLarge, cContext.getResources().getColor(R.color.df_select_txt));
        } else {
            quickAction.addActionItem(itemLarge, 0);
        }

        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction quickAction, int pos, int actionId) {
                // Records the current text zoom before the new size is applied.
                firstThisSize = mWebView.getSettings().getTextZoom();
                //here we can filter which action item was clicked with pos or actionId parameter
                if (actionId == ID_SMALL) {
                    editor.putString(textSizeKey, cContext.getString(R.string.txt_content_detail_small));
                    secondThisSize = cContext.getResources().getInteger(R.integer.txt_content_detail_small);
                    // Every registered page gets changeFontSize with the size string and then
                    // fncLoadAds with its own list index, because new text height moves where the
                    // ad belongs.
                    for (int index = 0; index < ContentArrWebView.getInstance().getContentArrWebView().size(); index++) {
                        ContentArrWebView.getInstance().getContentArrWebView().get(index).loadUrl("javascript:" + "changeFontSize('" + cContext.getResources().getString(R.string.txt_content_detail_small) + "')");
                        ContentArrWebView.getInstance().getContentArrWebView().get(index).loadUrl("javascript:fncLoadAds('" + index + "','0.2')");
                    }
                } else if (actionId == ID_MEDIUM) {
                    editor.putString(textSizeKey, cContext.getString(R.string.txt_content_detail_medium));
                    secondThisSize = cContext.getResources().getInteger(R.integer.txt_content_detail_medium);
                    for (int index = 0; index < ContentArrWebView.getInstance().getContentArrWebView().size(); index++) {
                        ContentArrWebView.getInstance().getContentArrWebView().get(index).loadUrl("javascript:" + "changeFontSize('" + cContext.getResources().getString(R.string.txt_content_detail_medium) + "')");
                        ContentArrWebView.getInstance().getContentArrWebView().get(index).loadUrl("javascript:fncLoadAds('" + index + "','0.2')");
                    }
                } else if (actionId == ID_LARGE) {
                    editor.putString(textSizeKey, cContext.getString(R.string.txt_content_detail_large));
                    secondThisSize = cContext.getResources().getInteger(R.integer.txt_content_detail_large);
                    for (int index = 0; index < ContentArrWebView.getInstance().getContentArrWebView().size(); index++) {
                        ContentArrWebView.getInstance().getContentArrWebView().get(index).loadUrl("javascript:" + "changeFontSize('" + cContext.getResources().getString(R.string.txt_content_detail_large) + "')");
                        ContentArrWebView.getInstance().getContentArrWebView().get(index).loadUrl("javascript:fncLoadAds('" + index + "','0.2')");
                    }
                }

                // The choice is saved after the loop and announced, so every open page's seek bar
                // follows. Pages built later read it from preferences in initInflate.
                editor.apply();
                editor.commit();
                // Announces the stored value, which the subscriptions in initInflate turn into
                // seek-bar positions on every live page.
                Singletons.INSTANCE.getFontSizeManager().announceFontSizeChange(sharedPreferences.getString(textSizeKey, ""));
            }
        });

        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        quickAction.show(p);
        // The animation style is set after show is called on the popup.
        quickAction.setAnimStyle(4);
    }


    /**
     * Used after isCallFncLoadAds was set: once the frame has been laid out, resends its measured
     * height divided by density to fncShowBlock. The flag is cleared at once, before the posted
     * call runs.
     */
    public void callFncLoadAds() {
        flAds.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:fncShowBlock('" + flAds.getMeasuredHeight() / DisplayMetricsManager.getInstance(_activity).getDensityDpi() + "')");
            }
        });
        isCallFncLoadAds = false;

    }

    public boolean inCustomView() {
        // True while mCustomView is non-null.
        return (mCustomView != null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the font-size subscription. A disposed CompositeDisposable disposes anything added
        // later, and the subscription is made only in initInflate, so a reattached item no longer
        // follows size changes.
        mCompositionDisposable.dispose();
    }

    @Override
    public void invalidate() {
        super.invalidate();

    }
}
