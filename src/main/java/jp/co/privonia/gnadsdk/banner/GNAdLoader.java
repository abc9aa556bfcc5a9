package jp.co.privonia.gnadsdk.banner;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Ad information loader class.
 */
class GNAdLoader {

	/** TAG Name */
	private static final String TAG = "GNAdLoader";
	/** Log Utility class */
	private final GNAdLogger log;
	/** SDK base url */
	private final String SDK_BASE_URL = "https://a-mobile.genieesspv.jp";
	/** Test Mode */
	private boolean testMode = false;
	/** ad request url base for test */
	private String sdk_base_url_test = null;
	/** Application ID */
	private String appId = null;
	/** Parameter list for request url */
	private final HashMap<String, String> params = new HashMap<String, String>();
	/** Ad information list */
	private ArrayList<GNBanner> tags = null;
	/** Ad request url */
	private String adTagURL = "";
	/** Ad loading flag */
	private boolean bAdLoading = false;
	/** Latitude */
	private String strLatitude = "";
	/** Longitude */
	private String strLongitude = "";
	/** Update status of advertisement ID */
	private boolean adIDUpdated = false;
	/** Context */
	private Context context = null;
	/** User Agent for header */
	private String strUa = null;
	/** Blank ad flag */
	private boolean _ad_blank = false;

	/** connection timeout */
	private final static int TIMEOUT_CONNECTION = 1000;
	/** request timeout */
	private final static int TIMEOUT_SO = 10000;

	/**
	 * Background task requesting ad information.
	 */
	class APITask extends AsyncTask<Void, Void, ArrayList<GNBanner>> {
		/** Listener */
		GNAdLoadEventListener listener;
		/** Application ID */
		String appId;

		/**
		 * Constructor<br>
		 */
		public APITask(GNAdLoadEventListener listener, String appId) {
			this.listener = listener;
			this.appId = appId;
		}

		/**
		 * OS calls this method.
		 */
		@Override
		protected ArrayList<GNBanner> doInBackground(Void... params) {
			try {
				return callAPI(appId);
			} catch (GNAPIException e) {
				log.w(TAG, "Failed load Ad tag", e);
				return null;
			}
		}

		/**
		 * OS calls this method after doInBackground method.
		 */
		@Override
		protected void onPostExecute(final ArrayList<GNBanner> data) {
			if (listener != null) {
				bAdLoading = false;
				if (data != null) {
					listener.loadFinished(data);
				} else {
					listener.loadFailed();
				}
			}
		}

		/**
		 * Calls API
		 *
		 * @return ad information list, or null on failure
		 * @throws GNAPIException
		 */
		private ArrayList<GNBanner> callAPI(String appId)
				throws GNAPIException {

			if (appId == null || "".equals(appId)) {
				log.w(TAG, "AppId is required.[W001].");
				return null;
			}
			if (adIDUpdated == false) {
				// Get Advertisement ID.
				getIdThread();
			}
			log.i(TAG, "willStartLoadURL : " + adTagURL);

			/**
			 * Request.
			 */
			HttpGet get = new HttpGet(adTagURL);
			DefaultHttpClient httpClient = new DefaultHttpClient();

			// Set timeout of HTTP Connection
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					TIMEOUT_CONNECTION);
			HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SO);

