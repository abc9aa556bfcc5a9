/*
 * Fetches a per-publisher JSON configuration over HTTP, saves the raw response in shared
 * preferences, and serves typed lookups from an in-memory copy of the object under the
 * TABOOLA_CONFIG key. A fetch only writes preferences. loadConfig or reloadConfig then parses them
 * into mCachedResponse, so lookups see remote data only after that second step. Lookups check a
 * named placement object, then the placementDefault object, then the caller's default. set edits
 * only the in-memory copy. The constructor starts a fetch whose success loads the cache and
 * applies the feature toggles.
 */
package com.cyratra.androidinternal.global_components.configuration;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.global_components.TaboolaContextManager;
import com.cyratra.androidinternal.global_components.eventsmanager.EventsManager;
import com.cyratra.androidinternal.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;
import com.cyratra.androidinternal.utils.SharedPrefUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

  private static final String TAG = "ConfigManager";
  /**
   * Format arguments in order: publisher, masked unique id, encoded app version, encoded OS
   * release.
   */
  private static final String CONFIGURATION_URL_PATTERN = "https://cdn.sdk-config.example/mobile-config/%s/confV1_0/sdkConfig.json?ui=%s&sdkv=%s&osv=%s";      // publisher, uid,  sdkVer, osVer
  private static final String MASK_CONFIG_UID_PREFIX = "tci";
  public static final String PUBLISHER = "publisher";
  public static final String TABOOLA_CONFIG = "taboolaConfig";
  private static final String PLACEMENT_DEFAULT_KEY = "placementDefault";
  private static final String PLACEMENT_UNKNOWN_KEY = "placementUnknown";
  public static final String KILL_SWITCH_KEY = "killSwitch";
  public static final String KILL_SWITCH_ERROR_MESSAGE = "INTERNAL_1";

  private Context mApplicationContext;
  /**
   * Either the object under TABOOLA_CONFIG from the saved response or a fresh root created by set;
   * while it is null, every lookup returns its default.
   */
  private JSONObject mCachedResponse;
  private NetworkManager mNetworkManager;

  /**
   * The fetch is asynchronous, and only a JSON-valid response loads the cache and configures the
   * handler and events manager. If no publisher is stored yet, neither callback runs, so the
   * features are not set up here.
   */
  public ConfigManager(NetworkManager networkManager, GlobalUncaughtExceptionHandler globalExceptionHandler, EventsManager eventsManager) {
    mApplicationContext = TaboolaContextManager.getInstance().getApplicationContext();
    mNetworkManager = networkManager;
    getConfigFromRemote(new TaboolaConfigResponse() {
      @Override
      public void onSuccess(HttpResponse httpResponse) {
        loadConfig();
        initializeFeaturesGlobal(globalExceptionHandler, eventsManager);
      }

      @Override
      public void onFail(ConfigError error) {
        Logger.e(TAG, "TaboolaImpl | internalGlobalInit | TaboolaConfigResponse error: " + error);
      }
    });
  }

  /**
   * <p> Sets up the features controlled by the configuration kill switches. </p>
   * @param guehToBind GUEH to bind
   * @param eventsManager events manager to setup
   */
  public void initializeFeaturesGlobal(GlobalUncaughtExceptionHandler guehToBind, EventsManager eventsManager) {
    // A null argument only logs an error, so the other feature is still set up.
    if (guehToBind != null) {
      guehToBind.toggle(getConfigValue("setGUEH", true));
    } else {
      Logger.e(TAG, "Trying to setup GUEH but it's null.");
    }
    if (eventsManager != null) {
      // Keys absent from the configuration default to enabled, and the queue limit falls back to
      // the manager's current size, which leaves it unchanged.
      eventsManager.toggleEventsManager(getConfigValue("eventsManagerEnable", true));
      eventsManager.setsQueueMaxSize(getConfigValue("eventsManagerMaxQueue", eventsManager.getQueueMaxSize()));
    } else {
      Logger.e(TAG, "Trying to setup EventsManager, but it's null.");
    }
  }

  public boolean loadConfig() {
    return loadConfig(false);
  }

  /**
   * Reads the saved string only when forced or when nothing is cached, so a cache created by set
   * blocks the non-forced path. An empty saved string returns false and keeps any previous cache.
   * A string that fails to parse, or that lacks the TABOOLA_CONFIG object, sets the cache to null.
   */
  private boolean loadConfig(boolean reload) {
    if (reload || mCachedResponse == null) {
      String config = SharedPrefUtil.getConfig(mApplicationContext);
      if (TextUtils.isEmpty(config)) {
        Logger.e(TAG, "Cached configuration is empty");
        return false;
      }
      mCachedResponse = parseJson(config);
    }
    return mCachedResponse != null;
  }

  public boolean reloadConfig() {
    return loadConfig(true);
  }

  /**
   * Fetches only when the new publisher is non-empty and differs from the stored one, so null or
   * empty input does nothing. The id is stored before the fetch because getConfigFromRemote reads
   * the publisher from preferences. On success the cache is re-read with reload forced.
   */
  public void setConfigDataFromRemoteWithPublisher(String publisher) {
    String currentPublisher = SharedPrefUtil.getConfigPublisherId(mApplicationContext);
    currentPublisher = TextUtils.isEmpty(currentPublisher) ? "" : currentPublisher;
    if (!TextUtils.isEmpty(publisher) && !publisher.equals(currentPublisher)) {
      SharedPrefUtil.setConfigPublisherId(mApplicationContext, publisher);
      getConfigFromRemote(new TaboolaConfigResponse() {
        @Override
        public void onSuccess(HttpResponse httpResponse) {
          reloadConfig();
        }

        @Override
        public void onFail(ConfigError error) {
          Logger.e(TAG, "setConfigDataFromRemoteWithPublisher | TaboolaConfigResponse error: " + error);
        }
      });
    }
  }

  private void getConfigFromRemote() {
    getConfigFromRemote(null);
  }

  /**
   * Without a stored publisher it returns before any callback fires. The unique id is created once
   * as a random UUID and then persisted, so later fetches reuse it.
   */
  private void getConfigFromRemote(final TaboolaConfigResponse callback) {
    String publisher = SharedPrefUtil.getConfigPublisherId(mApplicationContext);
    if (TextUtils.isEmpty(publisher)) {
      Logger.d(TAG, "getConfigFromRemote | publisher is N/A. Will not fetch configuration.");
      return;
    }
    Log.d(TAG, "getConfigFromRemote | publisher = " + publisher);

    HttpManager httpManager = mNetworkManager.getHttpManager();

    String configUniqueId = SharedPrefUtil.getConfigUniqueId(mApplicationContext);
    if (TextUtils.isEmpty(configUniqueId)) {
      configUniqueId = UUID.randomUUID().toString();
      SharedPrefUtil.setConfigUniqueId(mApplicationContext, configUniqueId);

    }

    String url;
    try {
      url = createConfigurationUrl(publisher, configUniqueId);
    } catch (Exception e) {
      if (callback != null) {
        callback.onFail(new ConfigError(e.getMessage()));
      }
      return;
    }

    Logger.d(TAG, "getConfigFromRemote: " + url);

    httpManager.get(url, new HttpManager.NetworkResponse() {
      @Override
      public void onResponse(HttpResponse httpResponse) {
        try {
          // The body is only checked for JSON syntax here; a valid one is saved raw and parsed
          // later by loadConfig. An invalid body overwrites the saved config with an empty string,
          // so a later load finds nothing to parse.
          new JSONObject(httpResponse.mMessage);
        }catch (JSONException je) {
          saveConfig("");
          if (callback != null) {
            callback.onFail(new ConfigError(je.getMessage()));
          }
          return;
        }
        saveConfig(httpResponse.mMessage);
        if (callback != null) {
          callback.onSuccess(httpResponse);
        }
      }

      @Override
      public void onError(HttpError httpError) {
        // HTTP errors leave the saved configuration unchanged.
        if (callback != null) {
          callback.onFail(new ConfigError(httpError.mMessage));
        }
      }
    });
  }

  /**
   * Any failure, including an empty publisher or a formatting error, is rethrown as one generic
   * exception, which the caller passes to onFail.
   */
  private String createConfigurationUrl(String publisher, String uid) throws  Exception{
    try {
      if (TextUtils.isEmpty(publisher)) {
        throw new Exception("Unable to create configuration URL");
      }
      return String.format(CONFIGURATION_URL_PATTERN, publisher, maskConfigUid(uid), Uri.encode(SdkDetailsHelper.getAppVersion(mApplicationContext)),
              Uri.encode(Build.VERSION.RELEASE));
    } catch (Exception e) {
      throw new Exception("Unable to create configuration URL");
    }
  }

  /**
   * Keeps the id length but swaps its first three characters for the prefix, so "3f2a9c" becomes
   * "tcia9c". Ids shorter than three characters pass through unmasked, and null or empty input
   * gives an empty string.
   */
  private String maskConfigUid(String uid) {
    if (TextUtils.isEmpty(uid)) {
      return "";
    }
    if (uid.length() >= 3) {
      return MASK_CONFIG_UID_PREFIX + uid.substring(3);
    }
    return uid;
  }

  private void saveConfig(String config) {
    Logger.d(TAG, config);
    SharedPrefUtil.saveConfig(mApplicationContext, config);
  }

  /**
   * Returns the nested object under TABOOLA_CONFIG, or null when that key is missing or not an
   * object, or when any parse error occurs.
   */
  private JSONObject parseJson(String config) {
    try {
      return new JSONObject(config).optJSONObject(TABOOLA_CONFIG);
    } catch (JSONException e) {
      Log.e(TAG, "parseJson | JSONException: " + e.getMessage());
      return null;
    } catch (NullPointerException e) {
      Log.e(TAG, "parseJson | NullPointerException: " + e.getMessage());
      return null;
    } catch (Exception e) {
      Log.e(TAG, "parseJson | error: " + e.getMessage());
      return null;
    }
  }

  /**
   * Boolean.parseBoolean yields true only for "true" in any letter case, so other stored text such
   * as "1" or "yes" reads as false.
   */
  public boolean getConfigValue(String placement, String key, boolean defaultValue) {
    return Boolean.parseBoolean(getConfigValue(placement, key, String.valueOf(defaultValue)));
  }

  public String getConfigValue(String key, String defaultValue) {
    return getConfigValue(null, key, defaultValue);
  }

  public boolean getConfigValue(String key, boolean defaultValue) {
    return getConfigValue(null, key, defaultValue);
  }

  /**
   * For example, with {"p1":{"k":""},"placementDefault":{"k":"7"}}, placement p1, key k and
   * default "0", the empty placement value is skipped and "7" is returned. If placementDefault
   * exists but lacks the key, optString supplies defaultValue. Numbers and booleans in the JSON
   * come back in their string form.
   */
  public String getConfigValue(String placement, String key, String defaultValue) {
    try {
      if (mCachedResponse != null) {
        // get placement config
        JSONObject placementConfig = placement != null ? mCachedResponse.optJSONObject(placement) : null;
        if (placementConfig != null) {
          String placementValue = placementConfig.optString(key, null);
          if (!TextUtils.isEmpty(placementValue)) {
            return placementValue;
          }
        }
        // go to default if no placement config or config value is not available
        JSONObject defaultConfig = mCachedResponse.optJSONObject(PLACEMENT_DEFAULT_KEY);
        if (defaultConfig != null) {
          return defaultConfig.optString(key, defaultValue);
        }
      }
      // return param default value if no config object exists
      return defaultValue;
    } catch (Exception e) {
      Log.e(TAG, "getConfigValue | error: " + e.getMessage());
      return defaultValue;
    }
  }

  /**
   * The default goes through String.valueOf and back through Integer.valueOf, so it comes back
   * unchanged when nothing is configured.
   */
  public int getConfigValue(String key, int defaultValue) {
    return Integer.valueOf(getConfigValue(null, key, String.valueOf(defaultValue)));
  }

  public int getConfigValue(String placement, String key, int defaultValue) {
    return Integer.valueOf(getConfigValue(placement, key, String.valueOf(defaultValue)));
  }

  public void set(String key, String value) {
    set(null, key, value);
  }

  public void set(String key, boolean value) {
    set(key, String.valueOf(value));
  }

  public void set(String placement, String key, boolean value) {
    set(placement, key, String.valueOf(value));
  }

  /**
   * Changes only the in-memory cache and persists nothing, so a later reloadConfig replaces these
   * values with the saved configuration. An existing placement object is updated, so its other
   * keys survive and a repeated key is overwritten.
   */
  public void set(String placement, String key, String value) {
    try {
      if (null == mCachedResponse) {
        mCachedResponse = new JSONObject();
      }
      String placementKey;
      if (!TextUtils.isEmpty(placement)) {
        placementKey = placement;
      } else {
        // Values set without a placement go under placementDefault, which lookups without a
        // placement read.
        placementKey = PLACEMENT_DEFAULT_KEY;
      }
      // get placement config, if not exists - create empty one
      JSONObject placementValue = mCachedResponse.optJSONObject(placementKey);
      placementValue = placementValue == null ? new JSONObject() : placementValue;
      placementValue.put(key, value); // put the value in the config
      mCachedResponse.put(placementKey, placementValue); // now overwrite the placement config object
    } catch (Exception e) {
      Log.e(TAG, "set | Error: " + e.getMessage());
    }
  }

  /**
   * @return the config json string, null if no config is loaded, or "" on error
   */
  public String getConfigurationAsJsonString() {
    if (mCachedResponse == null) {
      return null;
    }
    try {
      return mCachedResponse.toString();
    } catch (Exception e) {
      Logger.e(TAG, "getConfigurationAsJsonString | " + e.getMessage());
    }
    return "";
  }

}
