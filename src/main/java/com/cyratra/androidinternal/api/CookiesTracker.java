package com.cyratra.androidinternal.api;

import android.text.TextUtils;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Keeps the cookies the servers set and sends them back with later requests to the same host.
 */
public class CookiesTracker {

    /**
     * The default store is in memory, so cookies last only as long as this instance.
     */
    private final CookieManager mCookieManager = new CookieManager();

    public void addCookies(HttpURLConnection connection) throws URISyntaxException {
        List<HttpCookie> cookies = mCookieManager.getCookieStore().get(connection.getURL().toURI());
        if (!cookies.isEmpty()) {
            connection.setRequestProperty("Cookie", TextUtils.join("; ", cookies));
        }
    }

    public void storeCookies(HttpURLConnection connection) throws Exception {
        // Reads the Set-Cookie headers, so call it only after the response has arrived.
        mCookieManager.put(connection.getURL().toURI(), connection.getHeaderFields());
    }
}
