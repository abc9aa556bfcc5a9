package com.cyratra.androidinternal;

/**
 * Class used for publisher-specific data, to be passed inside reported Taboola events.
 * Includes the publisherId and apiKey.
 */
public class PublisherInfo {
	private String mPublisherId;
	private String mApiKey;

	public PublisherInfo(String publisherId){
		mPublisherId = publisherId;
	}

	public String getPublisherId() {
		return mPublisherId;
	}

	public String getApiKey() {
		// An unset key is reported as an empty string rather than null.
		return mApiKey == null ? "" : mApiKey;
	}

	public PublisherInfo setApiKey(String apiKey) {
		// Returns this so the call can be chained after the constructor.
		mApiKey = apiKey; return this;
	}
}
