/*
 * Runs one HTTP request on a shared thread pool and reports the outcome through a NetworkResponse.
 * Subclasses fill mUrl and the other protected fields, then call performRequestOnBackgroundThread.
 * performRequest opens the connection and adds the caller's headers, the group's tracked header
 * and the stored cookies, then lets the subclass set the method and body. It then reads the status
 * and stores the cookies and, when asked, the tracked header. A 2xx body becomes an HttpResponse,
 * and any other status or any exception becomes an HttpError, delivered on the pool thread.
 */
package com.cyratra.androidinternal.api;

import com.cyratra.androidinternal.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request over HttpURLConnection; subclasses (here and in com.cyratra.android.plus.core) set the
 * method and body.
 */
public abstract class HttpRequest {

    private static final String TAG = "HttpRequest";
    private static final int TIMEOUT_MS = 15000;
    /**
     * A cached pool reuses idle threads and creates new ones when all are busy, so requests
     * running at the same time do not wait for each other.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private final HeadersManager mHeadersManager;
    private final CookiesTracker mCookiesTracker;

    protected String mUrl;
    protected Map<String, String> mRequestHeaders;
    protected String mTrackHeadersByGroup;
    protected String mTrackHeadersKey;
    /** Set for images: the body is handed on as bytes instead of text. */
    boolean mReadBodyAsBytes;

    /**
     * The implementation id (plus.core passes its time-zone offset) tells the callers apart; this
     * client sends the same request for each.
     */
    protected HttpRequest(int implementationId, HeadersManager headersManager, CookiesTracker cookiesTracker) {
        mHeadersManager = headersManager;
        mCookiesTracker = cookiesTracker;
    }

    /**
     * Runs after every request header is set and before the response code is read, so a subclass
     * can still set the method or write a body here.
     */
    protected abstract void protocolSpecificConnectionSetup(HttpURLConnection connection) throws IOException;

    /**
     * The plus.core requests always track: a tracked header, when a key is set, is kept for its
     * group and sent with the group's later requests.
     */
    protected void performRequsetOnBackgroundThread(HttpManager.NetworkResponse networkResponse) {
        performRequestOnBackgroundThread(networkResponse, true);
    }

    void performRequestOnBackgroundThread(final HttpManager.NetworkResponse networkResponse, final boolean shouldTrackHeaders) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                performRequest(networkResponse, shouldTrackHeaders);
            }
        });
    }

    private void performRequest(HttpManager.NetworkResponse networkResponse, boolean shouldTrackHeaders) {
        HttpResponse response = null;
        HttpError error = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (mRequestHeaders != null) {
                for (Map.Entry<String, String> header : mRequestHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // These go after the caller's headers, so a tracked header or Cookie of the same name
            // replaces the caller's value.
            mHeadersManager.addTrackedHeader(connection, mTrackHeadersByGroup, mTrackHeadersKey);
            mCookiesTracker.addCookies(connection);
            protocolSpecificConnectionSetup(connection);

            // Reading the response code sends the request if it has not been sent yet, and waits
            // at most 15 s to connect and 15 s per read.
            int code = connection.getResponseCode();
            // Cookies are stored for every status, not only on success.
            mCookiesTracker.storeCookies(connection);
            if (shouldTrackHeaders) {
                mHeadersManager.trackHeader(connection, mTrackHeadersByGroup, mTrackHeadersKey);
            }
            // For example, 204 counts as success, while 304 and 404 count as failures and read the
            // error stream; a null error stream gives an empty body.
            boolean isSuccess = code >= 200 && code < 300;
            byte[] body = readBody(isSuccess ? connection.getInputStream() : connection.getErrorStream());
            if (!isSuccess) {
                error = new HttpError(code, new String(body, "UTF-8"));
            } else if (mReadBodyAsBytes) {
                response = new HttpResponse(code, body, connection.getHeaderFields());
            } else {
                response = new HttpResponse(code, new String(body, "UTF-8"), connection.getHeaderFields());
            }
        } catch (Exception e) {
            Logger.e(TAG, "performRequest | " + mUrl + " failed: " + e);
            // A malformed URL, a timeout or an I/O failure lands here without a status code;
            // response stays null, so the error branch below runs.
            error = new HttpError(e.getLocalizedMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // With no callback the result is dropped, after the connection has already been closed.
        if (networkResponse == null) {
            return;
        }
        if (response != null) {
            networkResponse.onResponse(response);
        } else {
            networkResponse.onError(error);
        }
    }

    /**
     * Copies the stream in 8 KB chunks and closes it even if a read throws; a null stream gives an
     * empty array.
     */
    static byte[] readBody(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (inputStream == null) {
            return out.toByteArray();
        }
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
        }
        return out.toByteArray();
    }
}
