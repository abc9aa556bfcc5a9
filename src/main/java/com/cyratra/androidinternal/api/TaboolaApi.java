package com.cyratra.androidinternal.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.SparseArray;

import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.TaboolaInterfaceComponent;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.configuration.ConfigManager;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.listeners.TaboolaOnClickListenerCustomData;
import com.cyratra.androidinternal.monitor.TBNetworkMonitoring;
import com.cyratra.androidinternal.monitor.TBSdkFeature;
import com.cyratra.androidinternal.monitor.TBSimCodeChange;
import com.cyratra.androidinternal.monitor.TBSuspendMonitor;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.MonitorUtils;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;

import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
  Main interface of Taboola internal API (as opposed to Taboola public API). This is a singleton class.
  Holds config data and initiates fetch of recommendations items.
 */
public class TaboolaApi implements PublicApi.PublicTaboolaApi, TaboolaInterfaceComponent {

	public static final String TAG = "TaboolaApi";

	private Context mApplicationContext;

	private Map<String, TBPublisherApi> mTBPublisherApiMap = new HashMap<String, TBPublisherApi>();

	private TBImageErrorListener mTBImageErrorListener;

	// State for monitoring Taboola's internal network traffic via the SDK monitor
	private Messenger mMonitorMessenger;
	private Boolean mIsSdkMonitorInstalled;
	private MonitorManager mSdkMonitorManager = null;
	private SparseArray<TBSdkFeature> mSdkFeatures;
	private Handler mHandler;

	// Network Manager singleton instance from Taboola main class
	private NetworkManager mNetworkManager = Taboola.getTaboolaImpl().getNetworkManager();
	private ConfigManager mConfigManager = Taboola.getTaboolaImpl().loadAndGetConfigManager();
	private AdvertisingIdInfo mAdvertisingIdInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();
	private TBPublisherApi mDefaultTBPublisherApi = new TBPublisherApi(mNetworkManager, mConfigManager, mAdvertisingIdInfo);

	private TaboolaEventsListener mEventsListener;

	public abstract static class TaboolaEventsListener{
		public abstract void onEvent(int event, String description);
	}

	// Singleton implementation - Do not modify!
	private TaboolaApi() { }

	public static TaboolaApi getInstance() {
		return LazyHolder.INSTANCE;
	}

	/**
	 * Creates and stores an API for an unknown publisher, but it is not initialized here and does
	 * not become the default.
	 */
	public static TBPublisherApi getInstance(String publisher) {
		TaboolaApi tbApi = getInstance();

		TBPublisherApi retVal = tbApi.mTBPublisherApiMap.get(publisher);

		if (retVal == null) {
			retVal = new TBPublisherApi(tbApi.mNetworkManager, tbApi.mConfigManager, publisher, tbApi.mAdvertisingIdInfo);

			tbApi.addTBPublisherApiToMap(publisher, retVal);
		}

		return retVal;
	}

	/**
	 * An IMPORTANT!!! thing to notice about SDK architecture overall and this method is that one single instance of
	 * TBPublisherApi IS ALLWAYS CREATED per publisher. Only rare exception is when the same publisher calls multiple times to
	 * createTBPublisherApiAndInit with same publisher name. In this event, the previous instance of TBPublisherApi
	 * created for this publisher will be removed from mTBPublisherApiMap and replaced with the new one instance.
	 * This risk will only happen in strange style coding patterns. Never the less it is very important to notice it.
	 */
	private void addTBPublisherApiToMap(String publisher, TBPublisherApi publisherApi) {
		TaboolaApi tbApi = getInstance();
		tbApi.mTBPublisherApiMap.put(publisher, publisherApi);
	}

