package com.cyratra.android.plus.core;

public class HttpError {
	
	/**
	 * Marks an error with no HTTP status; toString prints "NA" in its place.
	 */
	private static final int NO_CODE = -1;
	
	/** status code of the HTTP response*/
	public int mCode;
	
	/** a short ASCII simple message describes the status code*/
	public String mMessage;
	
	public HttpError(String errorMsg) {
		this(NO_CODE, errorMsg);
	}
	
	public HttpError(int code, String errorMsg) {
		mCode = code;
		mMessage = errorMsg;
	}
	
	@Override
	public String toString() {
		return String.format("Http error! Code (%s), HttpResponse message: %s.",
				(mCode == NO_CODE) ? "NA" : mCode ,
				(mMessage == null) ? "" : mMessage);
	}
}
