/*
 * Shows one article as a page of a swipeable reader and runs a chain of requests before it loads
 * the WebView. The article request comes first, then a discussion count, then an optional
 * discussion list, then related content. The fragment is the callback for every presenter, so
 * control runs getReadPageSuccess → startRequestDiscussionCount → getDiscussion* →
 * startRequestRelated → getRelated* → generateHTML. Page script calls back through the "Android"
 * bridge to place and load two Ad Manager banners and to change the font size on every open page.
 * Each instance appends its WebView, ad containers and ad views to app-wide singleton lists that
 * are read by index elsewhere. Visibility hints from the pager drive the read stat, the shared
 * share button and an over-18 gate.
 */
package m.sanook.com.widget.readpageWidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dfp.com.criteomediation.CriteoAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter;

import kunong.android.library.concurrent.EventLocker;

import m.sanook.com.R;
import m.sanook.com.activity.BaseActionBarActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.activity.WebViewContentActivity;
import m.sanook.com.adapter.SwipeReadPageAdapter;
import m.sanook.com.databinding.ReadPageFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.helper.shareCenter.ShareCenterHelper;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.DisplayMetricsManager;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.manager.error_page.ErrorPageManagerInterface;
import m.sanook.com.manager.over18.Over18Manager;
import m.sanook.com.manager.over18.Over18ManagerInterface;
import m.sanook.com.model.APIDiscussionResponse;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.DiscussionCountModel;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.GalleryContentModel;
import m.sanook.com.model.ImageGalleryContentModel;
import m.sanook.com.model.ReadPageContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.statistic.ISGStatService;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.view.SwipeViewPager;
import m.sanook.com.view.read_scroll.ObservableScrollViewCallbacks;
import m.sanook.com.view.read_scroll.ScrollState;
import m.sanook.com.view.webview_page.InsideWebViewClient;
import m.sanook.com.view.webview_page.VideoEnabledWebChromeClient;
import m.sanook.com.view.webview_page.WebViewClientInterface;
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity;
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity;
import m.sanook.com.widget.ContentArrFlAds;
import m.sanook.com.widget.ContentArrFlAdsView;
import m.sanook.com.widget.ContentArrFlBottomAds;
import m.sanook.com.widget.ContentArrFlBottomAdsView;
import m.sanook.com.widget.ContentArrTaboola;
import m.sanook.com.widget.ContentArrWebView;
import m.sanook.com.widget.discussionContentPage.DiscussionContentActivity;
import m.sanook.com.widget.related.RelatedInterface;
import m.sanook.com.widget.related.RelatedPresenter;

import retrofit2.Call;

/**
 * Implements six callback interfaces, and initInstance stores this fragment as the listener for
 * each of them, so presenters, error pages and web clients all report back into methods of this
 * class.
 */
