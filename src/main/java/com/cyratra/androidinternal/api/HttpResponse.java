/*
 * Carries one HTTP result: a status code, a body held either as text or as raw bytes, and a header
 * map from names to value lists; every field is public and can be reassigned after construction.
 */
package com.cyratra.androidinternal.api;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int mCode;
    public String mMessage;
    public byte[] mMessageAsBytes;
    public Map<String,List<String>> mHeaderFields;

    /**
     * The byte-body and text-body constructors both delegate to the four-argument one, so
     * whichever body form is not given stays null.
     */
    public HttpResponse(int code, byte[] message, Map<String,List<String>> headerFields) {
        this(code, null, message, headerFields);
    }

    public HttpResponse(int code, String message, Map<String,List<String>> headerFields) {
        this(code, message, null, headerFields);
    }

    public HttpResponse(int code, String message, byte[] messageBytes, Map<String,List<String>> headerFields) {
        mCode = code;
        mMessage = message;
        mMessageAsBytes = messageBytes;
        mHeaderFields = headerFields;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the body bytes element by element, or "null" when only a text
        // body was given.
        return "HttpResponse{" +
                "mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                ", mMessageAsBytes=" + Arrays.toString(mMessageAsBytes) +
                ", mHeaderFields=" + mHeaderFields +
                '}';
    }
}
