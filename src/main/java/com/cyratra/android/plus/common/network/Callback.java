package com.cyratra.android.plus.common.network;

/**
 * Result of a parsed request: either onResponse, with the raw response text, or onFailure.
 */
public interface Callback<T> {
    void onResponse(T result, String originalResponse);

    void onFailure(Throwable throwable);
}
