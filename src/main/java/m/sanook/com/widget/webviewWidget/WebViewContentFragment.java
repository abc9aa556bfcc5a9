/*
 * Shows one web page inside a fragment, from a URL, an optional title and a parent tag read from
 * the fragment arguments. After the view is created, the fragment asks WebViewPresenterImp to
 * check connectivity and gets its answer through the WebViewPresenter callbacks: initInternet
 * configures and loads the WebView, and initNoInternet shows an error page. The fragment is its
 * own presenter, web-view client callback, click listener and error-page listener, so every
 * outside helper calls back into this one object. Navigation goes through
 * getShouldOverrideUrlLoading, which keeps http(s) inside the view and hands other schemes to
 * apps. Every method that touches binding needs a live view, because onDestroyView tears the
 * WebView down and clears the binding.
 */
package m.sanook.com.widget.webviewWidget;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import m.sanook.com.R;
import m.sanook.com.databinding.FragmentWebviewBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.manager.error_page.ErrorPageManagerInterface;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.view.webview_page.InsideWebViewClient;
import m.sanook.com.view.webview_page.VideoEnabledWebChromeClient;
import m.sanook.com.view.webview_page.WebViewClientInterface;
import m.sanook.com.view.webview_page.WebViewPresenter;
import m.sanook.com.view.webview_page.WebViewPresenterImp;

/**
 * Implements four callback interfaces, and initInstances stores this same object in the matching
 * fields, so the presenter, the InsideWebViewClient and ErrorPageManager all call back into this
 * fragment.
 */
