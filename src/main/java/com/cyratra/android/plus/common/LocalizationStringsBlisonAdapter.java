/*
 * Runs after Blison deserializes a LocalizationStrings. It parses the same JSON again as a flat
 * string map, stores a full copy as the mapping cache, then strips the four listed keys and keeps
 * the rest as the mutable strings map. For example, {"sponsored":"S","x":"y"} caches both keys but
 * leaves only x in the mutable map.
 */
package com.cyratra.android.plus.common;

import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.global_components.blison.BlisonDeserialize;
import com.cyratra.android.plus.common.global_components.blison.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocalizationStringsBlisonAdapter implements BlisonDeserialize.OnDeserializeConverterCallback {
    private static final String ISO_COUNTRY = "iso_country";
    private static final String SPONSORED = "sponsored";
    private static final String LABEL_NOW = "label_now";
    private static final String NO_NETWORK_CONNECTION = "error_connection_not_available";

    @Override
    public void onDeserialize(final JSONObject jsonObject, final Object obj){
        if (!(obj instanceof LocalizationStrings)) {
            return;
        }
        final LocalizationStrings localizationStrings = (LocalizationStrings) obj;
        final ArrayList<String> stringsToRemove = new ArrayList<>(Arrays.asList(ISO_COUNTRY, SPONSORED, LABEL_NOW, NO_NETWORK_CONNECTION));
        try{
            final Blison blison = new Blison();
            final Map<String, String> parsedMap = blison.fromJson(jsonObject.toString(), new TypeToken<Map<String, String>>(){}.getType());

            if (parsedMap != null) {
                // The copy is taken before removal so the cache keeps every parsed key. The lang
                // and push_notification_breaking_text keys are not in the removal list, so they
                // stay in both maps.
                localizationStrings.setMappingCache(new HashMap<>(parsedMap));
                removeImmutableKeys(stringsToRemove, parsedMap);
                localizationStrings.setMutableLocalizationStringsHashMap(parsedMap);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void removeImmutableKeys(ArrayList<String> stringsToRemove, Map<String, String> parsedMap) {
        for (String string : stringsToRemove) {
            parsedMap.remove(string);
        }
    }
}
