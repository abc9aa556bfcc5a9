/*
 * Exposes five GET calls against a base URL that the caller supplies, each taking its parameters
 * as a map through @QueryMap. The constructor asks NetworkExecutable to generate an implementation
 * of the inner Recommendations interface, bound to the NetworkManager's HttpManager. Each public
 * method forwards to that object and returns the DynamicRequest it builds, leaving execution to
 * the caller.
 */
package com.cyratra.androidinternal.global_components.network.dynamic_apis;

import com.cyratra.androidinternal.api.dynamic_url.NetworkExecutable;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.annotations.GET;
import com.cyratra.androidinternal.api.dynamic_url.annotations.QueryMap;
import com.cyratra.androidinternal.global_components.network.NetworkManager;

import java.util.Map;

public class RecommendationsAPI {

    /**
     * Endpoint names read by the GET annotations below and resolved against the constructor's base
     * URL; editing one changes the request each matching method builds.
     */
    private static final String RECOMMENDATIONS_NOTIFY_AVAILABLE = "recommendations.notify-available";
    private static final String RECOMMENDATIONS_NOTIFY_CLICK = "recommendations.notify-click";
    private static final String RECOMMENDATIONS_NOTIFY_VISIBLE = "recommendations.notify-visible";
    private static final String RECOMMENDATIONS_NOTIFY_CLIENT_MOBILE = "recommendations.notify-clientMobile";
    private static final String RECOMMENDATIONS_NOTIFY_MULTIPLE_GET = "recommendations.multiple-get";

    private Recommendations mRecommendations;

    /**
     * Package-private interface that NetworkExecutable.create turns into a working object; each
     * method's GET value picks the endpoint, and its map argument supplies the parameters.
     */
    interface Recommendations {

        @GET(RECOMMENDATIONS_NOTIFY_AVAILABLE)
        DynamicRequest notifyAvailable(@QueryMap Map<String, String> params);

        @GET(RECOMMENDATIONS_NOTIFY_VISIBLE)
        DynamicRequest notifyVisible(@QueryMap Map<String, String> params);

        @GET(RECOMMENDATIONS_NOTIFY_CLICK)
        DynamicRequest notifyClick(@QueryMap Map<String, String> params);

        @GET(RECOMMENDATIONS_NOTIFY_CLIENT_MOBILE)
        DynamicRequest notifyClientEvent(@QueryMap Map<String, String> params);

        @GET(RECOMMENDATIONS_NOTIFY_MULTIPLE_GET)
        DynamicRequest fetchRecommendations(@QueryMap Map<String, String> params);
    }

    public RecommendationsAPI(NetworkManager networkManager, String baseUrl) {
        mRecommendations = new NetworkExecutable(networkManager.getHttpManager(), baseUrl).create(Recommendations.class);
    }

    /**
     * Builds, but does not send, the multiple-get request; the caller must call execute on the
     * returned DynamicRequest.
     */
    public DynamicRequest fetchRecomendations(Map<String, String> params) {
        return mRecommendations.fetchRecommendations(params);
    }

    public DynamicRequest notifyAvailable(Map<String, String> params) {
        return mRecommendations.notifyAvailable(params);
    }

    public DynamicRequest notifyVisible(Map<String, String> params) {
        return mRecommendations.notifyVisible(params);
    }

    public DynamicRequest notifyClick(Map<String, String> params) {
        return mRecommendations.notifyClick(params);
    }

    /**
     * Targets the notify-clientMobile endpoint, the same action that EventsManagerHandler reports
     * mobile events to under a publisher path.
     */
    public DynamicRequest notifyClientEvent(Map<String, String> params) {
        return mRecommendations.notifyClientEvent(params);
    }
}
