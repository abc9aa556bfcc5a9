/*
 * Remote SDK feature carrying an online template URL. The parser reads it from the
 * "onlineTemplate" field of the JSON object stored under key "6".
 */
package com.cyratra.androidinternal.monitor;

import org.json.JSONObject;

public class TBOnlineTemplateChange extends TBSdkFeature {
	public static final int KEY = TBSdkFeatureType.ONLINE_TEMPLATE;
	private static final String ONLINE_TEMPLATE = "onlineTemplate";
	private String onlineTemplateUrl;

	public TBOnlineTemplateChange() {
		super(TBSdkFeatureType.ONLINE_TEMPLATE);
	}

	@Override
	protected void initFromJSON(JSONObject jsonObject) {
		// A missing field leaves an empty string here, not null.
		onlineTemplateUrl = jsonObject.optString(ONLINE_TEMPLATE);
	}

	public String getOnlineTemplateUrl() {
		return onlineTemplateUrl;
	}

	public void setOnlineTemplateUrl(String onlineTemplateUrl) {
		this.onlineTemplateUrl = onlineTemplateUrl;
	}
}
