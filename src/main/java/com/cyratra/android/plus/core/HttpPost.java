/*
 * Issues an HTTP POST through the shared HttpRequest base. The JSONArray and JSONObject overloads
 * turn their body into a string and pass it to the String overload. That overload sets the URL,
 * headers and tracking fields and starts the request on a background thread. The overridden
 * connection hook later writes the stored body to the connection.
 */
package com.cyratra.android.plus.core;

import android.text.TextUtils;

import com.cyratra.androidinternal.api.CookiesTracker;
import com.cyratra.androidinternal.api.HeadersManager;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class HttpPost extends HttpRequest {
	private String mBodyAsString;
	
	public HttpPost(HeadersManager headersManager, CookiesTracker cookiesTracker, int tzOffsetInMinutes) {
		super(tzOffsetInMinutes, headersManager, cookiesTracker);
	}

	void post(String url, JSONArray body, Map<String, String> requestHeaders, String trackHeadersKey, String trackHeadersAppId, HttpManager.NetworkResponse response) {
		// mBodyAsString is assigned only for a non-empty array, and likewise for a non-empty
		// object below.
		if(body != null && body.length() > 0){
			mBodyAsString = body.toString();
		}
		// Passes the field itself as paramsStr, so the String overload assigns the same value
		// again.
		post(url, mBodyAsString, requestHeaders, trackHeadersKey, trackHeadersAppId, response);
	}
	
	void post(String url, JSONObject params, Map<String, String> requestHeaders, String trackHeadersKey, String trackHeadersAppId, HttpManager.NetworkResponse response) {
		if(params != null && params.length() > 0){
			mBodyAsString = params.toString();
		}
		post(url, mBodyAsString, requestHeaders, trackHeadersKey, trackHeadersAppId, response);
	}
	
	void post(String url, String paramsStr, Map<String, String> requestHeaders, String trackHeadersKey, String trackHeadersAppId, HttpManager.NetworkResponse response) {
		mUrl = url;
		// An empty or null string leaves mBodyAsString as it was.
		if(!TextUtils.isEmpty(paramsStr)){
			mBodyAsString = paramsStr;
		}
		mRequestHeaders = requestHeaders;
		mTrackHeadersByGroup = trackHeadersAppId;
		mTrackHeadersKey = trackHeadersKey;
		
		
		performRequsetOnBackgroundThread(response);
	}

	@Override
	protected void protocolSpecificConnectionSetup(HttpURLConnection connection) throws IOException {
		connection.setRequestMethod("POST");
		connection.setDoInput(true);
		// setDoOutput(true) is needed before getOutputStream can be used to send a body.
		connection.setDoOutput(true);
		addPostBody(connection);
	}
	
	private void addPostBody(HttpURLConnection connection) throws IOException {
		// With no body, the output stream is never opened and the POST goes out without content.
		if(!TextUtils.isEmpty(mBodyAsString)){
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

			// The body is written as UTF-8 bytes, so non-ASCII characters are kept intact.
			wr.write(mBodyAsString.getBytes("UTF-8"));

			// Flushing before close makes sure every byte has reached the connection stream.
			wr.flush();
			wr.close();
		}
	}
}