			// User-Agent header set.
			if (strUa != null) {
				httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, strUa);
			}

			try {
				// Ad request url execution.
				HttpResponse response = httpClient.execute(get);
				// response data(HTTPEntity)
				HttpEntity entity = response.getEntity();
				// HTTPentity -> String
				String jsonString = EntityUtils.toString(entity);
				// -> didReceiveResponse
				log.i(TAG, "didReceiveResponse : " + jsonString);
				return GNBanner.fromJson(jsonString, getTags());

			} catch (ClientProtocolException e) {
				log.w(TAG, "load banner NETWORK_ERROR.[W004]." + e.toString());
				return null;
			} catch (IOException e) {
				log.w(TAG, "load banner NETWORK_ERROR.[W004]." + e.toString());
				return null;
			} catch (ParseException e) {
				log.w(TAG, "load banner INVALID_BANNER_DATA.[W002]."
						+ e.toString());
				return null;
			} catch (Exception e) {
				log.w(TAG, e.toString());
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

	};

	/**
	 * Constructor<br>
	 *
	 */
	protected GNAdLoader(GNAdLogger log, Context context) {
		this.log = log;
		tags = new ArrayList<GNBanner>();
		this.context = context;
	}

	/**
	 * Enable/Disable of test mode.
	 *
	 * @param testMode
	 *            boolean value for Enable/Disable Test Mode
	 */
	public final void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	/**
	 * Get URL Base. Ad test mode
	 *
	 * @return base url
	 */
	private final String BASE_URL() {
		if (testMode) {
			return (sdk_base_url_test != null) ? sdk_base_url_test : "";
		} else {
			return SDK_BASE_URL + "/yie/ld/ms";
		}
	}

	/**
	 * Sets Application ID.
	 *
	 * @param appId
	 *            Application ID
	 */
	protected void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Gets Application ID.
	 *
	 * @return Application ID
	 */
	protected String getAppId() {
		return this.appId;
	}

	/**
	 * Sets Adveristising id.
	 *
	 * @param terminalKey
	 *            Adveristising id.
	 */
	protected void setTerminalKey(String terminalKey) {
		if (terminalKey != null && terminalKey.length() > 0)
			params.put("a_adid", terminalKey);
	}

	/**
	 * Gets Adveristising id.
	 *
	 * @return Adveristising id
	 */
	protected String getTerminalKey() {
		return params.get("a_adid");
	}

	/**
	 * Sets user's generation.
	 *
	 * @param generationId
	 *            user's generation
	 */
	protected void setGeneration(int generationId) {
		params.put("GenerationID", String.valueOf(generationId));
	}

	/**
	 * Gets user's generation.
	 *
	 * @return user's generation
	 */
	protected int getGeneration() {
		String generationId = params.get("GenerationID");
		if (generationId != null) {
			return Integer.valueOf(generationId);
		} else {
			return 0;
		}
	}

	/**
	 * Sets Sex.
	 *
	 * @param genderId
	 *            Sex
	 */
	protected void setGender(int genderId) {
		params.put("GenderID", String.valueOf(genderId));
	}

	/**
	 * Gets Sex.
	 *
	 * @return Sex
	 */
	protected int getGender() {
		String genderId = params.get("GenderID");
		if (genderId != null) {
			return Integer.valueOf(genderId);
		} else {
			return 0;
		}
	}

	/**
	 * Sets Locale.
	 *
	 * @param locale
	 *            Locale
	 */
	protected void setLocale(String locale) {
		if (locale != null && locale.length() == 2) {
			params.put("LocaleID", locale);
		}
	}

	/**
	 * Gets Locale.
	 *
	 * @return Locale
	 */
	protected String getLocale() {
		return params.get("LocaleID");
	}

	/**
	 * Sets target region for Ads.
	 *
	 * @param location
	 *            target region
	 */
	protected void setLocation(String location) {
		if (location != null && location.length() > 0)
			params.put("Location", location);
	}

	/**
	 * Gets target region for Ads.
	 *
	 * @return target region
	 */
	protected String getLocation() {
		return params.get("Location");
	}

	/**
	 * Gets Ad Information list.
	 *
	 * @return ArrayList<GNBanner> list of Ad Information
	 */
	protected ArrayList<GNBanner> getTags() {
		return tags;
	}

	/**
	 * load Ad information.
	 *
	 * @param listener
	 *            listener for ad load status.
	 */
	protected void loadAd(GNAdLoadEventListener listener) {
		if (bAdLoading == false) {
			bAdLoading = true;
			// Call API by APITask.
			new APITask(listener, appId).execute();
		}
	}

	/**
	 * Gets ap_id(individual).
	 *
	 * @return ap_id
	 */
	protected String getApId() {
		return params.get("ap_id");
	}

	/**
	 * Sets ap_id(individual).
	 *
	 * @param ap_id
	 *            ap_id
	 */
	protected void setApId(String ap_id) {
		if (ap_id != null && ap_id.length() > 0)
			params.put("ap_id", ap_id);
	}

	/**
	 * Gets app name(individual).
	 *
	 * @return app name
	 */
	protected String getApName() {
		return params.get("ap_name");
	}

	/**
	 * Sets app name(individual).
	 *
	 * @param ap_name
	 *            app name
	 */
	protected void setApName(String ap_name) {
		if (ap_name != null && ap_name.length() > 0)
			params.put("ap_name", ap_name);
	}

	/**
	 * Sets user agent.
	 *
	 * @param ua
	 *            user agent
	 */
	protected void setUa(String ua) {
		if (ua != null && ua.length() > 0)
			params.put("ua", ua);
	}

	/**
	 * Sets user agent for adView's header.
	 *
	 * @param ua
	 *            user agent
	 */
	protected void setUaStr(String ua) {
		if (ua != null && ua.length() > 0)
			this.strUa = ua;
	}

	/**
	 * Sets locale.
	 *
	 * @param lan
	 *            locale
	 */
	protected void setLan(String lan) {
		if (lan != null && lan.length() > 0)
			params.put("lan", lan);
	}

	/**
	 * Sets mobile carrier.
	 *
	 * @param carrie
	 *            mobile carrier
	 */
	protected void setCarrier(String carrie) {
		if (carrie != null && carrie.length() > 0)
			params.put("carrie", carrie);
	}

	/**
	 * Sets model name.
	 *
	 * @param dv_model
	 *            model name
	 */
	protected void setModelName(String dv_model) {
		if (dv_model != null && dv_model.length() > 0)
			params.put("dv_model", dv_model);
	}

	/**
	 * Sets Advertising ID.
	 *
	 * @param i_adid
	 *            Advertising ID
	 */
	protected void setAdId(String i_adid) {
		if (i_adid != null && i_adid.length() > 0)
			params.put("i_adid", i_adid);
	}

	/**
	 * Sets ad tracking flag ("0" when ad tracking is limited, otherwise "1").
	 *
	 * @param ad_trackingenabled
	 *            whether limit ad tracking is enabled
	 */
	protected void setAdLimitTrack(boolean ad_trackingenabled) {

		if (ad_trackingenabled) {
			params.put("ad_track", "0");
		} else {
			params.put("ad_track", "1");
		}
	}

	/**
	 * Build and generate url to reuest Advertisement.
	 */
	protected void setAdTagRequestURL() {
		setAdTagRequestURL(_ad_blank);
	}
	/**
	 * Build and generate url to reuest Advertisement.
	 *
	 * @param ad_blank
	 * 			set ad_blank to url
	 */
	protected void setAdTagRequestURL(boolean ad_blank) {
		_ad_blank = ad_blank;
		adTagURL = BASE_URL() + "?ver=2.2.10" //
				+ "&zoneid=" + appId //
				+ "&app_id=" + appId //
				+ "&yield=1"
				+ ((ad_blank) ? "&ad_blank=1" : "");
		// Add parameters of 'key=value' into url.
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				adTagURL += "&" + entry.getKey() + "=" + entry.getValue();
			}
		}
	}

	/**
	 * Update Geo location information.
	 *
	 * @param latitude
	 * @param longitude
	 */
	protected boolean updateGeoLocation(String latitude, String longitude) {

		boolean isUpdateGeo = false;

		// paramater check.
		if (longitude == null || latitude == null
				|| latitude.length() <= 0 || longitude.length() <= 0) {
			return isUpdateGeo;
		}

		if (latitude.equals(strLatitude) == false
				|| longitude.equals(strLongitude) == false) {

			isUpdateGeo = true;
			strLatitude = latitude;
			params.put("geo_lat", strLatitude);
			strLongitude = longitude;
			params.put("geo_lng", strLongitude);
		}

		return isUpdateGeo;
	}

	/**
	 * Get Advertisement ID from GooglePlayService.
	 */
	public void getIdThread() {

		AdvertisingIdClient.Info adInfo = null;

		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
		} catch (IOException e) {
			log.w(TAG, e.toString());
		} catch (GooglePlayServicesNotAvailableException e) {
			log.w(TAG, e.toString());
		} catch (IllegalStateException e) {
			log.w(TAG, e.toString());
		} catch (GooglePlayServicesRepairableException e) {
			log.w(TAG, e.toString());
		} catch (Exception e) {
			log.w(TAG, e.toString());
		}

		if (adInfo != null) {

			String strId = adInfo.getId();
			boolean isLAT = adInfo.isLimitAdTrackingEnabled();

			if (strId != null && strId.length() > 0) {
				setAdId(strId);
				setAdLimitTrack(isLAT);
				setAdTagRequestURL();
			}
		}

		adIDUpdated = true;
	}

	/**
	 * Sets Test SDK base url.
	 *
	 * @param test_sdk_base_url
	 *            Test SDK base url
	 */
	public void setTestSdkBaseUrl(String test_sdk_base_url) {
		// value is only valid on Test-Mode
		if (testMode && test_sdk_base_url != null && test_sdk_base_url.length() > 0) {
			 this.sdk_base_url_test = test_sdk_base_url;
		}
	}
}
