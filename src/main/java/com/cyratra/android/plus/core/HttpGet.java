/*
 * Issues an HTTP GET through the shared HttpRequest base. get() copies the URL, headers and
 * tracking values into the inherited fields, then starts the request on a background thread. The
 * overridden connection hook sets the method and asks for a JSON response.
 */
package com.cyratra.android.plus.core;

import com.cyratra.androidinternal.api.CookiesTracker;
import com.cyratra.androidinternal.api.HeadersManager;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

class HttpGet extends HttpRequest {

	public HttpGet(HeadersManager headersManager, CookiesTracker cookiesTracker, int tzOffsetInMinutes) {
		super(tzOffsetInMinutes, headersManager, cookiesTracker);
	}

	void get(String url, Map<String, String> requestHeaders, String trackHeadersKey, String trackHeadersAppId, HttpManager.NetworkResponse response) {
		// The fields are assigned before the request starts, so the background work sees this
		// call's URL and headers.
		mUrl = url;
		mRequestHeaders = requestHeaders;
		mTrackHeadersByGroup = trackHeadersAppId;
		mTrackHeadersKey = trackHeadersKey;
		
		performRequsetOnBackgroundThread(response);
	}
	
	@Override
	protected void protocolSpecificConnectionSetup(HttpURLConnection connection) throws IOException {
		// Accept tells the server the caller expects a JSON response body.
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Accept", "application/json");
	}
}
