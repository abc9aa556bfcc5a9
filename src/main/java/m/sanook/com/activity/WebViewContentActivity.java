/*
 * Shows web content in a WebViewContentFragment placed in base_activity_container, passing it the
 * URL, title and parent source taken from intent extras. The fragment is replaced on every
 * onCreate, including recreation, so at most one copy sits in the container. Permission results
 * are forwarded to every fragment in the manager. The start, stop and state overrides only call
 * super.
 */
package m.sanook.com.activity;

import android.content.Intent;
import android.os.Bundle;

import java8.util.stream.StreamSupport;

import m.sanook.com.R;
import m.sanook.com.widget.webviewWidget.WebViewContentFragment;

public class WebViewContentActivity extends BaseActivity {
    /**
     * Intent extra keys that callers use to pass the URL, title and parent source.
     */
    public static final String KEY_WEB_VIEW_URL = "webview_url";
    public static final String KEY_WEB_VIEW_TITLE = "web_view_title";
    public static final String KEY_FROM_PARENT = "from_parent";
    public static final String TXT_HTTP = "http://";
    public static final String TXT_HTTPS = "https://";

    private String webViewURL = "";
    private String webViewTitle = "";
    private String fromParent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_container);
        initFragment(savedInstanceState);
    }

    @Override
    protected void setTheme() {
        // Overrides the BaseActivity theme hook to use the light style with no action bar.
        setTheme(R.style.AppTheme_LightNoActionBar);
    }

    private void initFragment(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        // getStringExtra returns null for a missing extra, so each field's "" default is replaced
        // by null in that case.
        webViewURL = mIntent.getStringExtra(KEY_WEB_VIEW_URL);
        webViewTitle = mIntent.getStringExtra(KEY_WEB_VIEW_TITLE);
        fromParent = mIntent.getStringExtra(KEY_FROM_PARENT);

        // replace rather than add, so a fragment restored from saved state is swapped for a fresh
        // one instead of being stacked under it.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.baseContainer,
                                            WebViewContentFragment.newInstance(webViewURL,
                                                                               webViewTitle,
                                                                               fromParent))
                                   .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results go to every fragment, not only WebViewContentFragment, so any fragment that made
        // the request receives them.
        StreamSupport.stream(getSupportFragmentManager().getFragments())
                     .forEach(f -> f.onRequestPermissionsResult(requestCode,
                                                                permissions,
                                                                grantResults));

    }
}
