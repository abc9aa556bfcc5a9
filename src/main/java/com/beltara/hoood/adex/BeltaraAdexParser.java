/*
 * Turns a JSON ad response string into a BeltaraAdex tree. parseAdexResponse reads the top-level
 * items array and ts, parseAdexAd reads each item's md object, size and layout, parseAdexAdObject
 * reads the creative fields, and createTrackerList builds each tracker url list. Each level copies
 * only keys that are present, leaving the model defaults otherwise, and any malformed value
 * surfaces as a JSONException to the caller.
 */
package com.beltara.hoood.adex;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeltaraAdexParser {

    public BeltaraAdex parseAdexResponse(String response) throws JSONException {
        // An empty string is rejected up front with its own message; a null response would throw
        // NullPointerException here instead.
        if (response.isEmpty()) throw new JSONException("Empty response!");

        JSONObject jsonItem = new JSONObject(response);
        BeltaraAdex beltaraAdex = new BeltaraAdex();

        if (jsonItem.has("items")) {
            JSONArray jsonItems = jsonItem.getJSONArray("items");
            // Ads keep the order of the items array; if any item fails to parse the whole call
            // throws and no partial result is returned.
            ArrayList<BeltaraAdexAd> ads = new ArrayList<>(jsonItems.length());
            for (int i = 0; i < jsonItems.length(); i++) {
                ads.add(parseAdexAd(jsonItems.getJSONObject(i)));
            }
            beltaraAdex.setBeltaraAds(ads);
        }

        // Without ts the timestamp stays the empty string.
        if (jsonItem.has("ts")) {
            beltaraAdex.setTimestamp(jsonItem.getString("ts"));
        }
        return beltaraAdex;
    }

    private BeltaraAdexAd parseAdexAd(JSONObject jsonItem) throws JSONException {
        BeltaraAdexAd ad = new BeltaraAdexAd();

        if (jsonItem.has("md")) {
            // md must be a JSON object; getJSONObject throws JSONException otherwise, failing the
            // whole response.
            ad.setBeltaraAdObject(parseAdexAdObject(jsonItem.getJSONObject("md")));
        }

        if (jsonItem.has("w")) {
            // getInt throws JSONException when the value can't be read as a number.
            ad.setWidth(jsonItem.getInt("w"));
        }

        if (jsonItem.has("h")) {
            ad.setHeight(jsonItem.getInt("h"));
        }

        if (jsonItem.has("l")) {
            ad.setLayout(jsonItem.getString("l"));
        }
        return ad;
    }

    private BeltaraAdexAdObject parseAdexAdObject(JSONObject jsonItem) throws JSONException {
        BeltaraAdexAdObject adObject = new BeltaraAdexAdObject();
        // Value substituted for the ${l2} placeholder in the url and tracker urls
        String l2 = jsonItem.has("l2") ? jsonItem.getString("l2") : "";

        if (jsonItem.has("img")) {
            adObject.setImage(jsonItem.getString("img"));
        }

        if (jsonItem.has("title")) {
            adObject.setTitle(jsonItem.getString("title"));
        }

        if (jsonItem.has("url")) {
            // The url gets the same l2 value as the tracker lists, e.g. l2 abc turns c?u=${l2}
            // into c?u=abc; if l2 is missing the placeholder becomes empty.
            adObject.setUrl(jsonItem.getString("url"), l2);
        }

        if (jsonItem.has("cpv_t")) {
            adObject.setCpvTrackers(createTrackerList(jsonItem, l2, "cpv_t"));
        }

        if (jsonItem.has("cpc_t")) {
            adObject.setCpcTrackers(createTrackerList(jsonItem, l2, "cpc_t"));
        }

        if (jsonItem.has("cpm_t")) {
            adObject.setCpmTrackers(createTrackerList(jsonItem, l2, "cpm_t"));
        }

        if (jsonItem.has("rating")) {
            adObject.setRating(jsonItem.getString("rating"));
        }

        if (jsonItem.has("likes")) {
            adObject.setLikes(jsonItem.getString("likes"));
        }

        if (jsonItem.has("downl")) {
            adObject.setDownloads(jsonItem.getString("downl"));
        }

        if (jsonItem.has("price")) {
            adObject.setPrice(jsonItem.getString("price"));
        }

        if (jsonItem.has("sprice")) {
            adObject.setSalePrice(jsonItem.getString("sprice"));
        }

        if (jsonItem.has("phone")) {
            adObject.setPhone(jsonItem.getString("phone"));
        }

        if (jsonItem.has("addr")) {
            adObject.setAddress(jsonItem.getString("addr"));
        }

        if (jsonItem.has("displayurl")) {
            adObject.setDisplayUrl(jsonItem.getString("displayurl"));
        }

        if (jsonItem.has("cta")) {
            adObject.setCallToAction(jsonItem.getString("cta"));
        }

        return adObject;
    }

    /**
     * Reads the array under key and substitutes l2 into each entry in order, e.g. t?x=${l2} with
     * l2 9 gives t?x=9; a value that isn't an array throws JSONException.
     */
    private ArrayList<String> createTrackerList(JSONObject jsonItem, String l2, String key) throws JSONException {
        JSONArray trackers = jsonItem.getJSONArray(key);
        ArrayList<String> output = new ArrayList<>(trackers.length());
        for (int i = 0; i < trackers.length(); i++) {
            output.add(trackers.getString(i).replace("${l2}", l2));
        }
        return output;
    }
}