	/**
	 * An IMPORTANT!!! thing to notice about SDK architecture overall and this method is that one single instance of
	 * TBPublisherApi IS ALLWAYS CREATED per publisher. Only rare exception is when the same publisher calls multiple times to
	 * createTBPublisherApiAndInit with same publisher name. In this event, the previous instance of TBPublisherApi
	 * created for this publisher will be removed from mTBPublisherApiMap and replaced with the new one instance.
	 * This risk will only happen in strange style coding patterns. Never the less it is very important to notice it.
	 */
	public TaboolaApi createTBPublisherApiAndInit(Context context, String publisher, String apiKey, Map<String, String> customExtraProperties) {
		// Always replaces the default, even when this publisher already had an instance; the old
		// instance is dropped from the map without clear() being called.
		mDefaultTBPublisherApi = new TBPublisherApi(mNetworkManager, mConfigManager, publisher, mAdvertisingIdInfo);
		mDefaultTBPublisherApi.init(context, apiKey, customExtraProperties);

		mTBPublisherApiMap.put(publisher, mDefaultTBPublisherApi);

		return this;
	}

	/**
	 * Updates the publisher's TBPublisherApi if it is already initialized, otherwise creates and
	 * initializes a new one that becomes the default TBPublisherApi (mDefaultTBPublisherApi)
	 */
	public TaboolaApi init(Context context, String publisher, String apiKey, Map<String, String> customExtraProperties) {

		TBPublisherApi publisherApi = null;

		//prepare config manager for loading config-data from server
		mConfigManager.setConfigDataFromRemoteWithPublisher(publisher);

		updateApplicationContext(context);

		publisherApi = mTBPublisherApiMap.get(publisher);

		// A publisher with an instance that is not yet initialized, such as one made by
		// getInstance(String), gets a fresh instance instead.
		if(publisherApi != null && publisherApi.isInitialized()){
			publisherApi.updateCurrentPublisher(customExtraProperties);
		} else {
			//If it is a new publisher
			createTBPublisherApiAndInit(context, publisher, apiKey, customExtraProperties);
		}

		return this;
	}

	@Override
	public TaboolaApi init(Context context, String publisher, String apiKey){
		return init(context, publisher, apiKey, null);
	}

	public boolean isInitialized() {
		// Turns false after clear(), because clear() nulls the context and the default publisher
		// API.
		return mApplicationContext != null && mDefaultTBPublisherApi != null && mDefaultTBPublisherApi.isInitialized();
	}

