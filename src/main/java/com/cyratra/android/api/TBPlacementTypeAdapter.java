/*
 * Turns a placement JSON response, given as a string or a JSONObject, into a TBPlacement through
 * one shared static Blison instance. It then sets each recommendation item's placement to the
 * parent it came from, so every item holds a reference to the placement that contains it.
 */
package com.cyratra.android.api;

import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.androidinternal.api.TBPlacement;
import com.cyratra.androidinternal.api.TBRecommendationItem;

import org.json.JSONObject;

public class TBPlacementTypeAdapter {

    private final static Blison blison = new Blison();

    public TBPlacementTypeAdapter() {
    }

    public TBPlacement deserialize(String result) {
        TBPlacement tbPlacement = blison.fromJson(result, TBPlacement.class);
        // A null parse result is returned as is, and the back-link loop runs only on a parsed
        // placement.
        if (tbPlacement != null) {
            for (TBRecommendationItem item : tbPlacement.getItems()) {
                item.setPlacement(tbPlacement);
            }
        }

        return tbPlacement;
    }

    public TBPlacement deserialize(JSONObject result) {
        // Same path as the string overload: the object is turned back into text before it is
        // parsed.
        TBPlacement tbPlacement = blison.fromJson(result.toString(), TBPlacement.class);
        if (tbPlacement != null) {
            for (TBRecommendationItem item : tbPlacement.getItems()) {
                item.setPlacement(tbPlacement);
            }
        }

        return tbPlacement;
    }
}
