/*
 * Remote SDK feature carrying a URL parameter string, read from "urlParams" under key "3". The
 * setter can replace the parsed string later.
 */
package com.cyratra.androidinternal.monitor;

import org.json.JSONObject;

public class TBUrlParamsChange extends TBSdkFeature {
	public static final int KEY = TBSdkFeatureType.URL_PARAMS;
	private static final String URL_PARAMS = "urlParams";
	private String params;

	public TBUrlParamsChange() {
		super(TBSdkFeatureType.URL_PARAMS);
	}

	@Override
	protected void initFromJSON(JSONObject jsonObject) {
		params = jsonObject.optString(URL_PARAMS);
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
