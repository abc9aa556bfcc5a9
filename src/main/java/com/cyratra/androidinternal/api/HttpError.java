package com.cyratra.androidinternal.api;

/**
 * Represents an error that have occurred during a network request
 */
public class HttpError {

    /**
     * Sentinel for errors without an HTTP status; toString prints it as NA.
     */
    private static final int NO_CODE = -1;

    /**
     * The error code from the http request.
     */
    public int mCode;

    /**
     * Error message. may be null.
     */
    public String mMessage;

    /**Represents an error that have occurred during a network request
     * @param message cause for error
     */
    public HttpError(String message) {
        this(NO_CODE, message);
    }

    /**Represents an error that have occurred during a network request
     * @param code the error code
     * @param message cause for error
     */
    public HttpError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        String exceptionString = "Http error! Code (%s), HttpResponse message: %s.";
        // Any code of -1, from either constructor, prints as NA instead of a number.
        Object code = mCode == -1 ? "NA" : mCode;
        String message = mMessage != null ? mMessage : "";

        return String.format(exceptionString, code, message);
    }
}
