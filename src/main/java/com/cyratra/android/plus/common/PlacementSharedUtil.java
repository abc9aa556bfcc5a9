/*
 * Reads display fields of a recommendation item from its extra-data map under fixed keys and
 * strips double quotes and backslashes from them. A creation date is parsed into relative text.
 * The thumbnail URL is taken from a JSON array and its size is rewritten through UrlUtils. The
 * branding logo is returned only when its URL mentions square.
 */
package com.cyratra.android.plus.common;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.cyratra.androidinternal.api.TBRecommendationItem;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.UrlUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacementSharedUtil {
    private static final String TAG = PlacementSharedUtil.class.getSimpleName();

    public static final String TB_ITEM_KEY_TITLE = "name";
    public static final String TB_ITEM_KEY_BRAND = "branding";
    public static final String TB_ITEM_KEY_CLICK_URL = "url";
    public static final String TB_ITEM_KEY_DESCRIPTION = "description";
    public static final String TB_ITEM_KEY_ID = "id";
    public static final String TB_ITEM_KEY_IS_ORGANIC = "is-dc";
    public static final String TB_ITEM_KEY_DATE = "created";
    public static final String TB_ITEM_KEY_LOGO = "logo";
    public static final String TB_ITEM_KEY_SQUARE = "square";
    public static final String TB_ITEM_KEY_THUMBNAIL = "thumbnail";

    /**
     * Like the other plain getters below, this requires a non-null item and map. A missing key
     * gives null, since unescape passes null through.
     */
    public static String getItemTitle(TBRecommendationItem item) {
        String title = item.getExtraDataMap().get(TB_ITEM_KEY_TITLE);
        return unescape(title);
    }

    public static String getItemBrand(TBRecommendationItem item) {
        String brand = item.getExtraDataMap().get(TB_ITEM_KEY_BRAND);
        return unescape(brand);
    }

    public static String getItemDescription(TBRecommendationItem item) {
        String description = item.getExtraDataMap().get(TB_ITEM_KEY_DESCRIPTION);
        return unescape(description);
    }

    public static String getItemClickUrl(TBRecommendationItem item) {
        String clickUrl = item.getExtraDataMap().get(TB_ITEM_KEY_CLICK_URL);
        return unescape(clickUrl);
    }

    public static String getItemId(TBRecommendationItem item) {
        String id = item.getExtraDataMap().get(TB_ITEM_KEY_ID);
        return unescape(id);
    }

    public static Boolean isItemOrganic(TBRecommendationItem item) {
        String organic = item.getExtraDataMap().get(TB_ITEM_KEY_IS_ORGANIC);
        // parseBoolean yields true only for the word true in any case, so a missing key or any
        // other text gives false and the result is never null. For example, the stored "true" with
        // quotes becomes true after unescape.
        return Boolean.parseBoolean(unescape(organic));
    }

    public static String getItemDate(TBRecommendationItem item, String defaultText) {
        String itemDateString = item.getExtraDataMap().get(TB_ITEM_KEY_DATE);
        // A missing or empty date gives an empty string without calling getTimeBetween. The raw
        // string is parsed without unescaping.
        return TextUtils.isEmpty(itemDateString) ? "" : getTimeBetween(itemDateString, defaultText);
    }

    public static String getItemBrandingLogo(TBRecommendationItem item) {
        if (item == null) {
            return null;

        } else {

            HashMap<String, String> extraDataMap = item.getExtraDataMap();

            if (extraDataMap == null || extraDataMap.isEmpty()) {
                return null;

            } else {

                String brandingLogo = extraDataMap.get(TB_ITEM_KEY_LOGO);
                // The logo must be non-empty and contain square somewhere in the string; otherwise
                // null is returned.
                if (brandingLogo == null || TextUtils.isEmpty(brandingLogo) || !brandingLogo.contains(TB_ITEM_KEY_SQUARE))
                    return null;
                else
                    return brandingLogo;
            }
        }
    }

    public static String getItemThumbnailUrlWithSizes(TBRecommendationItem item,
                                                      int height,
                                                      int width) {
        String result = null;
        try {
            String thumbnailUrl = getItemThumbnailUrl(item);
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                // The arguments go to UrlUtils as width then height, the reverse of this method's
                // parameter order. Any Throwable, including one from a null item, leaves the
                // result null.
                result = UrlUtils.replaceImageSizeInUrl(thumbnailUrl, width, height);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "getItemThumbnailUrl: ", e);
        }
        return result;
    }

    protected static String getItemThumbnailUrl(TBRecommendationItem item) {
        String thumbnailUrl = null;
        try {
            Map<String, String> extraDataMap = item.getExtraDataMap();
            String thumbnailJasonString = extraDataMap.get(TB_ITEM_KEY_THUMBNAIL);
            if (TextUtils.isEmpty(thumbnailJasonString)) {
                Log.e(TAG, "getItemThumbnailUrl: missing thumbnail url");
            } else {
                JSONArray thumbnailArray = new JSONArray(thumbnailJasonString);
                if (thumbnailArray.length() > 0) {
                    // Only the first element is used, so [{"url":"a"},{"url":"b"}] gives a. A
                    // missing url key throws JSONException and yields null. A first element that
                    // is not an object throws ClassCastException, which
                    // getItemThumbnailUrlWithSizes catches instead.
                    JSONObject thumbnailObject = (JSONObject) thumbnailArray.get(0);
                    thumbnailUrl = thumbnailObject.getString("url");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "getItemThumbnailUrl: ", e);
        }
        return thumbnailUrl;
    }

    private static String getTimeBetween(String dateStr, String futureDateText) {
        // Created per call, so no SimpleDateFormat instance is shared across threads. The English
        // locale lets day and month names parse whatever the device language is.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        Date date;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long timeInMilliseconds = date.getTime();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < timeInMilliseconds) { // if the content is from the future
            return futureDateText;
        } else {
            // Past times are phrased relative to the current time by DateUtils.
            return (String) DateUtils.getRelativeTimeSpanString(timeInMilliseconds);
        }
    }

    private static String unescape(String input) {
        if (input == null) {
            return null;
        } else {
            // Removes every double quote and backslash anywhere in the text, so "Hi" becomes Hi,
            // and a value that really contains either character loses it too.
            return input.replace("\"", "").replace("\\", "");
        }
    }
}
