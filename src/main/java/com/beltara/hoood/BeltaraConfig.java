/*
 * Turns a remote configuration JSON response into per-feature switches and endpoint URLs, starting
 * from defaults set in the constructor. parseResponse updates the four Status sections and the URL
 * map in place, then saves the raw response and fetch time through BeltaraPrefManager. Callers
 * then read the result through the getters. Keys missing from a response leave the earlier values
 * untouched, because the same Status objects and map are reused on every parse.
 */
package com.beltara.hoood;

import com.beltara.hoood.util.BeltaraLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BeltaraConfig {

    private static final String TAG = BeltaraConfig.class.getSimpleName();

    /**
     * Three switches for one config section; all start false, so an unparsed section reads as
     * disabled, not overriding and without prompts.
     */
    protected static class Status {
        private boolean enabled = false;
        private boolean override = false;
        private boolean prompt = false;

        public Status() {}

        /**
         * Overwrites all three flags on each call, so a section that omits a key resets that flag
         * to false. If a present value is not a boolean, getBoolean throws and the flags after it
         * keep their previous values.
         */
        protected void setStatus(JSONObject status) throws JSONException {

            enabled = status.has(ENABLED) && status.getBoolean(ENABLED);
            override = status.has(OVERRIDE) && status.getBoolean(OVERRIDE);
            // Only the key's presence counts, not its value; for example
            // {"enabled":true,"prompts":[]} gives enabled true, override false and prompt true.
            prompt = status.has(PROMPTS);

        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean shouldOverride() {
            return override;
        }

        public boolean hasPrompts() {
            return prompt;
        }

    }

    /**
     * Keys of mUrlMap, one per endpoint that getUrl can return.
     */
    protected enum Type {
        USERS_URL,
        ACTIVITY_URL,
        CRASH_URL,
        CONFIG_URL
    }

    /**
     * Defaults built from the build-time prefix; the constructor puts these into mUrlMap and
     * parseResponse may replace them.
     */
    private final String URL_USERS = "https://" + BuildConfig.BASE_URL_PREFIX + ".tracking-host.example/v2/users?type=mobile";
    private final String URL_ACTIVITY = "https://" + BuildConfig.BASE_URL_PREFIX + ".tracking-host.example/v2/activity?type=mobile";
    private final String URL_CRASH = "https://" + BuildConfig.BASE_URL_PREFIX + ".tracking-host.example/v2/crashlytics?type=mobile";
    private final String URL_CONF = "https://" + BuildConfig.BASE_URL_PREFIX + ".config-host.example/tag/";
    private final Map<Type, String> mUrlMap;

    /**
     * Field names read inside each section object by Status.setStatus.
     */
    private static final String OVERRIDE = "override";
    private static final String ENABLED = "enabled";
    private static final String PROMPTS = "prompts";

    /**
     * Top-level section keys in the response, plus the keys of the nested URL object.
     */
    private static final String KEY_ANALYTICS = "analytics";
    private static final String KEY_CONSENT = "consent";
    private static final String KEY_CRASHLYTICS = "crashlytics";
    private static final String KEY_PUSH_NOTIFICATION = "push_config";
    private static final String KEY_URL = "url";
    private static final String KEY_URL_ACTIVITY = "activity";
    private static final String KEY_URL_CRASH = "crash";
    private static final String KEY_URL_USERS = "user";
    private static final String KEY_URL_CONFIG = "conf";

    private final Status analytics;
    private final Status consent;
    private final Status crashlytics;
    private final Status push;

    /**
     * Fills mUrlMap with every Type so that getUrl returns a default before any response is
     * parsed.
     */
    protected BeltaraConfig() {

        mUrlMap = new HashMap<>();
        analytics = new Status();
        consent = new Status();
        crashlytics = new Status();
        push = new Status();

        mUrlMap.put(Type.ACTIVITY_URL, URL_ACTIVITY);
        mUrlMap.put(Type.CRASH_URL, URL_CRASH);
        mUrlMap.put(Type.USERS_URL, URL_USERS);
        mUrlMap.put(Type.CONFIG_URL, URL_CONF);

    }

    /**
     * Updates this instance from a JSON string and returns it for chaining. Each section has its
     * own try, so a malformed section is skipped while the others still apply.
     */
    protected BeltaraConfig parseResponse(String response) {

        try {
            final JSONObject json = new JSONObject(response);

            if (json.has(KEY_ANALYTICS)) {
                try {
                    analytics.setStatus(json.getJSONObject(KEY_ANALYTICS));
                } catch (org.json.JSONException ignored) {}
            }

            if (json.has(KEY_CONSENT)) {
                try {
                    consent.setStatus(json.getJSONObject(KEY_CONSENT));
                } catch (org.json.JSONException ignored) {}
            }

            if (json.has(KEY_CRASHLYTICS)) {
                try {
                    crashlytics.setStatus(json.getJSONObject(KEY_CRASHLYTICS));
                } catch (org.json.JSONException ignored) {}
            }

            if (json.has(KEY_PUSH_NOTIFICATION)) {
                try {
                    push.setStatus(json.getJSONObject(KEY_PUSH_NOTIFICATION));
                } catch (org.json.JSONException ignored) {}
            }

            // Each URL entry is read as an array, and only its first element is used.
            if (json.has(KEY_URL)) {

                try {
                    final JSONObject urls = json.getJSONObject(KEY_URL);

                    if (urls.has(KEY_URL_ACTIVITY)) {
                        try {
                            JSONArray urlArray = urls.getJSONArray(KEY_URL_ACTIVITY);
                            // An empty array makes getString(0) throw, which is caught, so the
                            // default URL stays.
                            mUrlMap.put(Type.ACTIVITY_URL, urlArray.getString(0));
                        } catch(org.json.JSONException ignored) {}
                    }
                    if (urls.has(KEY_URL_CRASH)) {
                        try {
                            JSONArray urlArray = urls.getJSONArray(KEY_URL_CRASH);
                            mUrlMap.put(Type.CRASH_URL, urlArray.getString(0));
                        } catch(org.json.JSONException ignored) {}
                    }
                    if (urls.has(KEY_URL_USERS)) {
                        try {
                            JSONArray urlArray = urls.getJSONArray(KEY_URL_USERS);
                            mUrlMap.put(Type.USERS_URL, urlArray.getString(0));
                        } catch(org.json.JSONException ignored) {}
                    }
                    // This entry has no inner try, so an error here falls through to the catch for
                    // the whole URL block; entries put before it stay in the map.
                    if (urls.has(KEY_URL_CONFIG)) {
                        JSONArray urlArray = urls.getJSONArray(KEY_URL_CONFIG);
                        mUrlMap.put(Type.CONFIG_URL, urlArray.getString(0));
                    }

                } catch (org.json.JSONException ignored) {}
            }

            // Let's store the fetching time and the new config data.
            BeltaraPrefManager.setRemoteConfigFetchTime();
            // Reached only when the response parsed as a JSON object, so an unparseable string
            // neither updates the fetch time nor replaces the stored config.
            BeltaraPrefManager.setRemoteConfig(response);

        } catch (Exception ex) {
            // Any failure is logged and swallowed; the instance keeps whatever values were set
            // before the exception.
            ex.printStackTrace();
            BeltaraLogUtils.d(TAG, "BeltaraConfig() exception: " + ex.getMessage());
        }

        return this;

    }

    public Status getAnalytics() {
        return analytics;
    }

    public Status getPush() {
        return push;
    }

    /**
     * Returns an empty string instead of null when the type has no entry.
     */
    protected String getUrl(Type type) {

        if (mUrlMap.containsKey(type)) return mUrlMap.get(type);
        return "";
    }

    /**
     * True when the push section of the last parsed response contained a prompts key.
     */
    public boolean hasPrompts() {
        return push.hasPrompts();
    }
}
