/*
 * Groups the SDK's public contracts as nested interfaces covering several steps: setting up and
 * configuring the API, building placement and recommendation requests, fetching them through a
 * callback, and reading the resulting placements and item views. Most setters return the concrete
 * type they configure, so calls can be chained on one request or API object.
 */
package com.cyratra.androidinternal.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyratra.androidinternal.listeners.TaboolaOnClickListenerCustomData;

import java.util.List;
import java.util.Map;

public interface PublicApi {

    interface PublicTBRecommendationItem {
        TBTextView getTitleView(Context context);
        TBTextView getDescriptionView(Context context);
        TBImageView getThumbnailView(Context context);
        void handleClick(Context context);
        TBTextView getBrandingView(Context context);
        void prefetchThumbnail();
    }

    /**
     * TBImageView implements this, and its handleClick forwards the click to its recommendation
     * item using the view's own context.
     */
    interface PublicTBView {
        void handleClick();
    }

    interface PublicTaboolaApi {
        /**
         * init returns TaboolaApi, as do the set methods below, so configuration can follow
         * initialisation in a single chain.
         */
        TaboolaApi init(Context context, String publisherId, String publisherAppId);
        void handleAttributionClick(Context context);
        void fetchRecommendations(TBRecommendationsRequest request, TBRecommendationRequestCallback callback);
        TaboolaApi setImagePlaceholder(Drawable placeholder);
        TaboolaApi setOnClickListener(TaboolaOnClickListener listener);
        TaboolaApi setOnClickIgnoreTimeMs(int timeMs);
        TaboolaApi setLogLevel(int logLevel);
        TaboolaApi setOnClickListenerCustomData(TaboolaOnClickListenerCustomData customDataListener);
        void getNextBatchForPlacement(TBPlacement tbPlacement, TBRecommendationRequestCallback callback);
        /**
         * The overloads take one placement, one placement with a minimum item count, or several
         * placements; the varargs form puts the callback first because Java requires varargs to
         * come last.
         */
        void getNextBatchForPlacement(TBPlacement tbPlacement, int minItems, TBRecommendationRequestCallback callback);
        void getNextBatchForPlacements(TBRecommendationRequestCallback callback, TBPlacement... placements);
    }

    interface PublicTBPlacement {
        List<TBRecommendationItem> getItems();
        void prefetchThumbnails();
    }

    interface PublicTBPlacementRequest {
        TBPlacementRequest setThumbnailSize(int width, int height);
        TBPlacementRequest setTargetType(String targetType);
        TBPlacementRequest setName(String name);
        TBPlacementRequest setRecCount(int recCount);
    }

    interface PublicTBRecommendationsRequest {
        TBRecommendationsRequest setUserReferrer(String userReferrer);
        TBRecommendationsRequest setSourceType(String sourceType);
        TBRecommendationsRequest setPageUrl(String pageUrl);
        TBRecommendationsRequest setUserUnifiedId(String userUnifiedId);
        TBRecommendationsRequest addPlacementRequest(TBPlacementRequest tbPlacement);
    }

    interface PublicTBRecommendationsResponse {
        Map<String, TBPlacement> getPlacementsMap();
    }
}