public class ReadPageFragment extends BaseFragment implements ErrorPageManagerInterface,
        ReadPageContentInterface, DiscussionInterface, RelatedInterface, ObservableScrollViewCallbacks, WebViewClientInterface {
    public static final String KEY_SITE_NAME = "site_name";
    public static final String KEY_ENTRY_ID = "entry_id";
    public static final String KEY_THUMBNAIL = "thumbnail";
    public static final String KEY_RELATED_POSITION = "related_position";
    /**
     * Prefixes for the plain web-link branch of getShouldOverrideUrlLoading, tested only after
     * every in-app prefix has failed to match.
     */
    public static final String TXT_HTTPS = "https://";
    public static final String TXT_HTTP = "http://";
    private static final String KEY_ON_SCROLL = "on_scroll";
    /**
     * Fixed at true, so getReadPageSuccess always makes the activity toolbar visible.
     */
    private static final boolean TOOLBAR_IS_STICKY = true;
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    public static final String TXT_PREFIX_CONTENT_IMAGE = "content-image:";
    /**
     * Rebuilt on every loadAds or loadAdsBottom call from page script; the ad view loads whichever
     * request was built last.
     */
    public AdManagerAdRequest adRequest, adRequestBottom;
    /**
     * Created in initInstance only when the matching ad unit id argument is non-null, registered
     * in shared lists, and destroyed in onDestroyView; while null, the bridge load methods do
     * nothing.
     */
    public AdManagerAdView mAdView, mAdViewBottom;
    /**
     * Latest network call reported by a presenter through setNewCall; only this one is cancelled
     * in onDestroyView.
     */
    private Call mCall;
    /**
     * Application-wide context from ContextManager rather than the activity; used for resources
     * and colours.
     */
    private Context mContext;
    private int mActionBarSize;
    private Toolbar mAppbarLayout;
    private View mRightTextView;
    private int mFlexibleSpaceImageHeight;
    private View fragmentRootView;
    private View viewGroup;
    private LayoutInflater layoutInflater;
    private ObservableScrollViewCallbacks observableScrollViewCallbacks;
    private WebViewClientInterface webViewClientInterface;
    private ReadPageFragmentBinding binding;

    /**
     * Full list from the arguments; this page shows only the entry at positionContentOnly.
     */
    private ArrayList<ContentDataModel> arrayListContentDataModel;
    private ReadPageContentDataModel readPageContentDataModel;
    private ReadPageContentInterface readPageContentInterface;
    private ReadPageContentPresenter readPageContentPresenter;
    /**
     * Live adapter and pager unwrapped from the arguments: the adapter gets updated models written
     * back, and paging on the pager is switched off during fullscreen video.
     */
    private SwipeSerializable swipeSerializable;
    private SwipeReadPageAdapter swipeReadPageAdapter;
    private SwipeViewPager swipePager;
    private CategoryModel categoryModel;
    private int actionBarBackground = R.color.red;

    private int mToolbarColor;
    private EventLocker mEventLocker = new EventLocker();
    private int mPreviousVisibleItem = 0;

    /**
     * Grows with every getRelatedSuccess call and is never cleared in this class.
     */
    private ArrayList<ContentDataModel> listRelatedDataModel = new ArrayList();
    private ContentDataModel contentDataModel;

    /**
     * Category and ad data from the arguments; getReadPageSuccess may replace channelId, catId,
     * catNameDisplay, catURLTitle and both ad ids from the cached category list.
     */
    private String catURLTitle, title, urlDisplay, readPageInRead, readPageRegA, fromParent, catNameDisplay, channelId, catId
            , prefTextSize, textSizeKey, sharedPreferencesKey;
    /**
     * Index of this page, used for the argument list and for the shared singleton lists read in
     * onDestroyView.
     */
    private int positionContentOnly;
    private int page;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Parsed from the "mCategory" JSON preference in initInstance and searched by
     * getReadPageSuccess.
     */
    private ArrayList<CategoryModel> listCategoryModel;

    private VideoEnabledWebChromeClient webChromeClient;
    private DiscussionInterface discussionInterface;
    private DiscussionPresenter discussionPresenter;
    private RelatedInterface relatedInterface;
    private RelatedPresenter relatedPresenter;
    private ErrorPageManagerInterface errorPageManagerInterface;
    /**
     * Last value from setUserVisibleHint; generateHTML reads it to decide whether to send the read
     * stat and show the gate right away.
     */
    private boolean isVisibleToUser = false;
    private FeatureModel featureModel;
    private boolean isOpenTaboola = false;
    private SwipePageSerializable swipePageSerializable;


    /**
     * Share and stat values; catURLTitleEn, entryID and keyWord stay empty until generateHTML or
     * setUserVisibleHint fills them, and the share handlers read them at click time.
     */
    private String pageView = "";
    private String catURLTitleEn = "";
    private String entryID = "";
    private String keyWord = "";
    /**
     * Set in onAttach; initInstance casts it to BaseActionBarActivity, and the bridge methods post
     * to its UI thread.
     */
    private Activity mActivity;

    public ReadPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Packs every argument into the fragment's Bundle under string keys that initInstance reads
     * back, so a key renamed here must be renamed there too. Note the capital K in
     * "KeyURLDisplay". The adapter and pager are put in as SwipePageSerializable and
     * SwipeSerializable holders. The size argument is not stored.
     */
    public static ReadPageFragment newInstance(ArrayList<ContentDataModel> arrayListModel, String keyTitle, String keyURLDisplay, int position,
                                               String catURLTitleArg, String catNameDisplayArg, String channelId, String catId, String adsInRead, String adsRegA,
                                               FeatureModel featureModel, SwipeReadPageAdapter swipeReadPageAdapter, SwipeViewPager swipeReadPage,
                                               int size, CategoryModel categoryModel, String fromParent, int page) {
        ReadPageFragment fragmentFirst = new ReadPageFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataModel", arrayListModel);
        args.putInt("position", position);
        args.putParcelable("feature", featureModel);
        args.putString("catURLTitle", catURLTitleArg);
        args.putString("keyTitle", keyTitle);
        args.putString("KeyURLDisplay", keyURLDisplay);
        args.putString("catNameDisplay", catNameDisplayArg);
        args.putString("fromParent", fromParent);
        args.putString("keyChannelID", channelId);
        args.putString("keyCatID", catId);
        args.putString("adsInRead", adsInRead);
        args.putString("adsRegA", adsRegA);
        args.putParcelable("key_categories", categoryModel);
        SwipePageSerializable swipePageSerializable = new SwipePageSerializable(swipeReadPageAdapter);
        SwipeSerializable swipeSerializable = new SwipeSerializable(swipeReadPage);
        args.putSerializable("swipeReadPageAdapter", swipePageSerializable);
        args.putSerializable("swipeReadPage", swipeSerializable);
        args.putInt("page", page);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Keeps the inflater because initInstance later inflates the loading view for the video chrome
     * client; the binding is released again in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        binding = ReadPageFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here and not in onCreate because it needs the binding's views.
        initInstance(view);
    }

    /**
     * Reads the arguments, prepares preferences and the cached category list, creates the ad views
     * and configures the WebView with its bridge and clients; it sends no request,
     * onActivityCreated does. It needs mActivity to be a BaseActionBarActivity, a position inside
     * the data list, and non-null fromParent and featureModel, or it throws.
     */
    private void initInstance(View rootView) {
        // The fragment is passed as the listener to every presenter and client created below and
        // in the request chain.
        webViewClientInterface = this;
        readPageContentInterface = this;
        discussionInterface = this;
        relatedInterface = this;
        errorPageManagerInterface = this;
        this.fragmentRootView = rootView;
        observableScrollViewCallbacks = this;
        // Toolbar and right button belong to the activity, so every page in the pager works on
        // these same views.
        mAppbarLayout = ((BaseActionBarActivity) mActivity).getAppbarLayout();
        mRightTextView = ((BaseActionBarActivity) mActivity).getRightButton();

        // Each read assumes the fragment was built through newInstance; the position must be a
        // valid index or get throws.
        arrayListContentDataModel = getArguments().getParcelableArrayList("dataModel");
        positionContentOnly = getArguments().getInt("position");
        contentDataModel = arrayListContentDataModel.get(positionContentOnly);
        catURLTitle = getArguments().getString("catURLTitle");
        catNameDisplay = getArguments().getString("catNameDisplay");
        title = getArguments().getString("keyTitle");
        urlDisplay = getArguments().getString("KeyURLDisplay");
        readPageInRead = getArguments().getString("adsInRead");
        readPageRegA = getArguments().getString("adsRegA");
        fromParent = getArguments().getString("fromParent");
        channelId = getArguments().getString("keyChannelID");
        catId = getArguments().getString("keyCatID");
        featureModel = getArguments().getParcelable("feature");
        categoryModel = getArguments().getParcelable("key_categories");
        // The page argument defaults to 0 and is sent as the "page" extra to GridGalleryActivity.
        page = getArguments().getInt("page", 0);


        // Unwrap the adapter and pager from their Serializable holders.
        swipePageSerializable = (SwipePageSerializable) getArguments().getSerializable("swipeReadPageAdapter");
        swipeReadPageAdapter = swipePageSerializable.getSwipeReadPageAdapter();
        swipeSerializable = (SwipeSerializable) getArguments().getSerializable("swipeReadPage");
        swipePager = swipeSerializable.getSwipeViewPager();

        // Search and recommendation pages set galleryImageCount to 99 before the presenter gets
        // the model; getReadPageSuccess later overwrites it with the loaded count.
        if (fromParent.contains("recommend") || fromParent.equals("search_page")) {
            contentDataModel.galleryImageCount = 99;
        }

        // Exact comparison: only the string "Yes" gives true, and a null contentTaboola throws.
        isOpenTaboola = featureModel.contentTaboola.equals("Yes");
        readPageContentPresenter = new ReadPageContentPresenter(contentDataModel, readPageContentInterface);
        mContext = ContextManager.getInstance().getContext();
        actionBarBackground = R.color.red;
        mToolbarColor = mContext.getResources().getColor(actionBarBackground);
        mActionBarSize = getActionBarSize();
        DisplayMetricsManager displayMetricsManager = DisplayMetricsManager.getInstance(mActivity);
        mFlexibleSpaceImageHeight = displayMetricsManager.getDisplayThumbnailContentHighlightTransformHeight();
        // No scrollbar and no long-press on the article WebView.
        binding.wvReadPage.setVerticalScrollBarEnabled(false);
        binding.wvReadPage.setLongClickable(false);

        // Register this page's views in app-wide lists. onDestroyView indexes them by page
        // position, updateAdsPosition by the index sent from script, and updateFont walks the
        // whole WebView list.
        ContentArrWebView.getInstance().getContentArrWebView().add(binding.wvReadPage);
        ContentArrFlAds.getInstance().getContentArrFlAds().add(binding.flAds);
        ContentArrFlBottomAds.getInstance().getContentArrFlAds().add(binding.flAdsBottom);
        ContentArrTaboola.getInstance().getContentTaboola().add(binding.taboolaContainer);


        // Preferences file named after the package; the text size preference falls back to the
        // small size string when unset.
        sharedPreferencesKey = ContextManager.getInstance().getContext().getPackageName();
        textSizeKey = ContextManager.getInstance().getContext().getString(R.string.key_txt_content_detail);
        sharedPreferences = ContextManager
                .getInstance()
                .getContext()
                .getSharedPreferences(sharedPreferencesKey, ContextManager.getInstance().getContext().MODE_PRIVATE);
        editor = sharedPreferences.edit();
        prefTextSize = sharedPreferences.getString(textSizeKey, ContextManager
                .getInstance()
                .getContext()
                .getResources()
                .getString(R.string.txt_content_detail_small));

        Gson gson = new Gson();

        // Category list cached as JSON under "mCategory"; getReadPageSuccess searches it when the
        // arguments carry no category or ad data.
        String json = sharedPreferences.getString("mCategory", "");
        Type type = new TypeToken<ArrayList<CategoryModel>>() {
        }.getType();
        listCategoryModel = gson.fromJson(json, type);

        // Top banner only for a non-null readPageInRead; it accepts the standard banner, 320x50
        // and 300x250 sizes.
        if (null != readPageInRead) {
            mAdView = new AdManagerAdView(ContextManager.getInstance().getContext());
            mAdView.setAdUnitId(readPageInRead);
            binding.flAds.addView(mAdView);
            mAdView.setAdSizes(AdSize.BANNER, new AdSize(320, 50), new AdSize(300, 250));
            ContentArrFlAdsView.getInstance().getContentArrFlAds().add(mAdView);
        }

        // Bottom banner likewise, only for a non-null readPageRegA, with the same three sizes.
        if (null != readPageRegA) {
            mAdViewBottom = new AdManagerAdView(ContextManager.getInstance().getContext());
            mAdViewBottom.setAdUnitId(readPageRegA);
            binding.flAdsBottom.addView(mAdViewBottom);
            mAdViewBottom.setAdSizes(AdSize.BANNER, new AdSize(320, 50), new AdSize(300, 250));
            ContentArrFlBottomAdsView.getInstance().getContentArrFlAds().add(mAdViewBottom);
        }

        // JavaScript is enabled because this class drives the page through
        // loadUrl("javascript:...") and the bridge; the cache mode is LOAD_NO_CACHE.
        WebSettings webSettings = binding.wvReadPage.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.wvReadPage.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
        // Exposes WebAppInterface to page script under the name "Android"; only its
        // @JavascriptInterface methods are callable from the page.
        binding.wvReadPage.addJavascriptInterface(new WebAppInterface(), "Android");
        View guestView = layoutInflater.inflate(R.layout.layout_loading_view, null);

        // Gets the normal and fullscreen video containers, the loading view and the WebView;
        // progress updates are overridden to do nothing.
        webChromeClient = new VideoEnabledWebChromeClient(binding.nonVideoLayout, binding.videoLayout, guestView, binding.wvReadPage) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
        // Entering fullscreen video hides the toolbar, taboolaContainer and bottom bar, stops
        // swiping between pages, allows any orientation and sets the fullscreen and keep-screen-on
        // window flags. Leaving reverses each step and locks portrait again, so a step added to
        // one branch needs its opposite in the other.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    binding.parentReadPage.setBackgroundColor(ContextManager.getInstance().getContext().getResources().getColor(R.color.black));
                    mAppbarLayout.setVisibility(View.GONE);
                    binding.taboolaContainer.setVisibility(View.GONE);
                    binding.bottomAppbarLayout.setVisibility(View.GONE);
                    swipePager.setPagingEnabled(false);
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mActivity.getWindow().setAttributes(attrs);
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    binding.parentReadPage.setBackgroundColor(ContextManager.getInstance().getContext().getResources().getColor(R.color.white));
                    mAppbarLayout.setVisibility(View.VISIBLE);
                    binding.taboolaContainer.setVisibility(View.VISIBLE);
                    binding.bottomAppbarLayout.setVisibility(View.VISIBLE);
                    swipePager.setPagingEnabled(true);
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mActivity.getWindow().setAttributes(attrs);
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        });
        binding.wvReadPage.setScrollbarFadingEnabled(true);
        binding.wvReadPage.setWebChromeClient(webChromeClient);
        // The fragment is passed as the client's WebViewClientInterface;
        // getShouldOverrideUrlLoading and onLoadPageFinish below belong to that interface.
        binding.wvReadPage.setWebViewClient(new InsideWebViewClient(webViewClientInterface));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the request chain; the presenter was created in initInstance, which runs earlier
        // from onViewCreated. Results arrive in getReadPageSuccess or getReadPageFail.
        readPageContentPresenter.requestReadPageContent();
    }

    /**
     * Reads android.R.attr.actionBarSize from the activity theme as a pixel size; returns -1 when
     * the theme does not define it.
     */
    private int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray a = mActivity.obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarSize;
    }


    @Override
    public void onDestroyView() {
        // Cancels the last call reported through setNewCall, if there is one.
        OptionalUtils.ifPresent(mCall, Call::cancel);
        super.onDestroyView();
        // binding is cleared before the cleanup below, which reaches the WebView through the
        // shared list instead.
        binding = null;
        // Each shared list is indexed by this fragment's position, except the ad views, which are
        // this fragment's own fields. If a list is shorter than that position, get throws. The
        // catch then skips every cleanup step that comes after it.
        try {
            if (ContentArrWebView.getInstance().getContentArrWebView().get(positionContentOnly) != null) {
                ContentArrWebView.getInstance().getContentArrWebView().get(positionContentOnly).stopLoading();
                ContentArrWebView.getInstance().getContentArrWebView().get(positionContentOnly).removeAllViews();
                ContentArrWebView.getInstance().getContentArrWebView().get(positionContentOnly).clearHistory();
                ContentArrWebView.getInstance().getContentArrWebView().get(positionContentOnly).clearCache(true);
                ContentArrWebView.getInstance().getContentArrWebView().get(positionContentOnly).freeMemory();
            }
            if (mAdView != null) {
                mAdView.removeAllViews();
                mAdView.destroy();
            }
            if (mAdViewBottom != null) {
                mAdViewBottom.removeAllViews();
                mAdViewBottom.destroy();
            }
            if (ContentArrTaboola.getInstance().getContentTaboola().get(positionContentOnly) != null) {
                ContentArrTaboola.getInstance().getContentTaboola().get(positionContentOnly).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Captures the activity; this runs before onCreateView, so initInstance can rely on mActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onLoadPageFinish() {

        // Asks the page script to run fncLoadAds with an empty argument.
        binding.wvReadPage.loadUrl("javascript:fncLoadAds('')");
    }

    @Override
    public void returnIntentContent(Intent intent) {

    }

    /**
     * Routes every link from the article page. Gallery image, thumbnail, all-gallery, discussion
     * and related prefixes open the matching in-app screen, other http and https links open
     * WebViewContentActivity, and any other scheme goes to an ACTION_VIEW intent. Prefixes are
     * tested in order and the first match wins. Every non-null URL returns true, so the WebView
     * never navigates by itself; a null URL returns false.
     */
    @Override
    public boolean getShouldOverrideUrlLoading(WebView view, String url) {
        if (null == url) return false;
        if (url.startsWith(getString(R.string.TXT_HTTP_GALLERY))) {
            Uri uri = Uri.parse(url);
            // A missing or non-numeric positionImage makes Integer.parseInt throw
            // NumberFormatException, and nothing here catches it.
            String position = uri.getQueryParameter("positionImage");

            Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeGalleryActivity.class);
            intent.putExtra("contentData", ContentDataModel.contentDataModelToString(contentDataModel));
            // The adapter's whole list is serialised to a string extra alongside the tapped
            // article and the image index.
            intent.putExtra("contentDataModelList", ContentDataModel.ListToString(swipeReadPageAdapter.getAllArrayListData()));
            intent.putExtra("positionImage", Integer.parseInt(position));
            intent.putExtra("position", positionContentOnly);
            intent.putExtra("fromParent", fromParent);
            intent.putExtra("gridClickNotFinish", true);
            intent.putExtra("key_categories", categoryModel);
            intent.putExtra("position", positionContentOnly);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.TXT_HTTP_THUMBNAIL))) {
            // Thumbnail tap opens the same gallery at image 0 with isThumbnail set and without the
            // list.
            ContentDataModel contentDataModel = this.contentDataModel;
            Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeGalleryActivity.class);
            intent.putExtra("contentData", ContentDataModel.contentDataModelToString(contentDataModel));
            intent.putExtra("positionImage", 0);
            intent.putExtra("key_categories", categoryModel);
            intent.putExtra("fromParent", fromParent);
            intent.putExtra("isThumbnail", true);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.TXT_ALL_HTTP_GALLERY))) {
            // Grid gallery gets the whole list, this page's position and the page argument.
            Intent intent = new Intent(ContextManager.getInstance().getContext(), GridGalleryActivity.class);
            intent.putExtra("contentDataModel", ContentDataModel.ListToString(swipeReadPageAdapter.getAllArrayListData()));
            intent.putExtra("key_categories", categoryModel);
            intent.putExtra("position", positionContentOnly);
            intent.putExtra("fromParent", fromParent);
            intent.putExtra("page", page);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.TXT_HTTP_DISCUSSION))) {
            Intent intent = new Intent(ContextManager.getInstance().getContext(), DiscussionContentActivity.class);
            intent.putExtra("contentDataModel", ContentDataModel.contentDataModelToString(contentDataModel));
            intent.putExtra("fromParent", fromParent);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.TXT_HTTP_RELATED))) {
            Uri uri = Uri.parse(url);
            // Same parse rule for related_position: missing or non-numeric throws. The position
            // indexes the serialised adapter list that SwipeReadPageActivity receives.
            String related_position = uri.getQueryParameter("related_position");
            Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
            intent.putExtra("position", Integer.parseInt(related_position));
            intent.putExtra("key_categories", categoryModel);
            intent.putExtra("listDataModel", ContentDataModel.ListToString(swipeReadPageAdapter.getAllArrayListData()));
            intent.putExtra("fromParent", fromParent);
            startActivity(intent);
        } else if (url.startsWith(TXT_HTTP) || url.startsWith(TXT_HTTPS)) {
            // Plain web links open in the in-app browser activity with FLAG_ACTIVITY_NEW_TASK set.
            Intent intent = new Intent(ContextManager.getInstance().getContext(), WebViewContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webview_url", url);
            intent.putExtra("from_parent", fromParent);
            startActivity(intent);
        } else {
            // Other schemes go to the system; when no app handles the URI, the exception is caught
            // and printed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Below API 24 the superclass saves state as usual; from API 24 on it is not called, so
        // nothing is written to outState.
        if (Build.VERSION.SDK_INT < 24) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Hides the loading view, bottom bar and share button, then shows the no-internet page over
     * parentReadPage with this fragment as the listener that receives onRetryClick.
     */
    @Override
    public void initNoInternet() {
        binding.progressLoadingLayout.setVisibility(View.GONE);
        binding.bottomAppbarLayout.setVisibility(View.GONE);
        mRightTextView.setVisibility(View.INVISIBLE);
        ErrorPageManager.showNoInternetPage(binding.parentReadPage, errorPageManagerInterface);
    }

    /**
     * Same layout changes as initNoInternet, with the generic error page.
     */
    @Override
    public void setSomethingWrong() {
        binding.progressLoadingLayout.setVisibility(View.GONE);
        binding.bottomAppbarLayout.setVisibility(View.GONE);
        mRightTextView.setVisibility(View.INVISIBLE);
        ErrorPageManager.showErrorPage(binding.parentReadPage, errorPageManagerInterface);
    }

    /**
     * Stores the loaded page, fills in missing category and ad data, copies fields into
     * contentDataModel, wires the share button and starts the discussion count; the page itself is
     * built only at the end of the chain.
     */
    @Override
    public void getReadPageSuccess(ReadPageContentDataModel readPageModel) {
        readPageContentDataModel = readPageModel;
        // An empty urlDisplay argument falls back to the loaded one, which the model copies and
        // the share button below use.
        if (StringUtils.isEmpty(urlDisplay)) {
            urlDisplay = readPageModel.urlDisplay;
        }
        // Notification entries, or pages opened with no ad, channel or category argument at all,
        // take their category from the cached list.
        if (fromParent.equals("notification_page") || fromParent.equals("history_notification_page")
                || (StringUtils.isEmpty(readPageInRead) && StringUtils.isEmpty(readPageRegA)
                && StringUtils.isEmpty(channelId) && StringUtils.isEmpty(catId)
                && StringUtils.isEmpty(catURLTitle) && StringUtils.isEmpty(catNameDisplay))) {

            // defPos ends as the last category titled "news" seen before any break. The first
            // category with the same siteName wins unless that siteName is "news". For news,
            // catSlugs must map to the category's catUrlTitle. Example: siteName "news" with
            // catSlugs containing "palace" stops at the first news-site category whose catUrlTitle
            // is "royal".
            int posSelected = -1;
            int defPos = -1;
            for (int i = 0; i < listCategoryModel.size(); i++) {
                if (listCategoryModel.get(i).catUrlTitle.equals("news")) {
                    defPos = i;
                }
                if (listCategoryModel.get(i).siteName.equals(readPageModel.siteName)) {
                    if (!readPageModel.siteName.equals("news")) {
                        posSelected = i;
                        break;
                    }
                    // News without slugs cannot match and is left to the defPos fallback.
                    if (readPageModel.catSlugs == null) {
                        continue;
                    }
                    boolean matched;
                    // entertain is tested first, then palace, then ourking; palace and ourking
                    // both map to royal.
                    if (readPageModel.catSlugs.contains("entertain"))
                        matched = listCategoryModel.get(i).catUrlTitle.equals("entertain");
                    else if (readPageModel.catSlugs.contains("palace"))
                        matched = listCategoryModel.get(i).catUrlTitle.equals("royal");
                    else
                        matched = readPageModel.catSlugs.contains("ourking")
                                && listCategoryModel.get(i).catUrlTitle.equals("royal");

                    if (matched) {
                        posSelected = i;
                        break;
                    }
                }
            }
            // If nothing matched and no category is titled "news", posSelected stays -1 and
            // get(-1) throws.
            if (posSelected == -1) posSelected = defPos;
            channelId = listCategoryModel.get(posSelected).channelId;
            catId = listCategoryModel.get(posSelected).catId;
            catNameDisplay = listCategoryModel.get(posSelected).catNameDisplay;
            catURLTitle = listCategoryModel.get(posSelected).catUrlTitle;
            // The ad ids are replaced, but the ad views were created in initInstance from the
            // arguments, so these values only feed the null checks in loadAds and loadAdsBottom.
            readPageInRead = listCategoryModel.get(posSelected).adsModel.inread;
            readPageRegA = listCategoryModel.get(posSelected).adsModel.rega;
        }


        mAppbarLayout.setVisibility(TOOLBAR_IS_STICKY ? View.VISIBLE : View.GONE);
        binding.progressLoadingLayout.setVisibility(View.GONE);

        // Search and history-notification pages, and recommendation pages with more than three
        // gallery images, copy the loaded metadata into contentDataModel and write it back to the
        // adapter. All other pages only refresh the gallery fields locally. Example: a
        // recommendation page whose gallery count is 3 takes the else branch.
        if (fromParent.equals("history_notification_page") || (fromParent.contains("recommend")
                && readPageModel.galleryImageCount > 3) || fromParent.equals("search_page")) {

            contentDataModel.entryId = readPageModel.entryId;
            contentDataModel.siteName = readPageModel.siteName;
            contentDataModel.title = readPageModel.title;
            contentDataModel.thumbnail = readPageModel.thumbnail;
            contentDataModel.shareCount = readPageModel.shareCount;
            contentDataModel.viewCount = readPageModel.viewCount;
            contentDataModel.galleryImageCount = readPageModel.galleryImageCount;
            contentDataModel.urlDisplay = urlDisplay;
            GalleryContentModel gallery = new GalleryContentModel();
            List<ImageGalleryContentModel> image = new ArrayList<>();

            // Each gallery entry becomes an image with its URL and share URL, in the same order.
            for (int j = 0; j < readPageModel.galleryData.size(); j++) {
                ImageGalleryContentModel galleryContent = new ImageGalleryContentModel();
                galleryContent.src = readPageModel.galleryData.get(j).galleryUrl;
                galleryContent.shareUrl = readPageModel.galleryData.get(j).galleryShareURL;
                image.add(galleryContent);
            }
            gallery.images = image;
            contentDataModel.galleryImageCount = readPageModel.galleryImageCount;
            contentDataModel.gallery = gallery;
            swipeReadPageAdapter.updateArrayListData(contentDataModel, positionContentOnly);

        } else {
            GalleryContentModel gallery = new GalleryContentModel();
            List<ImageGalleryContentModel> image = new ArrayList<>();

            for (int j = 0; j < readPageModel.galleryData.size(); j++) {
                ImageGalleryContentModel galleryContent = new ImageGalleryContentModel();
                galleryContent.src = readPageModel.galleryData.get(j).galleryUrl;
                galleryContent.shareUrl = readPageModel.galleryData.get(j).galleryShareURL;
                image.add(galleryContent);
            }
            gallery.images = image;

            contentDataModel.galleryImageCount = readPageModel.galleryImageCount;
            contentDataModel.gallery = gallery;
        }

        // notification_page is not covered by the branch above, so it gets its own copy and
        // adapter update; unlike that branch it leaves shareCount and viewCount unchanged.
        if (fromParent.equals("notification_page")) {

            contentDataModel.entryId = readPageModel.entryId;
            contentDataModel.siteName = readPageModel.siteName;
            contentDataModel.title = readPageModel.title;
            contentDataModel.thumbnail = readPageModel.thumbnail;
            contentDataModel.galleryImageCount = readPageModel.galleryImageCount;
            contentDataModel.urlDisplay = urlDisplay;
            GalleryContentModel gallery = new GalleryContentModel();
            List<ImageGalleryContentModel> image = new ArrayList<>();

            for (int j = 0; j < readPageModel.galleryData.size(); j++) {
                ImageGalleryContentModel galleryContent = new ImageGalleryContentModel();
                galleryContent.src = readPageModel.galleryData.get(j).galleryUrl;
                galleryContent.shareUrl = readPageModel.galleryData.get(j).galleryShareURL;
                image.add(galleryContent);
            }
            gallery.images = image;
            contentDataModel.galleryImageCount = readPageModel.galleryImageCount;
            contentDataModel.gallery = gallery;
            swipeReadPageAdapter.updateArrayListData(contentDataModel, positionContentOnly);
        }

        // Wired only when both title and urlDisplay are non-empty. The lambda reads catURLTitleEn,
        // entryID and keyWord at click time, so it shares whatever generateHTML or
        // setUserVisibleHint set last.
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(urlDisplay)) {
            binding.share.setOnClickListener(v -> {
                ShareCenterHelper.localShare(mActivity, title, urlDisplay,
                        pageView, catURLTitleEn, entryID, keyWord);
            });
        }
        // Next step of the chain.
        startRequestDiscussionCount(readPageModel);
    }

    @Override
    public void getReadPageFail() {
        // No discussion or related request follows a failed article load.
        setSomethingWrong();
    }

    /**
     * Slugs for horoscope-style periodic content skip the related request. getRelatedFail is
     * called directly, so the HTML is still generated. Articles with no slugs go on to the
     * related request.
     */
    public void startRequestRelated(ReadPageContentDataModel readPageModel, DiscussionCountModel discussionCountModel, String channelId, String catId, APIDiscussionResponse response) {
        if (readPageModel.catSlugs != null && (readPageModel.catSlugs.contains("daily")
                || readPageModel.catSlugs.contains("weekly")
                || readPageModel.catSlugs.contains("7days")
                || readPageModel.catSlugs.contains("monthly")
                || readPageModel.catSlugs.contains("yearly")
                || readPageModel.catSlugs.contains("chinese"))) {
            getRelatedFail(readPageModel, discussionCountModel, response);
        } else {
            // A new presenter per call; its results come back to getRelatedSuccess or
            // getRelatedFail with the article and discussion data.
            relatedPresenter = new RelatedPresenter(readPageModel, discussionCountModel, response,
                    relatedInterface, channelId, catId);
            relatedPresenter.requestRelated();
        }
    }

    /**
     * Keeps only the ContentDataModel items of the related list, appends them to
     * listRelatedDataModel, then builds the page. Example: a list holding one ContentDataModel and
     * two other BaseContentDataModel subtypes adds one entry.
     */
    @Override
    public void getRelatedSuccess(ReadPageContentDataModel readPageModel, DiscussionCountModel discussionCountModel,
                                  APIDiscussionResponse response, APIListResponse<BaseContentDataModel<?>> related) {
        ArrayList<BaseContentDataModel<?>> list = related.list;
        listRelatedDataModel.addAll(StreamSupport.stream(list)
                .filter(ContentDataModel.class::isInstance)
                .map(ContentDataModel.class::cast)
                .collect(Collectors.toList())
        );
        generateHTML(readPageModel, discussionCountModel, response, null);
    }

    @Override
    public void getRelatedFail(ReadPageContentDataModel readPageModel, DiscussionCountModel discussionCountModel, APIDiscussionResponse discussionAPIResponse) {
        generateHTML(readPageModel, discussionCountModel, discussionAPIResponse, null);
    }

    /**
     * Last step of the chain for both related outcomes. If the page is visible it sends the read
     * stat and may show the over-18 gate; otherwise only the bottom bar is shown and
     * setUserVisibleHint does the rest later. The WebView load at the end runs in both cases.
     */
    private void generateHTML(ReadPageContentDataModel readPageModel, DiscussionCountModel discussionCountModel, APIDiscussionResponse discussionAPIResponse, APIListResponse<BaseContentDataModel> relatedModel) {
        // Copies the share image from the list model onto the loaded model.
        readPageModel.shareImg = contentDataModel.shareImg;
        if (isVisibleToUser) {
            try {
                // Gallery and recommendation categories store the article's siteName in
                // catURLTitleEn; other categories store the category's catUrlTitle.
                if (categoryModel.catUrlTitle.equals("gallery") || categoryModel.catUrlTitle.equals("recommend")) {
                    catURLTitleEn = readPageModel.siteName;
                    entryID = readPageModel.entryId;
                    keyWord = readPageModel.keywords;

                    // Keywords are cut to at most five comma-separated entries. Example:
                    // "a,b,c,d,e,f,g" gives "a,b,c,d,e" and "a,b" stays "a,b". A null keywords
                    // field throws inside this try, so the stat goes out with keyWords unchanged.
                    int numberOfWords = 5;
                    String keyWords = "";
                    String[] arrKeyWords = null;
                    try {

                        arrKeyWords = keyWord.split(",");
                        if (arrKeyWords.length < 5) {
                            numberOfWords = arrKeyWords.length;
                        }
                        for (int i = 0; i < numberOfWords; i++) {
                            if (keyWords.equals("")) {
                                keyWords += arrKeyWords[i];
                            } else {
                                keyWords += ("," + arrKeyWords[i]);
                            }
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();

                    }
                    // The stat uses catURLTitle from the arguments or the category search, not
                    // catURLTitleEn.
                    ISGStatService.Instance().trigISGBehavior("", pageView, catURLTitle,
                            entryID, readPageModel.title, keyWords,
                            ISGStatService.ActionType.Read);
                } else {
                    catURLTitleEn = categoryModel.catUrlTitle;
                    entryID = readPageModel.entryId;
                    keyWord = readPageModel.keywords;

                    // Same five-keyword trimming as the branch above.
                    int numberOfWords = 5;
                    String keyWords = "";
                    String[] arrKeyWords = null;
                    try {

                        arrKeyWords = keyWord.split(",");
                        if (arrKeyWords.length < 5) {
                            numberOfWords = arrKeyWords.length;
                        }
                        for (int i = 0; i < numberOfWords; i++) {
                            if (keyWords.equals("")) {
                                keyWords += arrKeyWords[i];
                            } else {
                                keyWords += ("," + arrKeyWords[i]);
                            }
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();

                    }
                    ISGStatService.Instance().trigISGBehavior("", pageView, catURLTitle,
                            entryID, readPageModel.title, keyWords,
                            ISGStatService.ActionType.Read);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The gate is shown only until the user confirms it. Yes stores the confirmation in
            // UserLocal so later pages skip the gate, and No finishes the activity.
            if (readPageModel.catSlugs != null && readPageModel.catSlugs.contains("18over")) {
                if (!UserLocal.getInstance().get18PlusClicked()) {
                    binding.bottomAppbarLayout.setVisibility(View.GONE);
                    mRightTextView.setVisibility(View.INVISIBLE);
                    Over18Manager.showOver18(binding.parentReadPage, mActivity, new Over18ManagerInterface() {

                        @Override
                        public void onYesClick() {
                            binding.bottomAppbarLayout.setVisibility(View.VISIBLE);
                            mRightTextView.setVisibility(View.VISIBLE);
                            UserLocal.getInstance().set18PlusClicked(true);
                        }

                        @Override
                        public void onNoClick() {
                            mActivity.finish();
                        }
                    });
                }
            }
        } else {
            // Not visible yet: only the bottom bar is shown here.
            binding.bottomAppbarLayout.setVisibility(View.VISIBLE);
        }

        binding.wvReadPage.loadDataWithBaseURL("file:///android_asset/", "", "text/html", "UTF-8", null);
    }

    /**
     * Creates a new presenter on every call; its answers come to getDiscussionCountSuccess or
     * getDiscussionCountFail.
     */
    public void startRequestDiscussionCount(ReadPageContentDataModel readPageModel) {
        discussionPresenter = new DiscussionPresenter(readPageModel, discussionInterface);
        discussionPresenter.requestDiscussionCount();
    }

    @Override
    public void getDiscussionCountSuccess(ReadPageContentDataModel readPageModel, DiscussionCountModel discussionCountModel) {
        try {
            // The list is fetched only when grandTotal is positive. Zero, a null model or any
            // exception is treated as a failed count, so the chain moves on to the related step.
            if (discussionCountModel.grandTotal > 0) {
                discussionPresenter.requestDiscussionList(readPageModel, discussionCountModel);
            } else {
                getDiscussionCountFail(readPageModel);
            }
        } catch (Exception e) {
            getDiscussionCountFail(readPageModel);
        }

    }

    @Override
    public void getDiscussionCountFail(ReadPageContentDataModel readPageModel) {
        // Moves on with no discussion data: both discussion arguments are null.
        startRequestRelated(readPageModel, null, channelId, catId, null);
    }

    @Override
    public void getDiscussionListSuccess(ReadPageContentDataModel readPageModel, DiscussionCountModel discussionCountModel, APIDiscussionResponse response) {
        // Passes the count and list on to the related request.
        startRequestRelated(readPageModel, discussionCountModel, channelId, catId, response);
    }

    @Override
    public void getDiscussionListFail(ReadPageContentDataModel readPageModel) {
        startRequestRelated(readPageModel, null, channelId, catId, null);
    }

    @Override
    public void getDiscussionTopSuccess(ReadPageContentDataModel readPageModel, DiscussionCountModel discussionCountModel, APIDiscussionResponse response) {

    }

    @Override
    public void getDiscussionTopFail(ReadPageContentDataModel readPageModel) {

    }

    @Override
    public void setNewCall(Call call) {
        // Each call replaces the previous one, so onDestroyView cancels only the most recent
        // request.
        this.mCall = call;
    }

    /**
     * Restores what the error pages hid, then repeats the first request of the chain.
     */
    @Override
    public void onRetryClick() {
        ((BaseActionBarActivity)mActivity).setScrolling(true);
        binding.progressLoadingLayout.setVisibility(View.VISIBLE);
        binding.bottomAppbarLayout.setVisibility(View.VISIBLE);
        mRightTextView.setVisibility(View.VISIBLE);
        readPageContentPresenter.requestReadPageContent();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    private void setPivotXToTitle() {
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The article WebView is paused and resumed together with the fragment.
        binding.wvReadPage.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.wvReadPage.onResume();

    }


    /**
     * The pager calls this with visibility changes, possibly before onCreateView. binding is
     * dereferenced without a null check when the page becomes visible, so such a call before the
     * view exists, or after onDestroyView, throws.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Becoming visible resumes the WebView; becoming hidden pauses it, but only while the view
        // still exists.
        if (isVisibleToUser) {
            binding.wvReadPage.onResume();
            // Sends the read stat each time an already loaded page becomes visible; generateHTML
            // covers content that arrives while the page is visible.
            if (readPageContentDataModel != null && categoryModel != null) {
                try{

                    if (categoryModel.catUrlTitle.equals("gallery") || categoryModel.catUrlTitle.equals("recommend")) {
                        catURLTitleEn = readPageContentDataModel.siteName;
                        entryID = readPageContentDataModel.entryId;
                        keyWord = readPageContentDataModel.keywords;

                        // Same five-keyword trimming as in generateHTML.
                        int numberOfWords = 5;
                        String keyWords = "";
                        String[] arrKeyWords = null;
                        try {

                            arrKeyWords = keyWord.split(",");
                            if (arrKeyWords.length < 5) {
                                numberOfWords = arrKeyWords.length;
                            }
                            for (int i = 0; i < numberOfWords; i++) {
                                if (keyWords.equals("")) {
                                    keyWords += arrKeyWords[i];
                                } else {
                                    keyWords += ("," + arrKeyWords[i]);
                                }
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();

                        }
                        ISGStatService.Instance().trigISGBehavior("", pageView, catURLTitle,
                                entryID, readPageContentDataModel.title, keyWords,
                                ISGStatService.ActionType.Read);
                    } else {
                        // Non-gallery categories store the category's catUrlTitle, as in
                        // generateHTML.
                        catURLTitleEn = categoryModel.catUrlTitle;
                        entryID = readPageContentDataModel.entryId;
                        keyWord = readPageContentDataModel.keywords;

                        int numberOfWords = 5;
                        String keyWords = "";
                        String[] arrKeyWords = null;
                        try {

                            arrKeyWords = keyWord.split(",");
                            if (arrKeyWords.length < 5) {
                                numberOfWords = arrKeyWords.length;
                            }
                            for (int i = 0; i < numberOfWords; i++) {
                                if (keyWords.equals("")) {
                                    keyWords += arrKeyWords[i];
                                } else {
                                    keyWords += ("," + arrKeyWords[i]);
                                }
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();

                        }
                        ISGStatService.Instance().trigISGBehavior("", pageView, catURLTitle,
                                entryID, readPageContentDataModel.title, keyWords,
                                ISGStatService.ActionType.Read);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (binding != null) {
            binding.wvReadPage.onPause();
        }
        // Runs for both hint values once content has loaded. For 18over content the share button
        // is set invisible on every hint, even after confirmation, and only onYesClick shows it
        // again.
        if (null != readPageContentDataModel) {
            if (readPageContentDataModel.catSlugs == null || !readPageContentDataModel.catSlugs.contains("18over")) {
                mRightTextView.setVisibility(View.VISIBLE);
            } else {
                mRightTextView.setVisibility(View.INVISIBLE);
                if (!UserLocal.getInstance().get18PlusClicked()) {
                    binding.bottomAppbarLayout.setVisibility(View.GONE);
                    mRightTextView.setVisibility(View.INVISIBLE);
                    Over18Manager.showOver18(binding.parentReadPage, mActivity, new Over18ManagerInterface() {

                        @Override
                        public void onYesClick() {
                            binding.bottomAppbarLayout.setVisibility(View.VISIBLE);
                            mRightTextView.setVisibility(View.VISIBLE);
                            UserLocal.getInstance().set18PlusClicked(true);
                        }

                        @Override
                        public void onNoClick() {
                            mActivity.finish();
                        }
                    });
                }
            }
            // The activity's share button is shared by all pages, so each hint rebinds it to this
            // page's loaded model; the last page to get a hint, visible or not, owns the listener.
            if (null != mRightTextView) {
                mRightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (readPageContentDataModel != null) {
                            ShareCenterHelper.localShare(mActivity, readPageContentDataModel.title, readPageContentDataModel.urlDisplay,
                                    pageView, readPageContentDataModel.catTitles, readPageContentDataModel.entryId, readPageContentDataModel.keywords);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void getRelatedMoreLoading(Boolean aBoolean, String requestURL) {

    }

    @Override
    public void getRelatedMoreSuccess(APIListResponse<BaseContentDataModel<?>> related) {

    }

    @Override
    public void getRelatedMoreFail() {

    }

    @Override
    public void getRelatedRecommendMoreSuccess(APIListResponse<BaseContentDataModel<?>> recommend) {

    }

    @Override
    public void getRelatedRecommendMoreFail() {

    }

    /**
     * Page script calls these methods on a WebView thread, not the main thread, so view changes
     * are moved to the UI thread first.
     */
    class WebAppInterface {
        /**
         * Application context, so the toast does not depend on the activity.
         */
        private Context mContext = ContextManager.getInstance().getContext();

        public WebAppInterface() {
        }

        /**
         * Log messages from the page are dropped.
         */
        @JavascriptInterface
        public void showLog(String str) {
        }

        /**
         * Show a toast from the web page
         */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        /**
         * Moves the shared top-ad container at index adsCount down by top times
         * DisplayMetricsManager.getDensityDpi() pixels, only while that container is visible.
         * Example: top "12.5" with a factor of 3 gives 37.5, cut to a 37 pixel top margin. A
         * non-numeric argument or an index past the list end throws on the UI thread.
         */
        @JavascriptInterface
        public void updateAdsPosition(String top, String adsCount) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The index comes from page script and selects among the containers of every
                    // registered page, not only this one.
                    if (ContentArrFlAds.getInstance().getContentArrFlAds().get(Integer.parseInt(adsCount)).getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        DisplayMetricsManager.getInstance(mActivity);
                        params.setMargins(0, (int) (Double.parseDouble(top) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                        ContentArrFlAds.getInstance().getContentArrFlAds().get(Integer.parseInt(adsCount)).setLayoutParams(params);
                    }
                }
            });
        }

        /**
         * Builds a new request with the device uuid as "appusr" targeting, empty mediation extras
         * and the non-personalised ads setting from UserLocal, then loads it into mAdView. It does
         * nothing without a unit id or an ad view. marginTop is kept by the listener and applied
         * when the ad loads.
         */
        @JavascriptInterface
        public void loadAds(String marginTop) {
            if (null != readPageInRead) {
                adRequest = new AdManagerAdRequest.Builder()
                        .addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                        .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                        .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig()).build();
                if (mAdView != null && adRequest != null) {

                    // The load and listener setup are posted to the UI thread when the call comes
                    // from another thread; the else branch runs them directly on the main thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("callLoadAds", "callLoadAds");
                                mAdView.loadAd(adRequest);

                                mAdView.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError i) {
                                        super.onAdFailedToLoad(i);
                                        Log.e("ReadPageFragment", "onAdFailedToLoad: " + i.getMessage());
                                        // binding is null if the callback arrives after
                                        // onDestroyView; the exception is caught and printed.
                                        try {
                                            binding.wvReadPage.loadUrl("javascript:fncHideBlock('')");
                                            binding.flAds.setVisibility(View.GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onAdOpened() {
                                        super.onAdOpened();
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        try {
                                            // On success the page runs fncShowBlock('500'), and
                                            // the container is shown and pushed down by marginTop,
                                            // scaled as in updateAdsPosition.
                                            binding.wvReadPage.loadUrl("javascript:fncShowBlock('500')");
                                            binding.flAds.setVisibility(View.VISIBLE);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            DisplayMetricsManager.getInstance(mActivity);
                                            params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                                            binding.flAds.setLayoutParams(params);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Main-thread path: same load and listener, but with no try around the
                        // listener bodies.
                        mAdView.loadAd(adRequest);

                        mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError i) {
                                super.onAdFailedToLoad(i);
                                Log.e("ReadPageFragment", "onAdFailedToLoad: " + i.getMessage());
                                binding.wvReadPage.loadUrl("javascript:fncHideBlock('')");
                                binding.flAds.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                binding.wvReadPage.loadUrl("javascript:fncShowBlock('500')");
                                binding.flAds.setVisibility(View.VISIBLE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                DisplayMetricsManager.getInstance(mActivity);
                                params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                                binding.flAds.setLayoutParams(params);

                            }
                        });
                    }
                }
            }
        }

        /**
         * Stores the chosen size and applies it to every WebView in the shared list, other pages
         * included. For each list index k it posts, through this page's WebView, changeFontSize
         * with the size name, then fncLoadAds(k) and fncLoadAdsBottom(k). Example: three
         * registered WebViews and the medium name give three runnables and nine script calls. A
         * name that matches none of the three sizes changes nothing, and the editor is still
         * flushed.
         */
        @JavascriptInterface
        public void updateFont(String fontName) {
            if (fontName.equals(ContextManager
                    .getInstance()
                    .getContext()
                    .getResources()
                    .getString(R.string.txt_content_detail_small))) {
                editor.putString(textSizeKey, ContextManager
                        .getInstance()
                        .getContext()
                        .getString(R.string.txt_content_detail_small));

                for (int i = 0; i < ContentArrWebView.getInstance().getContentArrWebView().size(); i++) {
                    // Copied into an effectively final local so each runnable keeps its own index.
                    int finalK = i;
                    // post runs each runnable on the UI thread, which loadUrl needs, since this
                    // method is called from a WebView thread.
                    binding.wvReadPage.post(new Runnable() {
                        @Override
                        public void run() {
                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:changeFontSize('" + ContextManager
                                    .getInstance()
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.txt_content_detail_small) + "')");
                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:fncLoadAds('" + finalK + "')");

                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:fncLoadAdsBottom('" + finalK + "')");

                        }
                    });
                }

            } else if (fontName.equals(ContextManager
                    .getInstance()
                    .getContext()
                    .getResources()
                    .getString(R.string.txt_content_detail_medium))) {

                editor.putString(textSizeKey, ContextManager
                        .getInstance()
                        .getContext().getString(R.string.txt_content_detail_medium));
                for (int i = 0; i < ContentArrWebView.getInstance().getContentArrWebView().size(); i++) {
                    int finalK = i;
                    binding.wvReadPage.post(new Runnable() {
                        @Override
                        public void run() {
                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:changeFontSize('" + ContextManager
                                    .getInstance()
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.txt_content_detail_medium) + "')");

                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:fncLoadAds('" + finalK + "')");

                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:fncLoadAdsBottom('" + finalK + "')");

                        }
                    });
                }
            } else if (fontName.equals(ContextManager
                    .getInstance()
                    .getContext()
                    .getResources()
                    .getString(R.string.txt_content_detail_large))) {
                editor.putString(textSizeKey, ContextManager
                        .getInstance()
                        .getContext().getString(R.string.txt_content_detail_large));
                for (int i = 0; i < ContentArrWebView.getInstance().getContentArrWebView().size(); i++) {
                    int finalK = i;
                    binding.wvReadPage.post(new Runnable() {
                        @Override
                        public void run() {
                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:changeFontSize('" + ContextManager
                                    .getInstance()
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.txt_content_detail_large) + "')");

                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:fncLoadAds('" + finalK + "')");

                            ContentArrWebView.getInstance().getContentArrWebView().get(finalK).loadUrl("javascript:fncLoadAdsBottom('" + finalK + "')");

                        }
                    });

                }
            }
            editor.apply();
            editor.commit();
        }

        /**
         * Same as updateAdsPosition, but for the shared bottom-ad containers.
         */
        @JavascriptInterface
        public void updateAdsPositionBottom(String top, String adsCount) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ContentArrFlBottomAds.getInstance().getContentArrFlAds().get(Integer.parseInt(adsCount)).getVisibility() == View.VISIBLE) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        DisplayMetricsManager.getInstance(mActivity);
                        params.setMargins(0, (int) (Double.parseDouble(top) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                        ContentArrFlBottomAds.getInstance().getContentArrFlAds().get(Integer.parseInt(adsCount)).setLayoutParams(params);
                    }
                }
            });
        }


        /**
         * Bottom-banner counterpart of loadAds, using readPageRegA, mAdViewBottom and
         * adRequestBottom; on success it runs fncShowBlockBottom and positions flAdsBottom by
         * marginTop.
         */
        @JavascriptInterface
        public void loadAdsBottom(String marginTop) {
            if (null != readPageRegA) {
                adRequestBottom = new AdManagerAdRequest.Builder()
                        .addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                        .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                        .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                        .build();
                if (mAdViewBottom != null && adRequestBottom != null) {

                    // Same thread switch as in loadAds.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdViewBottom.loadAd(adRequestBottom);


                                mAdViewBottom.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError i) {
                                        super.onAdFailedToLoad(i);
                                        Log.e("ReadPageFragment", "onAdFailedToLoad: " + i.getMessage());
                                        // binding is null if the callback arrives after
                                        // onDestroyView; the exception is caught and printed.
                                        try {
                                            binding.wvReadPage.loadUrl("javascript:fncHideBlockBottom()");
                                            binding.flAdsBottom.setVisibility(View.GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onAdOpened() {
                                        super.onAdOpened();
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        try {
                                            binding.wvReadPage.loadUrl("javascript:fncShowBlockBottom()");
                                            binding.flAdsBottom.setVisibility(View.VISIBLE);
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            DisplayMetricsManager.getInstance(mActivity);
                                            params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                                            binding.flAdsBottom.setLayoutParams(params);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }
                        });
                    } else {
                        mAdViewBottom.loadAd(adRequestBottom);

                        mAdViewBottom.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError i) {
                                super.onAdFailedToLoad(i);
                                Log.e("ReadPageFragment", "onAdFailedToLoad: " + i.getMessage());
                                binding.wvReadPage.loadUrl("javascript:fncHideBlock()");
                                binding.flAdsBottom.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                binding.wvReadPage.loadUrl("javascript:fncShowBlockBottom()");
                                binding.flAdsBottom.setVisibility(View.VISIBLE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                DisplayMetricsManager.getInstance(mActivity);
                                params.setMargins(0, (int) (Double.parseDouble(marginTop) * DisplayMetricsManager.getDensityDpi()), 0, 0);
                                binding.flAdsBottom.setLayoutParams(params);

                            }
                        });
                    }
                }
            }
        }
    }
}
