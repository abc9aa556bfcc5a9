package com.cyratra.androidinternal.monitor;

import android.text.TextUtils;
import android.util.SparseArray;

import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SecurityUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base type for server-sent features; each subclass must expose a public static int KEY that
 * matches its type, or the parser skips it.
 */
public class TBSdkFeature implements Serializable {
	public static final String FEATURE_PASSWORD = "376d502e5167cc1702366e0248642b42f56b82c587cf61277c8d2053aea8f799";
	private static final String TAG = "TBSdkFeature";
	private final int sdkFeatureType;

	public TBSdkFeature(@TBSdkFeatureType int sdkFeatureType) {
		this.sdkFeatureType = sdkFeatureType;
	}

	public Integer getKey() {
		return sdkFeatureType;
	}

	/**
	 * The base version does nothing; subclasses read their own fields here.
	 */
	protected void initFromJSON(JSONObject sdkFeatureObject) {
		// Implemented only in the SDK Feature subclasses.
	}

	public static SparseArray<TBSdkFeature> parseSdkFeatures(String content) {
		return Parser.parseSdkFeatures(content);
	}

	private static class Parser {
		private static final List<Class<? extends TBSdkFeature>> CLASS_LIST;

		// When adding an SDK Feature, you should add the class to the list.
		static {
			CLASS_LIST = new ArrayList<>();
			CLASS_LIST.add(TBAuthentication.class);
			CLASS_LIST.add(TBMobileLoaderChange.class);
			CLASS_LIST.add(TBSuspendMonitor.class);
			CLASS_LIST.add(TBUrlParamsChange.class);
			CLASS_LIST.add(TBNetworkMonitoring.class);
			CLASS_LIST.add(TBSimCodeChange.class);
			CLASS_LIST.add(TBOnlineTemplateChange.class);
			CLASS_LIST.add(TBWidgetLayoutParamsChange.class);
		}

		/**
		 * Every outcome other than a matching password returns a map holding only a suspend
		 * feature with shouldSuspend set to true.
		 */
		private static SparseArray<TBSdkFeature> parseSdkFeatures(String content) {
			SparseArray<TBSdkFeature> sparseArray = new SparseArray<>();
			boolean isPasswordEqual = false;
			try {
				JSONObject sdkFeaturesObject = new JSONObject(content);
				// Each feature parses on its own, so one bad entry does not stop the rest.
				for (Class<? extends TBSdkFeature> clazz : CLASS_LIST) {
					setFeature(sdkFeaturesObject, clazz, sparseArray);
				}
				// Check the password.
				TBAuthentication authentication = (TBAuthentication) sparseArray.get(TBSdkFeatureType.AUTHENTICATION);
				// A missing authentication entry is hashed as an empty string; the hex digest is
				// lowercased before it is compared.
				isPasswordEqual = TextUtils.equals(FEATURE_PASSWORD, SecurityUtils.getSHA256(authentication != null ? authentication.getPassword() : "").toLowerCase());
			} catch (Exception e) {
				Logger.e(TAG, e.toString(), e);
			}
			// On a failed check the parsed features are dropped, so nothing from an unverified
			// payload is ever returned.
			if (!isPasswordEqual) {
				sparseArray.clear();
				TBSuspendMonitor tbSuspendMonitor = new TBSuspendMonitor();
				tbSuspendMonitor.setShouldSuspend(true);
				sparseArray.put(TBSdkFeatureType.MONITOR_SUSPEND, tbSuspendMonitor);
			}
			return sparseArray;
		}

		/**
		 * @param sdkFeaturesObject The JSONObject which holds all of the SDK Features
		 * @param sdkFeatureClass   The specific SDK Feature class which should be parsed.
		 * @param sparseArray       SparseArray that will held all the parsed SDK Features after parsing is done.
		 *                          This method tries to parse and instantiate a single SDK feature.
		 */
		private static void setFeature(JSONObject sdkFeaturesObject, Class<? extends TBSdkFeature> sdkFeatureClass, SparseArray<TBSdkFeature> sparseArray) {
			try {
				// KEY is read by reflection; a class without a public static KEY throws and is
				// logged, not fatal.
				Field field = sdkFeatureClass.getField("KEY");
				int key = field.getInt(null);
				// Feature objects are keyed by the number as a string, for example "3" for the URL
				// params feature.
				JSONObject sdkFeatureObject = sdkFeaturesObject.optJSONObject(String.valueOf(key));
				if (sdkFeatureObject != null) {
					// newInstance needs the public no-arg constructor that each subclass declares.
					TBSdkFeature value = sdkFeatureClass.newInstance();
					value.initFromJSON(sdkFeatureObject);
					sparseArray.put(key, value);
				}
			} catch (Exception e) {
				Logger.e(TAG, e.toString(), e);
			}
		}
	}
}
