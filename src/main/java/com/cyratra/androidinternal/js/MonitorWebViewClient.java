package com.cyratra.androidinternal.js;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyratra.androidinternal.monitor.TBMobileLoaderChange;
import com.cyratra.androidinternal.monitor.TBOnlineTemplateChange;
import com.cyratra.androidinternal.monitor.TBUrlParamsChange;
import com.cyratra.androidinternal.utils.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Specific implementation of {@link WebViewClient} in order to monitor load requests performed by the WebView and
 * substitutes some request with target loading resources (like TRC queries or mobile-loader.js)
 */
class MonitorWebViewClient extends WebViewClient {

    /**
     * Both patterns are joined into one alternation in needToAddUrlParams. The ".*" lets any path
     * segments sit between the host and "/trc/3/json".
     */
    private static final String GET_RECOMMENDATION_REQUEST_PATTERN = "http://trc.cyratra.com/.*/trc/3/json";
    private static final String GET_RECOMMENDATION_REQUEST_PATTERN_HTTPS = "https://trc.cyratra.com/.*/trc/3/json";
    private static final String MOBILE_LOADER_JS = "mobile-loader.js";
    private static final String TRC_PREFIX_HTTP = "http://trc.cyratra.com";
    private static final String TRC_PREFIX_HTTPS = "https://trc.cyratra.com";
    private static final String ONLINE_TEMPLATE_JS = "https://cdn.cyratra.com/shared/templateJS.html";

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {

        // Stays null unless a substitution succeeds. If it is still null, the final return falls
        // back to the default WebViewClient behaviour.
        WebResourceResponse response = null;

        // Get needed params
        TBMobileLoaderChange loaderChangeParams = TaboolaJs.getInstance().getFeature(TBMobileLoaderChange.KEY);
        // Each feature is null when it is not set, which skips its step below.
        TBOnlineTemplateChange onlineTemplateChange = TaboolaJs.getInstance().getFeature(TBOnlineTemplateChange.KEY);
        TBUrlParamsChange urlParamsChange =  TaboolaJs.getInstance().getFeature(TBUrlParamsChange.KEY);

        // Handle mobile-loader load request
        if (loaderChangeParams != null && needHandleLoaderUrl(urlString)) {

            try {
                // An empty configured URL leaves result null, so the request passes through as it
                // was.
                Pair<WebResourceResponse, URL> result = null;

                if (!TextUtils.isEmpty(loaderChangeParams.getMobileLoaderUrl())) {
                    result = getWebResourceResponse(new URL(loaderChangeParams.getMobileLoaderUrl()));
                }

                if (result != null) {
                    response = result.first;
                    // From here on, the later checks and the monitor see the substituted URL
                    // rather than the one the WebView asked for.
                    urlString = result.second.toString();
                }

            } catch (Exception e) {
                // Any failure, such as a malformed configured URL or a failed fetch, is logged and
                // the request continues unchanged.
                Logger.e(TaboolaJs.TAG, e.getMessage());
            }
        }

        // Handle online template
        if (onlineTemplateChange != null && needHandleOnlineTemplateUrl(urlString)) {

            // Runs after the loader step, on the possibly rewritten urlString. If both steps
            // match, this response replaces the loader one.
            try {
                Pair<WebResourceResponse, URL> result = null;

                if (!TextUtils.isEmpty(onlineTemplateChange.getOnlineTemplateUrl())) {
                    result = getWebResourceResponse(new URL(onlineTemplateChange.getOnlineTemplateUrl()));
                }

                if (result != null) {
                    response = result.first;
                    urlString = result.second.toString();
                }

            } catch (Exception e) {
                Logger.e(TaboolaJs.TAG, e.getMessage());
            }
        }

        // Handle additional params for TRC request
        if (response == null && urlParamsChange != null && needToAddUrlParams(urlString)) {
            // Only reached when neither earlier step produced a response, so a substituted loader
            // or template never also gets extra params.
            try {
                Pair<WebResourceResponse, URL> result = handleUrlParams(urlString, urlParamsChange);
                if (result != null) {
                    response = result.first;
                    urlString = result.second.toString();
                }
            } catch (Exception e) {
                Logger.e(TaboolaJs.TAG, e.getMessage());
            }
        }

        // Handle TRC request
        if (needToSendToMonitor(urlString)) {
            // Runs last so the monitor receives the final URL, including any appended params, in
            // decoded form. Example: "a%3Db" is sent as "a=b".
            try {
                // Sending TRC query to SDK monitor
                String decodedUrl = URLDecoder.decode(urlString, "UTF-8");
                TaboolaJs.getInstance().sendUrlToMonitor(new Date().getTime(), decodedUrl);
            } catch (Exception e) {
                Logger.e(TaboolaJs.TAG, e.getMessage());
            }
        }

        // Set response if exists if not use default implementation
        return response != null ? response : super.shouldInterceptRequest(view, urlString);
    }

