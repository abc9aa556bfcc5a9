package com.cyratra.android.plus.core;

import com.cyratra.androidinternal.api.CookiesTracker;
import com.cyratra.androidinternal.api.HeadersManager;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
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
 * One request over HttpURLConnection, answered on a background thread; subclasses set the method
 * and body.
 */
abstract class HttpRequest {
	private static final String TAG = "HttpRequest";
	private static final int TIMEOUT_MS = 15000;
	private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

	private final HeadersManager mHeadersManager;
	private final CookiesTracker mCookiesTracker;

	String mUrl;
	Map<String, String> mRequestHeaders;
	String mTrackHeadersByGroup;
	String mTrackHeadersKey;

	HttpRequest(int tzOffsetInMinutes, HeadersManager headersManager, CookiesTracker cookiesTracker) {
		mHeadersManager = headersManager;
		mCookiesTracker = cookiesTracker;
	}

	abstract void protocolSpecificConnectionSetup(HttpURLConnection connection) throws IOException;

	/**
	 * A tracked header, when a key is set, is kept for its group and sent with the group's later
	 * requests.
	 */
	void performRequsetOnBackgroundThread(final HttpManager.NetworkResponse response) {
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HttpResponse httpResponse = null;
				HttpError httpError = null;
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
					mHeadersManager.addTrackedHeader(connection, mTrackHeadersByGroup, mTrackHeadersKey);
					mCookiesTracker.addCookies(connection);
					protocolSpecificConnectionSetup(connection);

					int code = connection.getResponseCode();
					mCookiesTracker.storeCookies(connection);
					mHeadersManager.trackHeader(connection, mTrackHeadersByGroup, mTrackHeadersKey);
					boolean isSuccess = code >= 200 && code < 300;
					String body = readBody(isSuccess ? connection.getInputStream() : connection.getErrorStream());
					if (isSuccess) {
						httpResponse = new HttpResponse(code, body, connection.getHeaderFields());
					} else {
						httpError = new HttpError(code, body);
					}
				} catch (Exception e) {
					Logger.e(TAG, "performRequest | " + mUrl + " failed: " + e);
					httpError = new HttpError(e.getLocalizedMessage());
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				if (response == null) {
					return;
				}
				if (httpResponse != null) {
					response.onResponse(httpResponse);
				} else {
					response.onError(httpError);
				}
			}
		});
	}

	private static String readBody(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (inputStream != null) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			inputStream.close();
		}
		return out.toString("UTF-8");
	}
}