public class WebViewContentFragment extends BaseFragment implements WebViewPresenter,
        WebViewClientInterface, View.OnClickListener, ErrorPageManagerInterface {

    /**
     * Request code for the content picker; onActivityResult answers the page's file chooser only
     * when it gets this code back.
     */
    private static final int SELECT_PHOTO = 1;
    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 2;
    private String mCameraPhotoPath;

    /**
     * Set only when the attached context is an Activity; back navigation, permissions, full-screen
     * window flags and downloads all use it.
     */
    protected Activity _activity;
    private FragmentWebviewBinding binding;
    private ErrorPageManagerInterface errorPageManagerInterface;
    protected View rootView;
    private WebViewPresenter webViewPresenter;
    protected LayoutInflater inflater;
    protected String valWebViewURL;

    protected String valFromParent;
    protected String valWebViewTitle;
    private Context cContext;
    /**
     * Nothing in this class changes this flag, so initNoInternet shows the no-internet page and
     * not the generic error page.
     */
    private boolean valueNoInternet = true;
    /**
     * Passed to checkInternet on the first load and on each retry.
     */
    private boolean valueShowProgressBar = true;
    private WebViewClientInterface webViewClientInterface;
    private VideoEnabledWebChromeClient webChromeClient;

    private final String TAG = "WebViewContentFragment";
    private boolean somethingWrong;
    /**
     * Pending file chooser callback from the page. It is stored in onShowFileChooser and answered
     * in onActivityResult, with an empty array when nothing is picked, so the page can open the
     * chooser again.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    /**
     * True while the picker is open, so a permission result that arrives meanwhile does not launch
     * a second picker.
     */
    private boolean isSelectingPhoto = false;

    /**
     * These three markers are used together to rewrite intent-style share links into the share
     * scheme before the URL is routed.
     */
    private final String LINE_SOCIAL_PLUGINS = "line_social_plugins";
    private final String LINE_SHARE_PREFIX = "line://share";
    private final String INTENT_SHARE_PREFIX = "intent://share";
    /**
     * Caches the first non-empty user id taken from a visited URL; once set, later URLs are not
     * parsed for it.
     */
    private String mUserID = "";


    /**
     * Leaves out the title key, so onCreate reads "" and initActionBar shows the host name
     * instead.
     */
    public static WebViewContentFragment newInstance(String webViewURL, String fromParent) {
        WebViewContentFragment fragment = new WebViewContentFragment();

        Bundle args = new Bundle();
        args.putString("webview_url", webViewURL);
        args.putString("from_parent", fromParent);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but the title is shown in the centred title view in place
     * of the host.
     */
    public static WebViewContentFragment newInstance(String webViewURL, String webViewTitle, String fromParent) {
        WebViewContentFragment fragment = new WebViewContentFragment();

        Bundle args = new Bundle();
        args.putString("webview_url", webViewURL);
        args.putString("web_view_title", webViewTitle);
        args.putString("from_parent", fromParent);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            _activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys default to "". A URL that StringUtils classes as a file document is
        // replaced by getDomainName's result, and a parse failure keeps the URL unchanged. With no
        // arguments at all, the URL stays null.
        Bundle args = getArguments();
        if (args != null) {
            valWebViewURL = args.getString("webview_url", "");
            valWebViewTitle = args.getString("web_view_title", "");
            valFromParent = args.getString("from_parent", "");

            if (!TextUtils.isEmpty(valWebViewURL)) {
                if (StringUtils.isFileDocumentURL(valWebViewURL)) {
                    try {
                        valWebViewURL = StringUtils.getDomainName(valWebViewURL);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView CALLED");

        // The binding is created here and its root becomes the fragment view; onDestroyView clears
        // it again.
        binding = FragmentWebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fallback for a view created without this binding: inflate a fresh binding and, if the
        // given view is a ViewGroup, swap its children for the new root, so the binding accesses
        // below reach attached views.
        if (binding == null) {
            // ใช้ View Binding
            binding = FragmentWebviewBinding.inflate(getLayoutInflater());

            // ถ้า parent view มีอยู่แล้ว ก็ add binding root เข้าไป
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                if (binding.getRoot().getParent() == null) {
                    parent.removeAllViews();
                    parent.addView(binding.getRoot());
                }
            }
        }

        // Both calls read binding, so they must run after the binding is set up above.
        initInstances();
        initActionBar();
    }

    /**
     * Logs every descendant with its resource entry name, adding "--" per nesting level. Views
     * without an id make getResourceEntryName throw, so they are logged through the catch branch
     * instead.
     */
    private void dumpViewHierarchy(ViewGroup viewGroup, String indent) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            try {
                String viewId = getResources().getResourceEntryName(view.getId());
                Log.d("VIEW_DUMP", indent + "Found ID: " + viewId + " (" + view.getClass().getSimpleName() + ")");
            } catch (Exception e) {
                Log.d("VIEW_DUMP", indent + "Found View with No ID (" + view.getClass().getSimpleName() + ")");
            }

            if (view instanceof ViewGroup) {
                dumpViewHierarchy((ViewGroup) view, indent + "--");
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so checkInternet gets the webViewPresenter field already
        // pointing at this fragment.
        super.onActivityCreated(savedInstanceState);
        initSetUp(valueShowProgressBar);
        sendStat();
    }


    /**
     * Empty hook that subclasses can override to record a page view once the load starts.
     */
    protected void sendStat() {
    }

    protected void initActionBar() {
        try {
            String title = valWebViewURL.replace("http://", "");
            if (title.contains("taboola")) {  // taboola urls show the app name instead
                title = ContextManager.getInstance().getContext().getResources().getString(R.string.app_name);
            }
            title = title.replace("https://", "");
            title = title.split("/")[0];
            if (valWebViewTitle != null && !valWebViewTitle.isEmpty()) {
                title = valWebViewTitle;

                binding.titleCenterTextView.setText(title);
            } else {
                binding.titleTextView.setText(title);
            }
            somethingWrong = false;
        } catch (Exception e) {
            somethingWrong = true;
            binding.titleTextView.setText(R.string.something_wrong);
        }
    }


    /**
     * Points all interface fields at this fragment, hides the WebView scroll bars and makes the
     * left icon finish the host activity.
     */
    private void initInstances() {
        webViewPresenter = this;
        webViewClientInterface = this;
        errorPageManagerInterface = this;

        binding.wvPage.setVerticalScrollBarEnabled(false);
        binding.wvPage.setHorizontalScrollBarEnabled(false);

        binding.leftImageView.setOnClickListener(v -> _activity.finish());
    }

    /**
     * Single entry for loading: the first load, the warning button and the error page's retry all
     * start the connectivity check here.
     */
    private void initSetUp(boolean isShowProgress) {
        WebViewPresenterImp.getInstance().checkInternet(isShowProgress, webViewPresenter);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView so the page's work pauses with the fragment; onResume
        // mirrors it.
        binding.wvPage.onPause();
    }


    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.wvPage.onResume();
    }


    @Override
    protected void onSaveState(@Nullable Bundle outState) {
        super.onSaveState(outState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button closes the whole activity instead of going back in web history.
        if (id == android.R.id.home) {
            _activity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Puts the chosen error page into parentWebViewFragment with this fragment as its listener, so
     * a retry comes back through onRetryClick.
     */
    private void showNoInternetAndSomethingWrong(boolean valueNoInternet) {
        if (valueNoInternet) {
            ErrorPageManager.showNoInternetPage(binding.parentWebViewFragment, errorPageManagerInterface);
        } else {
            ErrorPageManager.showErrorPage(binding.parentWebViewFragment, errorPageManagerInterface);
        }
    }

    /**
     * Runs on every successful connectivity check, so a retry re-applies the settings and installs
     * a new chrome client and web client. Wide viewport with overview mode fits pages to the
     * screen width, JavaScript and DOM storage let scripts run, and LOAD_NO_CACHE fetches every
     * page from the network. Mixed content and third-party cookies are allowed, and page scripts
     * can reach WebAppInterface as NativeAndroid.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {

        registerForContextMenu(binding.wvPage);
        final WebSettings settings = binding.wvPage.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLightTouchEnabled(true);
        binding.wvPage.setHapticFeedbackEnabled(false);

        // Add javascript interface (bridge)
        binding.wvPage.addJavascriptInterface(new WebAppInterface(), "NativeAndroid");

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

         CookieManager.getInstance().setAcceptThirdPartyCookies(binding.wvPage, true);

        // Initialize the VideoEnabledWebChromeClient and set event handlers
        View progressBar = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_loading_view, null, false);

        webChromeClient = new VideoEnabledWebChromeClient(binding.nonVideoLayout, binding.videoLayout, progressBar, binding.wvPage) {
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams)
            {
                // The callback is stored before any permission prompt, because the picker may only
                // open later from onRequestPermissionsResult. Returning true tells the WebView the
                // result will come through this callback.
                mFilePathCallback = filePathCallback;
                // Runtime permissions exist only from API 23; older devices grant them at install,
                // so the picker opens at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        shouldImageOrCamera();
                    }
                    else {
                        requestPermission();
                    }
                }
                else {
                    shouldImageOrCamera();
                }
                return true;
            }

            // Progress is ignored; the loading layout is hidden only when onLoadPageFinish
            // arrives.
            @Override
            public void onProgressChanged(WebView webView, int i)
            {
            }

        };

        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback()
        {
            @Override
            public void toggledFullscreen(boolean fullscreen)
            {
                // Entering full screen turns the background black, hides the app bar and sets the
                // full-screen and keep-screen-on flags. Leaving it reverses each step and locks
                // the screen to portrait.
                if (fullscreen)
                {
                    binding.parentWebViewFragment.setBackgroundColor(ContextManager.getInstance().getContext().getResources().getColor(R.color.black));
                    binding.appbar.setVisibility(View.GONE);
                    _activity.setRequestedOrientation(10);
                    WindowManager.LayoutParams attrs = _activity.getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    _activity.getWindow().setAttributes(attrs);
                    _activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

                } else
                {
                    binding.parentWebViewFragment.setBackgroundColor(ContextManager.getInstance().getContext().getResources().getColor(R.color.white));
                    binding.appbar.setVisibility(View.VISIBLE);
                    _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    WindowManager.LayoutParams attrs = _activity.getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    _activity.getWindow().setAttributes(attrs);
                    _activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                }
            }
        });
        binding.wvPage.setWebChromeClient(webChromeClient);
        // The web client gets this fragment as its callback target, which leads to
        // getShouldOverrideUrlLoading and onLoadPageFinish below.
        binding.wvPage.setWebViewClient(new InsideWebViewClient(webViewClientInterface));
    }


    private void shouldImageOrCamera() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        startActivityForResult(i, SELECT_PHOTO);
        isSelectingPhoto = true;

    }

    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(_activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the system says a rationale should be shown, the picker opens without asking again.
     * Otherwise the permission is requested and the picker opens from the result callback.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(_activity, WRITE_EXTERNAL_STORAGE)) {
            shouldImageOrCamera();
        } else {
            ActivityCompat.requestPermissions(_activity, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant results are not read: the picker opens after the prompt whether or not access
        // was given, unless it is already open.
        if(requestCode == PERMISSION_REQUEST_CODE) {
            if(!isSelectingPhoto) {
                shouldImageOrCamera();
            }
        }
    }


    /**
     * Creates an empty file named "JPEG_<yyyyMMdd_HHmmss>_<random>.jpg" in the shared Pictures
     * directory. createTempFile adds the random part, so two calls in the same second still get
     * different names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File file = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return file;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first so the flag resets whatever the result is.
        isSelectingPhoto = false;

        if(resultCode != Activity.RESULT_OK) {
            // notify webview that image is not selected
            if(requestCode == SELECT_PHOTO){
                // A cancelled pick still answers the page, with an empty array meaning no file was
                // chosen.
                OptionalUtils.ifPresent(mFilePathCallback, callback -> mFilePathCallback.onReceiveValue(new Uri[0]));
            }
            return;
        }

        if (requestCode == SELECT_PHOTO) {
            Uri[] resultUri = null;
            // A picked item arrives as the intent's data URI and is passed on as a one-element
            // array; if there is none, the stored camera path is used instead.
            if (data != null && data.getDataString() != null) {
                // Select from  gallery
                String fileDir = data.getDataString();
                if(fileDir != null){
                    resultUri = new Uri[]{Uri.parse(fileDir)};
                }
            } else if(mCameraPhotoPath != null) {
                // capture new image
                 resultUri = new Uri[]{Uri.parse(mCameraPhotoPath)};
            }else{
                // ถ้าไม่เจอรูป ให้ส่ง value เป็น null
                resultUri = null;
            }
            // The page always gets an array, never null, and the callback is dropped afterwards so
            // a later result cannot answer the same request twice.
            if (resultUri == null) resultUri = new Uri[0];
            if (mFilePathCallback != null) mFilePathCallback.onReceiveValue(resultUri);
            mFilePathCallback = null;
        }
    }


    @Override
    public void initInternet() {
        // Start init web view
        initWebView();
        // The web view is fully configured before the first load, so the first page already goes
        // through the custom clients.
        binding.wvPage.loadUrl(valWebViewURL);
    }

    @Override
    public void initNoInternet() {
        // do something when no internet
        showNoInternetAndSomethingWrong(valueNoInternet);
    }

    @Override
    public void showProgressBarLayout() {
        // Do something like show progress bar
        binding.progressLoadingLayout.setVisibility(View.VISIBLE);
        binding.frameContent.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBarLayout() {
        // Do something like hide progress bar

        binding.progressLoadingLayout.setVisibility(View.GONE);
        binding.frameContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The warning button re-runs the connectivity check, like onRetryClick.
        if (v.getId() == R.id.warningButton) {
            initSetUp(valueShowProgressBar);
        }
    }

    /**
     * Returns true when the host activity should handle back itself. The chrome client gets the
     * first chance, then the web history goes one page back; the activity only closes once both
     * have nothing left to do.
     */
    public boolean onFragmentBackPressed()
    {
        if (webChromeClient == null || !webChromeClient.onBackPressed())
        {
            if (binding.wvPage.canGoBack()) {
                binding.wvPage.goBack();

                return false;
            } else {
                // Standard back button implementation (for example this could close the app)
                return true; // true backpress pass activity
            }
        }
        return false; // handled by chrome client, do not pass activity
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean getShouldOverrideUrlLoading(WebView view, String url) {

        if (url != null) {
            Log.d(TAG, "getShouldOverrideUrlLoading url: " + url);

            if (mUserID.equals("")) {
                mUserID = checkSocialUserID(url);
            }
            String newLowerCaseUrl = url.toLowerCase();

            if(newLowerCaseUrl.contains(LINE_SOCIAL_PLUGINS)) {         // check line_social_plugins
                if (newLowerCaseUrl.startsWith(INTENT_SHARE_PREFIX)) {  // check intent://share

                    url = newLowerCaseUrl.replace(INTENT_SHARE_PREFIX, LINE_SHARE_PREFIX);
                    Log.d(TAG, "newUrl: " + url);
                }
            }

            // Web links stay in this view: the loading layout is shown and the URL is loaded by
            // hand, so true is returned.
            if (url.startsWith("http://") || url.startsWith("https://")) {

                showProgressBarLayout();
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("intent://")) {                  // support auto redirect with instagram
                // With a cached user id, the profile opens directly in the Instagram app instead
                // of following the intent URL.
                if(url.contains("com.instagram.android")){ // auto redirect instagram
                    if(!mUserID.equals("")) {
                        Uri uri = Uri.parse("http://instagram.com/_u/" + mUserID);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.instagram.android");
                        startActivity(intent);
                        return true;
                    }
                }

                try {
                    Context context = view.getContext();

                    // The parsed intent is limited to browsable activities, and its component and
                    // selector are cleared, so a page cannot target a specific app component.
                    // Loading stops before leaving the page. If nothing resolves, the intent's
                    // browser_fallback_url extra is loaded instead. A parse failure is only logged
                    // and falls through to return true.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);

                        view.stopLoading();

                        PackageManager packageManager = context.getPackageManager();
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            context.startActivity(intent);
                        } else {
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            view.loadUrl(fallbackUrl);
                        }
                        return true;
                    }
                } catch (URISyntaxException e) {
                    Log.e(TAG, "Can't resolve intent://", e);
                }
            } else {                                    // start activity with other scheme
                try {
                    // Other schemes, such as tel:, go to any app that can view them, and
                    // about:blank is ignored. If starting an app fails, the URL is loaded in the
                    // view instead.
                    if (!url.equals("about:blank")) {
                        // For case tel (Phone number)
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getShouldOverrideUrlLoading: " + e.getMessage());
                    if (!url.equals("about:blank")) {
                        // ถ้าไม่ใช่ http , https  ให้ load ซ้ำอีกที
                        view.loadUrl(url);
                    }
                }
            }
            // Every non-null URL counts as handled; only a null URL leaves navigation to the
            // WebView.
            return true;
        }
        return false;
    }


    private String checkSocialUserID(String url) {

        String userId = "";

        if(url != null) {

            String modifyStr = url.toLowerCase();

            modifyStr = modifyStr.replace("https://", "");

            if (modifyStr.contains("instagram")) {

                String[] pathParts = modifyStr.split("/");

                if (pathParts.length > 1) {
                    String idStr = pathParts[1];

                    String userIdArr[] = idStr.split("\\?");
                    userId = userIdArr[0];
                }
            }
        }
        return userId;

    }

    @Override
    public void onLoadPageFinish() {
        // Ends the loading state that showProgressBarLayout started for each http(s) navigation.
        hideProgressBarLayout();
        // Do something onPageFinish
    }


    @Override
    public void onDestroyView() {

        // The clients are detached before the WebView is blanked and destroyed, so no callback
        // reaches a binding that is about to be cleared.
        if (binding != null && binding.wvPage != null) {
            binding.wvPage.stopLoading();
            binding.wvPage.setWebChromeClient(null);
            binding.wvPage.setWebViewClient(null);
            binding.wvPage.loadUrl("about:blank");
            binding.wvPage.clearHistory();
            binding.wvPage.removeAllViews();
            binding.wvPage.destroy();
        }

        // After this, every method that reads binding must not run until a new view is created.
        binding = null; // Fragment stop: clear reference
        super.onDestroyView();
    }


    @Override
    public void onRetryClick() {
        // Called from the error page's retry and starts the same connectivity check as the first
        // load.
        initSetUp(valueShowProgressBar);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The WebView is registered for context menus in initWebView; the menu is built only when
        // the long-pressed element is an image or an image link.
        final WebView.HitTestResult webViewHitTestResult = binding.wvPage.getHitTestResult();

        if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            menu.setHeaderTitle("บันทึกรูปภาพ");
            menu.add(0, 1, 0, "บันทึกรูปภาพไปยังแกลเลอรี่").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // getExtra holds the image URL for these hit types. A valid URL is queued with
                    // DownloadManager, which notifies when the download completes. The success
                    // toast shows right after queuing, before the download finishes. Returning
                    // false lets the rest of the menu handling run as well.
                    String DownloadImageURL = webViewHitTestResult.getExtra();

                    if (URLUtil.isValidUrl(DownloadImageURL)) {
                        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(DownloadImageURL));
                        mRequest.allowScanningByMediaScanner();
                        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager mDownloadManager = (DownloadManager) _activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        mDownloadManager.enqueue(mRequest);
                        Toast.makeText(_activity, "Image Downloaded Successfully.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(_activity, "Sorry.. Something Went Wrong.", Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Exposed to page scripts as NativeAndroid. A page calls copyToClipboard(text) to put the text
     * on the system clipboard as plain text under the label "demo", and a success toast showing
     * the text follows.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public void copyToClipboard(String clipText) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("demo", clipText);
            clipboard.setPrimaryClip(clip);
            Toasty.success(getContext(), "copied:"+clipText).show();

        }
    }
}
