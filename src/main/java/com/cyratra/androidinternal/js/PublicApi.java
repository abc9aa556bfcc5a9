package com.cyratra.androidinternal.js;

import android.content.Context;
import android.webkit.WebView;

import com.cyratra.androidinternal.api.TaboolaOnClickListener;

/**
 * Groups the calls exposed to integrating apps; the outer interface only serves as a namespace for
 * the nested one.
 */
public interface PublicApi {
    /**
     * Every setter and registration method returns the TaboolaJs instance so calls can be chained.
     * registerWebView has an overload without a render listener, and each registered WebView is to
     * be released through unregisterWebView. init has to run first, since it takes the Context the
     * rest depends on.
     */
    interface PublicTaboolaJs {
        /**
         * Init call, must be called in order for rendering product to initialize properly
         */
        TaboolaJs init(Context context);

        /**
         * Associates a web view as a Taboola monitored web view, must be correctly unregistered (see
         * {@link TaboolaJs#unregisterWebView} for further information
         *
         * @param webView the register web view
         * @param listener OnRenderListener to handle rendering process events
         * @return TaboolaJs object for creating a chain of modifying calls
         */
        TaboolaJs registerWebView(WebView webView, OnRenderListener listener);

        /**
         * Associates a web view as a Taboola monitored web view, must be correctly unregistered (see
         * {@link TaboolaJs#unregisterWebView} for further information
         *
         * @param webView the register web view
         * @return TaboolaJs object for creating a chain of modifying calls
         */
        TaboolaJs registerWebView(WebView webView);

        /**
         * Set OnClickListener for the Widget, in order to intercept user's actions on it
         *
         * @param onClickListener publisher implemented OnClickListener
         * @return TaboolaJs object for creating a chain of modifying calls
         */
        TaboolaJs setOnClickListener(TaboolaOnClickListener onClickListener);

        /**
         * Set OnRenderListener for the Widget, to catch widget rendering errors to publisher app
         *
         * @param webView appropriated WebView for given list
         * @param onRenderListener callback for render process
         * @return TaboolaJs object for creating a chain of modifying calls
         */
        TaboolaJs setOnRenderListener(WebView webView, OnRenderListener onRenderListener);

        /**
         * Set SDK LogLevel, according to {@link Logger.Level}
         *
         * @param level @link Logger.Level value
         * @return TaboolaJs object for creating a chain of modifying calls
         */
        TaboolaJs setLogLevel(int level);

        /**
         * Unregisters a web view that was associated to the SDK using {@link #registerWebView(WebView, OnRenderListener)}
         *
         * @param webView the register web view
         * @return TaboolaJs object for creating a chain of modifying calls
         */
        TaboolaJs unregisterWebView(WebView webView);
    }
}