	void initSdkMonitor(Context context) {
		// The install check runs once and is cached; clear() resets it to null, so it runs again
		// later. The feature-set request is sent on every call.
		if (mIsSdkMonitorInstalled == null) {
			mIsSdkMonitorInstalled = MonitorUtils.isSdkMonitorInstalled(context);
			if (mIsSdkMonitorInstalled) {
				mSdkMonitorManager = MonitorManager.getInstance(SdkDetailsHelper.getApplicationName(context));
				mSdkMonitorManager.bindService(context);
				Logger.setSdkMonitorManager(mSdkMonitorManager);
				if (mHandler == null) {
					mHandler = new Handler(Looper.getMainLooper());
				}
				if (mMonitorMessenger == null) {
					mMonitorMessenger = new Messenger(new SdkApiMonitorHandler(Looper.getMainLooper()));
				}
			}
		}
		if (mIsSdkMonitorInstalled) {
			String sdkDetailsJsonString = SdkDetailsHelper.createSdkJsonString(context, null, "Taboola Android SDK - API", false);
			mSdkMonitorManager.sendGetFeatureSet(mMonitorMessenger, sdkDetailsJsonString);
		}
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#fetchRecommendations(TBRecommendationsRequest, TBRecommendationRequestCallback)
	 */
	@Override
	public void fetchRecommendations(TBRecommendationsRequest recommendationRequest,
	                                 TBRecommendationRequestCallback callback) {
		// Every call that uses the default throws NullPointerException after clear() until init
		// runs again.
		mDefaultTBPublisherApi.fetchRecommendations(recommendationRequest, callback);
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#getNextBatchForPlacement(TBPlacement, TBRecommendationRequestCallback)
	 */
	@Override
	public void getNextBatchForPlacement(TBPlacement tbPlacement,
	                                     TBRecommendationRequestCallback callback) {
		mDefaultTBPublisherApi.getNextBatchForPlacement(tbPlacement, callback);
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#getNextBatchForPlacement(TBPlacement, int, TBRecommendationRequestCallback)
	 */
	@Override
	public void getNextBatchForPlacement(TBPlacement tbPlacement,
	                                     int numberOfItems,
	                                     TBRecommendationRequestCallback callback) {
		mDefaultTBPublisherApi.getNextBatchForPlacement(tbPlacement, numberOfItems, callback);
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#getNextBatchForPlacements(TBRecommendationRequestCallback, TBPlacement...)
	 */
	@Override
	public void getNextBatchForPlacements(TBRecommendationRequestCallback callback,
	                                      TBPlacement... tbPlacement) {
		mDefaultTBPublisherApi.getNextBatchForPlacements(callback, tbPlacement);
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#handleAttributionClick(Context)
	 */
	@Override
	public void handleAttributionClick(Context context) {
		mDefaultTBPublisherApi.handleAttributionClick(context);
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#setOnClickListener(TaboolaOnClickListener)
	 */
	@Override
	public TaboolaApi setOnClickListener(TaboolaOnClickListener onClickListener) {
		mDefaultTBPublisherApi.setOnClickListener(onClickListener);
		return this;
	}

	@Override
	public TaboolaApi setOnClickListenerCustomData(TaboolaOnClickListenerCustomData onClickListenerCustomData) {
		mDefaultTBPublisherApi.setOnClickListenerCustomData(onClickListenerCustomData);
		return this;
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#setOnClickIgnoreTimeMs(int)
	 */
	@Override
	public TaboolaApi setOnClickIgnoreTimeMs(int onClickIgnoreTimeMs) {
		mDefaultTBPublisherApi.setOnClickIgnoreTimeMs(onClickIgnoreTimeMs);
		return this;
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 * @see PublicApi.PublicTaboolaApi#setLogLevel(int)
	 */
	@Override
	public TaboolaApi setLogLevel(int logLevel) {
		mDefaultTBPublisherApi.setLogLevel(logLevel);
		return this;
	}

	@Override
	public TaboolaApi setImagePlaceholder(Drawable drawable) {
		mDefaultTBPublisherApi.setImagePlaceholder(drawable);
		return this;
	}

	void setSdkEventsTestListener(TestHelperInternal.SdkEventsTestListener sdkEventsTestListener) {
		mDefaultTBPublisherApi.setSdkEventsTestListener(sdkEventsTestListener);
	}


	/**
	 * This method is using the default TBPublisherApi (mDefaultTBPublisherApi).
	 * This method is used when publisher is not provided here in TaboolaApi and profileId and apiKey is not provided here
	 */
	public TBPublisherApi setExtraProperties(Map<String, String> extraProperties) {
		return mDefaultTBPublisherApi.setExtraProperties(extraProperties);
	}


	public void clear() {
		Logger.d(TAG, "clear() called");

		mTBImageErrorListener = null;
		mEventsListener = null;

		// Clear all TBPublisherApi inside map
		for (TBPublisherApi tBPublisherApi : mTBPublisherApiMap.values()) {
			if (tBPublisherApi != null)
				tBPublisherApi.clear();
		}

		mTBPublisherApiMap.clear();

		// Clear references
		mDefaultTBPublisherApi = null;

		// Unbinding needs mApplicationContext, so this must run before the context is nulled
		// below.
		if (mIsSdkMonitorInstalled != null && mIsSdkMonitorInstalled) {
			if (mSdkMonitorManager != null) {
				mIsSdkMonitorInstalled = null;
				mSdkMonitorManager.unbindService(mApplicationContext);
				Logger.setSdkMonitorManager(null);
				mSdkMonitorManager = null;
				mMonitorMessenger = null;
				if (mSdkFeatures != null) {
					mSdkFeatures.clear();
				}
			}
		}

		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

		mApplicationContext = null;
	}

	public void setImageErrorListener(TBImageErrorListener imageErrorListener) {
		this.mTBImageErrorListener = imageErrorListener;
	}

	TBImageErrorListener getImageErrorListener() {
		return mTBImageErrorListener;
	}

	Context getApplicationContext() {
		return mApplicationContext;
	}

	void updateApplicationContext(Context context) {
		// Only the first context is kept; later calls with another context do nothing until
		// clear().
		if (this.mApplicationContext == null) {
			// setting the application context to prevent the SDK Code from holding the client activity context!
			mApplicationContext = context.getApplicationContext();
		}
	}

	Boolean isSdkMonitorEnabled() {
		// Suspension depends on features the monitor sends back; until they arrive, the monitor
		// counts as enabled.
		return mIsSdkMonitorInstalled != null && mIsSdkMonitorInstalled
				&& !isSdkMonitorSuspended();
	}

	MonitorManager getSdkMonitorManager() {
		return mSdkMonitorManager;
	}

	void setSdkFeatures(SparseArray<TBSdkFeature> sdkFeatures) {
		mSdkFeatures = sdkFeatures;
		SdkDetailsHelper.verifyIfNeededToChangeSimCode(getFeature(TBSimCodeChange.KEY));
		if(isSdkMonitorEnabled()) {
			Logger.setSdkMonitorLevelActive();
		}
	}

	boolean isSdkMonitorSuspended() {
		TBSuspendMonitor tbSuspendMonitor = getFeature(TBSuspendMonitor.KEY);
		return tbSuspendMonitor != null && tbSuspendMonitor.isShouldSuspend();
	}

	boolean isShouldMonitorNetwork() {
		TBNetworkMonitoring tbNetworkMonitoring = getFeature(TBNetworkMonitoring.KEY);
		// Missing features mean network monitoring is on by default, the reverse of the suspension
		// check.
		return tbNetworkMonitoring == null || tbNetworkMonitoring.isShouldMonitor();
	}

	private boolean isMissingSdkFeatures() {
		return mSdkFeatures == null || mSdkFeatures.size() == 0;
	}

	<T extends TBSdkFeature> T getFeature(Integer featureId) {
		if (isMissingSdkFeatures()) {
			return null;
		}
		T tbSdkFeature;
		// Unchecked cast; if the stored feature has a different type than the caller expects, a
		// ClassCastException occurs at the call site.
		tbSdkFeature = (T) mSdkFeatures.get(featureId);
		return tbSdkFeature;
	}

	void sendUrlToMonitor(long timestamp, String url) {
		// Needs mSdkMonitorManager to be set, so this throws NullPointerException when no monitor
		// is installed.
		mSdkMonitorManager.sendNetworkCall(timestamp, url);
	}

	void sendUrlToMonitor(String urlStr) {
		try {
			// URLs are decoded before sending; malformed escapes are logged and the URL is not
			// sent.
			urlStr = URLDecoder.decode(urlStr, "UTF-8");
			long timestamp = new Date().getTime();
			sendUrlToMonitor(timestamp, urlStr);
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}

	public void setTaboolaEventsListener(TaboolaEventsListener eventsListener){
		mEventsListener = eventsListener;
	}

	TaboolaEventsListener getTaboolaEventsListener(){
		return mEventsListener;
	}

	public void reportEventToListener(int eventCode, String description){
		TaboolaEventsListener taboolaEventsListener = TaboolaApi.getInstance().getTaboolaEventsListener();
		if(taboolaEventsListener != null){
			taboolaEventsListener.onEvent(eventCode, description);
		}
	}

	// This is the lazy initialization trick of the singleton pattern. This gives
	// thread safety.
	private static class LazyHolder {
		/**
		 * The JVM builds the holder class once, on the first getInstance() call, so construction
		 * is thread-safe without locking.
		 */
		static final TaboolaApi INSTANCE = new TaboolaApi();
	}

}
