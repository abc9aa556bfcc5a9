/*
 * Collects the parameters of one recommendations fetch: a map of query parameters keyed by dotted
 * names and a map of placement requests keyed by placement name. Every setter writes straight into
 * the parameter map and returns this, so calls can be chained. generateQueryParameters merges a
 * copy of that map with each placement's own parameters to form the final set.
 * createNextBatchRequest builds a follow-up request that shares the parameter map and carries one
 * placement. The whole state crosses a Parcel as a Bundle holding both maps.
 */
package com.cyratra.androidinternal.api;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TBRecommendationsRequest implements PublicApi.PublicTBRecommendationsRequest, Parcelable {

	private static final String TAG = "TBRecommendationsRequest";

	private static final String QUERY_PARAMS_KEY_SOURCETYPE = "source.type";
	private static final String QUERY_PARAMS_KEY_SOURCEURL = "source.url";
	private static final String QUERY_PARAMS_KEY_CCPA_IAB_PRIVACY_STRING = "user.ccpa.privacystring";
	/**
	 * Keyed by placement name, so names must be unique within one request.
	 */
	private HashMap<String, TBPlacementRequest> mPlacementRequests = new HashMap<String, TBPlacementRequest>();
	/**
	 * Holds every request-level parameter; generateQueryParameters copies it, while
	 * getQueryParameters and createNextBatchRequest hand out this same map.
	 */
	private HashMap<String, String> mQueryParameters = new HashMap<String, String>();

	TBRecommendationsRequest() { }

	public TBRecommendationsRequest(String url, String sourceType) {
		this.setPageUrl(url);
		this.setSourceType(sourceType);
	}

	/**
	 * @see PublicApi.PublicTBRecommendationsRequest#addPlacementRequest(TBPlacementRequest)
	 */
	@Override
	public TBRecommendationsRequest addPlacementRequest(TBPlacementRequest tbPlacementRequest) {
		// A repeated name throws instead of replacing the earlier placement, which keeps the ids
		// below dense.
		if (mPlacementRequests.containsKey(tbPlacementRequest.getName())) {
			throw new IllegalArgumentException("TBPlacementRequest with the same placementName already exists in this TBRecommendationsRequest");
		}
		// Ids follow insertion count: the first placement gets 1, the second 2, and so on.
		tbPlacementRequest.setId(mPlacementRequests.size()+1); // This should start from '1'
		mPlacementRequests.put(tbPlacementRequest.getName(), tbPlacementRequest);
		return this;
	}

	/**
	 * @see PublicApi.PublicTBRecommendationsRequest#setSourceType(String)
	 */
	@Override
	public TBRecommendationsRequest setSourceType(String sourceType) {
		mQueryParameters.put(QUERY_PARAMS_KEY_SOURCETYPE, sourceType);
		return this;
	}

	public String getSourceType() {
		return mQueryParameters.get(QUERY_PARAMS_KEY_SOURCETYPE);
	}

	/**
	 * @see PublicApi.PublicTBRecommendationsRequest#setPageUrl(String)
	 */
	@Override
	public TBRecommendationsRequest setPageUrl(String pageUrl) {
		this.setSourceId(extractSourceId(pageUrl));
		this.setSourceUrl(pageUrl);
		return this;
	}

	/**
	 * @see PublicApi.PublicTBRecommendationsRequest#setUserReferrer(String)
	 */
	@Override
	public TBRecommendationsRequest setUserReferrer(String userReferrer) {
		mQueryParameters.put("user.referrer", userReferrer);
		return this;
	}

	/**
	 * @see PublicApi.PublicTBRecommendationsRequest#setUserUnifiedId(String)
	 */
	@Override
	public TBRecommendationsRequest setUserUnifiedId(String unifiedId) {
		mQueryParameters.put("user.unified-id", unifiedId);
		return this;
	}

	public TBRecommendationsRequest setSourceId(String sourceId) {
		mQueryParameters.put("source.id", sourceId);
		return this;
	}
	
    TBRecommendationsRequest setDeviceId(String deviceId) {
        mQueryParameters.put("device.id", deviceId);
        return this;
    }
    
	public TBRecommendationsRequest setViewId(String viewId) {
		mQueryParameters.put("view.id", viewId);
		return this;
	}

	String getViewId() {
		return mQueryParameters.get("view.id");
	}

	TBRecommendationsRequest setUserSession(String userSession) {
		mQueryParameters.put("user.session", userSession);
		return this;
	}

	TBRecommendationsRequest setAppType(String appType) {
		mQueryParameters.put("app.type", appType);
		return this;
	}

	TBRecommendationsRequest setApiKey(String apiKey) {
		mQueryParameters.put("app.apikey", apiKey);
		return this;
	}

	TBRecommendationsRequest setAppName(String appName) {
		mQueryParameters.put("app.name", appName);
		return this;
	}

	/**
	 * Accepts any key, so it can overwrite a value set by one of the named setters, and the
	 * reverse.
	 */
	TBRecommendationsRequest putApiParam(String key, String value) {
		mQueryParameters.put(key, value);
		return this;
	}

	TBRecommendationsRequest setAdditionalData(String data) {
		mQueryParameters.put("ad", data);
		return this;
	}

	TBRecommendationsRequest setIABSubjectToGdpr(String subjectToGdpr) {
		mQueryParameters.put("gdpr.applies", subjectToGdpr);
		return this;
	}

	/**
	 * The key is supplied by the caller, exactly as in putApiParam.
	 */
	TBRecommendationsRequest setIABDaisyBit(String key, String value) {
		mQueryParameters.put(key, value);
		return this;
	}

	TBRecommendationsRequest setCcpaPrivacyString(String ccpaPrivacyString) {
		mQueryParameters.put(QUERY_PARAMS_KEY_CCPA_IAB_PRIVACY_STRING, ccpaPrivacyString);
		return this;
	}

	/**
	 * Returns the live map, so changes made by callers alter this request.
	 */
	HashMap<String, TBPlacementRequest> getPlacementRequests() {
		return mPlacementRequests;
	}

	private TBRecommendationsRequest setSourceUrl(String sourceUrl) {
		mQueryParameters.put(QUERY_PARAMS_KEY_SOURCEURL, sourceUrl);
		return this;
	}

	public String getSourceUrl() {
		return mQueryParameters.get(QUERY_PARAMS_KEY_SOURCEURL);
	}

	/**
	 * Stores the given map by reference, so later setter calls on either holder change both.
	 */
	TBRecommendationsRequest setQueryParameters(HashMap<String, String> queryParameters) {
		mQueryParameters = queryParameters;
		return this;
	}

	HashMap<String, String> generateQueryParameters() {
		// Works on a copy so that placement parameters never leak into the shared request map.
		// Placement entries are added after the request entries, so a placement key overrides a
		// request key of the same name. Collisions between placements are settled by HashMap
		// iteration order.
		HashMap<String, String> hashMap = new HashMap<String, String>(mQueryParameters);

		for (Map.Entry<String, TBPlacementRequest> entry : mPlacementRequests.entrySet()) {
			hashMap.putAll(entry.getValue().generatePlacementQueryParameters());
		}

		return hashMap;
	}

	HashMap<String, String> getQueryParameters() {
		return mQueryParameters;
	}

	/**
	 * Creates a new TBRecommendationsRequest instance to be used for the next batch request.
	 * Will contain
	 * 1. The first placement it contains if the given placementName is null
	 * 2. A single placement request with this name it it exists in the original TBRecommendationsRequest
	 * 3. The first placement request in the original TBRecommendationsRequest otherwise
	 * The query parameters of the original TBRecommendationsRequest are shared with the new instance.
	 *
	 * @param placementName the name of the placement for which to create the new TBRecommendationsRequest instance
	 * @return returns a new TBRecommendationsRequest instance
	 */
	TBRecommendationsRequest createNextBatchRequest(String placementName) {
		TBRecommendationsRequest nextBatchRequest = new TBRecommendationsRequest();

		// The new request writes into the same map as this one, so a setter called on either
		// request is seen by both.
		nextBatchRequest.setQueryParameters(mQueryParameters);

		// A null or unknown name finds nothing here and falls back to another placement.
		TBPlacementRequest nextBatchRequestPlacementRequest = mPlacementRequests.get(placementName);
		if (nextBatchRequestPlacementRequest == null) {
			// The fallback takes whatever HashMap iteration yields first, not the earliest added
			// placement. With no placements at all this throws NoSuchElementException.
			nextBatchRequestPlacementRequest = mPlacementRequests.values().iterator().next();
		}

		// The counter lives on the placement object, which is also still held by this request, so
		// both requests see the increment.
		nextBatchRequestPlacementRequest.incrementBatchCounter();
		// The new request is empty, so this resets the shared placement's id to 1.
		nextBatchRequest.addPlacementRequest(nextBatchRequestPlacementRequest);

		return nextBatchRequest;
	}

	/* Extract source ID by removing protocol and domain */
	private String extractSourceId(String sourceUrl) {
		// A null or empty URL, or one with no authority such as a bare relative path, yields "/".
		String sourceId = "/";
		if (!TextUtils.isEmpty(sourceUrl)) {
			String authority = Uri.parse(sourceUrl).getAuthority();
			if (authority != null) {
				// Keeps everything after the first occurrence of the authority, including any
				// query or fragment.
				sourceId = sourceUrl.substring(sourceUrl.indexOf(authority) + authority.length());
			}
			if (TextUtils.isEmpty(sourceId)) {
				sourceId = "/";
			}
		}
		return sourceId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	protected TBRecommendationsRequest(Parcel in) {
		// Uses this class's loader so that the serialized placement objects can be resolved. The
		// keys read here must match the ones written in writeToParcel.
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		Serializable placementRequests = bundle.getSerializable("placementRequests");
		Serializable queryParameters = bundle.getSerializable("queryParameters");

		mPlacementRequests = (HashMap<String, TBPlacementRequest>) placementRequests;
		mQueryParameters = (HashMap<String, String>) queryParameters;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		// Both maps go through Java serialization inside the Bundle rather than being written
		// field by field.
		bundle.putSerializable("placementRequests", mPlacementRequests);
		bundle.putSerializable("queryParameters", mQueryParameters);
		dest.writeBundle(bundle);
	}

	public static final Parcelable.Creator<TBRecommendationsRequest> CREATOR = new Parcelable.Creator<TBRecommendationsRequest>() {
		@Override
		public TBRecommendationsRequest createFromParcel(Parcel source) {
			return new TBRecommendationsRequest(source);
		}

		@Override
		public TBRecommendationsRequest[] newArray(int size) {
			return new TBRecommendationsRequest[size];
		}
	};
}