    /**
     * Handles request for url partial load
     * @param urlString target request
     * @param urlParamsChange additional query to add to target request
     * @return pair object of response and url matching the request
     * @throws URISyntaxException if url is wrong structured
     * @throws IOException if the resource can't be loaded
     * @throws NullPointerException if url is not equal to appended url
     * @throws AssertionError if additional query can't be applied for target url
     */
    private Pair<WebResourceResponse, URL> handleUrlParams(String urlString, TBUrlParamsChange urlParamsChange) throws URISyntaxException, IOException, NullPointerException, AssertionError {
        if (urlParamsChange != null && !TextUtils.isEmpty(urlParamsChange.getParams())) {
            URI uri = appendQueryToUri(urlString, urlParamsChange.getParams());
            return getWebResourceResponse(new URL(uri.toString()));
        }
        return null;
    }

    /**
     * Appends additional query to target url
     * @param uri target url
     * @param query additional query
     * @return {@link URI} object for appended url
     * @throws URISyntaxException if url is wrong structured
     * @throws NullPointerException if url is not equal to appended url
     * @throws AssertionError if additional query can't be applied for target url
     */
    private static URI appendQueryToUri(String uri, String query) throws URISyntaxException, NullPointerException, AssertionError {
        if (TextUtils.isEmpty(query)) {
            return new URI(uri);
        }
        URI baseUri = new URI(uri);
        String baseQuery = baseUri.getQuery();
        String newQuery = uri + (TextUtils.isEmpty(baseQuery) ? "?" : "&");
        // "&" and "=" stay unencoded so a query holding several key=value pairs keeps its
        // structure. Spaces and other reserved characters are percent-encoded.
        newQuery += Uri.encode(query, "&=");
        return  new URI(newQuery);
    }

    /**
     * Loads target url as hyper text resource
     * @param url target url
     * @return resource response of html/UTF-8 type and source url
     * @throws IOException if the resource can't be loaded
     */
    private Pair<WebResourceResponse, URL> getWebResourceResponse(URL url) throws IOException {

        // Fetches the resource here. getInputStream throws IOException on connection failure or an
        // HTTP error status, and the callers catch and log it.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.connect();
        InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
        // The type is always text/html in UTF-8, whatever the server sends. The WebView reads and
        // consumes the stream.
        WebResourceResponse response = new WebResourceResponse("text/html", "UTF-8", inputStream);

        return new Pair<>(response, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Newer WebView versions call this overload. Delegating keeps both paths on the same
        // URL-based logic and ignores the request's method and headers.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    /**
     * Checks if it loader handling needed
     *
     * @param urlString target url string
     * @return true if it loader handling needed false in otherwise
     */
    private static boolean needHandleLoaderUrl(String urlString) {
        // Matches by suffix, so a loader from any host or path is substituted. A URL with a query
        // string after the file name does not match.
        return urlString.endsWith(MOBILE_LOADER_JS);
    }

    /**
     * Checks if online template handling needed
     *
     * @param urlString target url string
     * @return true if it online template handling needed false in otherwise
     */
    private static boolean needHandleOnlineTemplateUrl(String urlString) {
        // Prefix match, so query strings or fragments after the template URL still match.
        return urlString.startsWith(ONLINE_TEMPLATE_JS);
    }

    /**
     * Checks if extra params are needed
     *
     * @param urlString target url string
     * @return true if inject needed, false in otherwise
     */
    private static boolean needToAddUrlParams(String urlString) {

        Pattern pattern = Pattern.compile(GET_RECOMMENDATION_REQUEST_PATTERN_HTTPS + "|" + GET_RECOMMENDATION_REQUEST_PATTERN);
        Matcher matcher = pattern.matcher(urlString);

        // lookingAt only needs the start of the URL to match, so a query string after
        // "/trc/3/json" is allowed.
        return matcher.lookingAt();
    }

    /**
     * Checks if processed url should be send to TRC monitor
     *
     * @param urlString processed request url
     * @return true if monitoring need
     */
    private static boolean needToSendToMonitor(String urlString) {
        return urlString.startsWith(TRC_PREFIX_HTTPS) || urlString.startsWith(TRC_PREFIX_HTTP);
    }
}
