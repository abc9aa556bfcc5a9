/*
 * Receives either the fetched recommendations response or the request's failure.
 */
package com.cyratra.androidinternal.api;

public interface TBRecommendationRequestCallback {

    void onRecommendationsFetched(TBRecommendationsResponse response);

    void onRecommendationsFailed(Throwable error);
}
