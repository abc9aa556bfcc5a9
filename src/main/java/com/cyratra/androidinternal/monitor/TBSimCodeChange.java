/*
 * Remote SDK feature read from the JSON object under key "5", holding a SIM code and its own
 * password. It has no setters, so both values stay as parsed. The parser's password check uses
 * only the authentication feature, not this one.
 */
package com.cyratra.androidinternal.monitor;

import org.json.JSONObject;

public class TBSimCodeChange extends TBSdkFeature {
	public static final int KEY = TBSdkFeatureType.SIM_CODE;
	private static final String SIM_CODE = "simCode";
	private static final String PASSWORD = "password";
	private String simCode;
	private String password;

	public TBSimCodeChange() {
		super(TBSdkFeatureType.SIM_CODE);
	}

	@Override
	protected void initFromJSON(JSONObject jsonObject) {
		// Each field becomes an empty string when absent.
		simCode = jsonObject.optString(SIM_CODE);
		password = jsonObject.optString(PASSWORD);
	}

	public String getSimCode() {
		return simCode;
	}

	public String getPassword() {
		return password;
	}
}
