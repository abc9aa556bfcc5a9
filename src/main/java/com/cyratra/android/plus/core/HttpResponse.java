/*
 * Holds an HTTP status code, status message and header fields as public mutable fields, and
 * formats the code and message for logging.
 */
package com.cyratra.android.plus.core;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int mCode;
    public String mMessage;
    public Map<String, List<String>> mHeaderFields;

    public HttpResponse(int code, String message, Map<String, List<String>> headerFields) {
        this.mCode = code;
        this.mMessage = message;
        this.mHeaderFields = headerFields;
    }

    @Override
    public String toString() {
        // A null message prints as empty text.
        return String.format("Http response code (%s), HttpResponse message: %s.", mCode, mMessage != null ? mMessage : "");
    }
}
