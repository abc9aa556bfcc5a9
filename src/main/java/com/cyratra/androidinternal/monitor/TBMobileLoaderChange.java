/*
 * Remote SDK feature carrying a mobile loader URL. The parser reads it from the "mobileLoader"
 * field of the JSON object stored under key "1", the decimal form of KEY.
 */
package com.cyratra.androidinternal.monitor;

import org.json.JSONObject;

public class TBMobileLoaderChange extends TBSdkFeature {
	public static final int KEY = TBSdkFeatureType.MOBILE_LOADER;
	private static final String MOBILE_LOADER = "mobileLoader";
	private String mobileLoaderUrl;

	public TBMobileLoaderChange() {
		super(TBSdkFeatureType.MOBILE_LOADER);
	}

	@Override
	protected void initFromJSON(JSONObject jsonObject) {
		// optString gives an empty string, not null, when the field is absent.
		mobileLoaderUrl = jsonObject.optString(MOBILE_LOADER);
	}

	public String getMobileLoaderUrl() {
		return mobileLoaderUrl;
	}

	public void setMobileLoaderUrl(String mobileLoaderUrl) {
		this.mobileLoaderUrl = mobileLoaderUrl;
	}
}
