/*
 * Turns a recommendations JSON string into a TBRecommendationsResponse. The outer method parses
 * the string and gives the object to RecommendationResponseAdapter. That adapter reads the session
 * key as the session string and treats every other top-level key as a placement. Each placement is
 * mapped with Blison, stamped with the publisher id, and has its "list" entries rebuilt by
 * RecommendationItemAdapter. The item adapter adds tracking pixels grouped by event, plus an
 * extra-data map of leftover fields filtered by the publisher API's raw-data flags. Failures are
 * logged and caught at each level, so bad parts are dropped; only a failure to parse the whole
 * string yields null.
 */
package com.cyratra.androidinternal.api;

import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.androidinternal.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeAdapterTBRecommendationResponse {

    private static final String TAG = "TypeAdapterTBRecommendationResponse";
    
    // Constants for JSON field names
    private static final String PIXELS = "pixels";
    /**
     * These keys name item fields that the item adapter reads or strips; ORIGIN, URL, ID and
     * PIXELS form the private set, and the rest form the raw-data set.
     */
    private static final String URL = "url";
    private static final String SESSION = "session";
    private static final String ID = "id";
    private static final String ORIGIN = "origin";
    private static final String THUMBNAIL = "thumbnail";
    private static final String DESCRIPTION = "description";
    private static final String NAME = "name";
    private static final String BRANDING = "branding";

    /***
     * Deserializes {@link TBRecommendationsResponse} by using blison
     *
     * @param publisherId of TB account
     * @param jsonString  to deserialize
     * @return {@link TBRecommendationsResponse}
     */
    public TBRecommendationsResponse deserializeTBRecommendationsResponse(String publisherId, String jsonString) {
        // Any exception, such as malformed JSON, is logged and turned into a null result, so
        // callers must handle null.
        try {
            final JSONObject jsonObject = new JSONObject(jsonString);
            // A new adapter is built per call, so its Blison instances and the cached publisher
            // API reference live only for this one response.
            final RecommendationResponseAdapter adapter = new RecommendationResponseAdapter(publisherId);
            return adapter.deserialize(jsonObject);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Static adapter for deserializing TBRecommendationsResponse objects.
     */
    public static class RecommendationResponseAdapter {
        private final String mPublisherId;
        private final Blison mBlison;
        /**
         * One item adapter serves every placement of the response, so its cached publisher API
         * reference is reused across all items.
         */
        private final RecommendationItemAdapter mItemAdapter;

        public RecommendationResponseAdapter(String publisherId) {
            this.mPublisherId = publisherId;
            this.mBlison = new Blison();
            this.mItemAdapter = new RecommendationItemAdapter(publisherId);
        }

        /**
         * Main deserialization method for TBRecommendationsResponse
         *
         * @param jsonObject the JSON object to deserialize
         * @return TBRecommendationsResponse object
         */
        public TBRecommendationsResponse deserialize(JSONObject jsonObject) {
            Logger.d("TaboolaApi", "response json : " + jsonObject);

            final TBRecommendationsResponse resultObj = new TBRecommendationsResponse();
            final Map<String, TBPlacement> resultMap = new HashMap<>();

            // One exception here ends the loop: placements gathered so far are kept and the
            // remaining keys are skipped. For example, a top-level key whose value is not an
            // object makes getJSONObject throw outside deserializePlacement's own try.
            try {
                final Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next();

                    // The match ignores case, so "Session" also counts; every other key becomes
                    // both a placement and its map key.
                    if (key.equalsIgnoreCase(SESSION)) {
                        handleSessionKey(jsonObject, key, resultObj);
                    } else {
                        final TBPlacement placement = deserializePlacement(jsonObject.getJSONObject(key));
                        if (placement != null) {
                            resultMap.put(key, placement);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Error deserializing recommendation response: " + e.getMessage(), e);
            }

            // The map is set even when it is empty or partial, so this method itself never returns
            // null.
            resultObj.setPlacementsMap(resultMap);
            return resultObj;
        }

        private void handleSessionKey(JSONObject jsonObject, String key, TBRecommendationsResponse resultObj) {
            try {
                // A failure here leaves the session unset, while the remaining keys are still
                // processed.
                resultObj.setSession(jsonObject.getString(key));
            } catch (Exception e) {
                Logger.e(TAG, "Error handling session key: " + e.getMessage(), e);
            }
        }

        private TBPlacement deserializePlacement(JSONObject placementObj) {
            try {
                // Deserialize placement items separately
                final List<TBRecommendationItem> items = deserializePlacementItems(placementObj);

                // Deserialize the main placement object
                final TBPlacement placement = mBlison.fromJson(placementObj.toString(), TBPlacement.class);

                // A placement Blison cannot map is dropped by the caller.
                if (placement == null) {
                    return null;
                }

                placement.setPublisherId(mPublisherId);

                // Blison's items are replaced only when the adapter built at least one item. If
                // every entry failed in the adapter, Blison's own items remain in place.
                if (!items.isEmpty()) {
                    setPlacementItems(placement, items);
                }

                // Set placement reference in each item
                for (TBRecommendationItem item : placement.getItems()) {
                    item.setPlacement(placement);
                }

                return placement;
            } catch (Exception e) {
                Logger.e(TAG, "Error deserializing placement: " + e.getMessage(), e);
                return null;
            }
        }

        private List<TBRecommendationItem> deserializePlacementItems(JSONObject placementObj) {
            final List<TBRecommendationItem> itemsList = new ArrayList<>();

            try {
                // A missing or null "list" yields an empty list, which leaves Blison's items
                // untouched.
                if (placementObj.has("list") && !placementObj.isNull("list")) {
                    final JSONArray itemsArr = placementObj.getJSONArray("list");
                    for (int i = 0; i < itemsArr.length(); i++) {
                        final JSONObject itemObj = itemsArr.getJSONObject(i);
                        // A null from the item adapter is skipped, so the list holds no null
                        // entries.
                        final TBRecommendationItem item = mItemAdapter.deserialize(itemObj);
                        if (item != null) {
                            itemsList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Error deserializing placement items: " + e.getMessage(), e);
            }

            return itemsList;
        }

        /**
         * Replaces the placement's items with the given ones.
         */
        private void setPlacementItems(TBPlacement placement, List<TBRecommendationItem> newItems) {
            // The list is changed in place, so getItems must return the placement's live,
            // modifiable list.
            final List<TBRecommendationItem> existingItems = placement.getItems();
            existingItems.clear();
            existingItems.addAll(newItems);
        }
    }

    /**
     * Builds one item from its JSON, then adds the publisher id, the tracking pixel map and the
     * filtered extra-data map.
     */
    private static class RecommendationItemAdapter {

        private final String mPublisherId;
        /**
         * Held weakly so this adapter does not keep the publisher API alive; it is refetched when
         * empty.
         */
        private WeakReference<TBPublisherApi> mTBPublisherApiRef;
        private final Blison mBlison;


        RecommendationItemAdapter(String publisherId) {
            this.mPublisherId = publisherId;
            this.mBlison = new Blison();
        }

        public TBRecommendationItem deserialize(JSONObject itemObj) {
            final TBRecommendationItem item = mBlison.fromJson(itemObj.toString(), TBRecommendationItem.class);
            if (item == null) {
                return null;
            }

            item.setPublisherId(mPublisherId);

            // This must run before processExtraDataMap, because removeKeysFromJsonObject
            // dereferences the reference without checking it for null.
            ensurePublisherApiRef();
            deserializeTrackingPixels(itemObj, item);
            item.setExtraDataMap(processExtraDataMap(itemObj));

            return item;
        }

        private void ensurePublisherApiRef() {
            if (mTBPublisherApiRef == null || mTBPublisherApiRef.get() == null) {
                // If the referent was collected since the last item, the next item fetches the
                // instance again.
                mTBPublisherApiRef = new WeakReference<>(TaboolaApi.getInstance(mPublisherId));
            }
        }

        /***
         * Handles deserializing of pixel objects
         * @param itemObj JSONObject to deserialize
         * @param item    TBRecommendationItem
         */
        private void deserializeTrackingPixels(JSONObject itemObj, TBRecommendationItem item) {
            if (itemObj.has(PIXELS) && !itemObj.isNull(PIXELS)) {
                try {
                    // If "pixels" is not an array or parsing fails, the error is logged and no
                    // tracking map is set on the item.
                    item.setTrackingPixelMap(buildTrackingPixelMap(itemObj.getJSONArray(PIXELS)));
                } catch (Exception e) {
                    Logger.e("TaboolaApi", "TBRecommendationItem deserialize error: " + e.getLocalizedMessage());
                }
            }
        }


        private HashMap<String, List<String>> buildTrackingPixelMap(JSONArray pixelsArr) {
            final HashMap<String, List<String>> resultMap = new HashMap<>();

            // A failure partway through returns the map built so far.
            try {
                for (int i = 0; i < pixelsArr.length(); i++) {
                    final JSONObject pixelObj = pixelsArr.getJSONObject(i);
                    final TBTrackingPixel trackingPixel = mBlison.fromJson(pixelObj.toString(), TBTrackingPixel.class);

                    // Pixels lacking an event or a url are skipped without an error.
                    if (trackingPixel == null || trackingPixel.getEvent() == null || trackingPixel.getUrl() == null) {
                        continue;
                    }

                    final String event = trackingPixel.getEvent();
                    // URLs are grouped by event in array order. For example, click a, click b,
                    // view c gives {click:[a,b], view:[c]}.
                    List<String> urls = resultMap.get(event);
                    if (urls == null) {
                        urls = new ArrayList<>();
                        resultMap.put(event, urls);
                    }
                    urls.add(trackingPixel.getUrl());
                }
            } catch (JSONException e) {
                Logger.e(TAG, "Error building tracking pixel map: " + e.getMessage(), e);
            } catch (Exception e) {
                Logger.e(TAG, "Unexpected error building tracking pixel map: " + e.getMessage(), e);
            }

            return resultMap;
        }

        /***
         * Handles extra data map
         * @param itemObj JSONObject to deserialize
         */
        private HashMap<String, String> processExtraDataMap(JSONObject itemObj) {
            try {
                // Works on a copy made by reserializing, so key removal leaves itemObj and the
                // enclosing placement JSON unchanged.
                final JSONObject jo = new JSONObject(itemObj.toString());
                removeKeysFromJsonObject(jo);
                return buildExtraDataMap(jo);
            } catch (Exception e) {
                Logger.e(TAG, "Error processing extra data map: " + e.getMessage(), e);
                // On failure the item gets an empty map rather than null.
                return new HashMap<>();
            }
        }

        private void removeKeysFromJsonObject(JSONObject jo) {
            // If the publisher API is gone, nothing is removed, so the extra data keeps every
            // field.
            TBPublisherApi tbPublisherApi = mTBPublisherApiRef.get();
            if (tbPublisherApi == null) {
                return;
            }

            // With full raw enabled, nothing is removed. With only raw data enabled, just the
            // private keys go. With neither enabled, both the private and raw-data keys go.
            final boolean isFullRawResponse = tbPublisherApi.isEnabledFullRawDataResponse();
            if (!isFullRawResponse) {
                removePrivateKeys(jo);
            }

            if (!tbPublisherApi.isEnabledRawDataResponse() && !isFullRawResponse) {
                removeRawDataKeys(jo, tbPublisherApi);
            }
        }

        private void removePrivateKeys(JSONObject jo) {
            jo.remove(ORIGIN);
            jo.remove(URL);
            jo.remove(ID);
            jo.remove(PIXELS);
        }

        private void removeRawDataKeys(JSONObject jo, TBPublisherApi tbPublisherApi) {
            // The thumbnail is kept when image loading is overridden, even though the other
            // raw-data keys are removed.
            if (!tbPublisherApi.isOverrideImageLoad()) {
                jo.remove(THUMBNAIL);
            }
            jo.remove(DESCRIPTION);
            jo.remove(NAME);
            jo.remove(BRANDING);
        }

        /**
         * Builds extra data map from processed JSONObject
         */
        private HashMap<String, String> buildExtraDataMap(JSONObject processedJsonObj) {
            final HashMap<String, String> resultMap = new HashMap<>();

            try {
                final Iterator<String> keys = processedJsonObj.keys();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    // The try is per key, so one unreadable value skips only that key.
                    try {
                        final Object value = processedJsonObj.get(key);
                        final String stringValue = convertValueToString(value);
                        if (stringValue != null) {
                            resultMap.put(key, stringValue);
                        }
                    } catch (JSONException e) {
                        Logger.e(TAG, "Error getting value for key '" + key + "': " + e.getMessage(), e);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "Error building extra data map: " + e.getMessage(), e);
            }

            return resultMap;
        }

        /**
         * Converts an object value to string based on its type
         */
        private String convertValueToString(Object value) {
            // For example, 5 becomes "5", true becomes "true", and a nested object or array
            // becomes its JSON text. JSONObject.NULL reaches the else branch, so null fields are
            // logged and left out of the map.
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                return String.valueOf(value);
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                return value.toString();
            } else {
                Logger.e(TAG, "Deserialize: Unrecognized value in recommendations response json.");
                return null;
            }
        }
    }
}
