/*
 * Adapts an AdMob banner to the SDK's custom banner event interface. requestBannerAd reads debug
 * and test-device options from extras, checks the mediation parameter and size, then builds an
 * AdView with this object as its AdListener and starts a load. AdMob callbacks are then forwarded
 * to the listener stored by that request, so requestBannerAd must run before any of them. onPause,
 * onResume and onDestroy act only once a view exists.
 */
package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jp.co.privonia.gnadsdk.banner.GNAdSize;

/**
 * GNAdMediationAdmobAdapter<br>
 * Admob Mediation Adapter
 * 
 */
public class GNAdMediationAdmobAdapter extends AdListener implements GNAdCustomEventBanner
{
	/**
	 * Constructor
	 */
	public GNAdMediationAdmobAdapter() 
	{
		this.debugMode = false;
		this.testDevice = null;
		this.adView = null;
		this.listener = null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void requestBannerAd(Context context, GNAdCustomEventBannerListener listener, String placementID, String parameter, GNAdSize adSize, Bundle extras)
	{
		if ( null != extras )
		{
			// Bundle.getBoolean returns false for a missing key, so logging stays off unless the
			// flag is set.
			this.debugMode = extras.getBoolean("DebugMode");
		}

		if ( null != extras )
		{
			// A missing key gives null, which later selects a plain request with no test devices.
			this.testDevice = extras.getString("AdmobTestDevice");
		}

		this.listener = listener;

		// メディエーションパラメータが空の場合はFail
		if ( null == parameter || 0 == parameter.length() )
		{
			android.util.Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + placementID + " Mediation Parameter AppId is empty.");
			listener.onAdFailedToLoad(1);
			return;
		}

		// Only the first comma-separated field is used, as the ad unit ID: "a,b" gives "a". A
		// parameter of just "," splits to an empty array, so appId becomes "".
		String[] strings = parameter.split(",");
		String appId = (strings.length > 0)?strings[0]:"";

		// 広告サイズ(MeadiationParameterに指定されたサイズが設定可能なサイズ以外の場合はエラー)
		if ( (adSize.w < 0 && adSize.w != -1) ||
			 (adSize.h < 0 && adSize.h != -2) )
		{
			android.util.Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + placementID + " Invalid GNAdSize:" + adSize.w + "x" + adSize.h);
			listener.onAdFailedToLoad(1);
			return;
		}

		// Negative sizes are accepted only as -1 for width and -2 for height, the values AdMob's
		// AdSize uses for full width and auto height.
		AdSize size = new AdSize(adSize.w, adSize.h);
		if ( this.debugMode )
		{
			android.util.Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + placementID + " AdSize=" + size.toString() + " adUnitID=" +appId +" start.");
		}

		// The application context is used so the view does not hold on to the caller's context.
		this.adView = new AdView(context.getApplicationContext());
		this.adView.setAdUnitId(appId);
		this.adView.setAdSize(size);
		this.adView.setAdListener(this);

		AdRequest adRequest;
		if (testDevice != null)
		{
			// Registers both the emulator and the supplied device ID as test devices.
			adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(testDevice).build();
		}
		else
		{
			adRequest = new AdRequest.Builder().build();
		}
		this.adView.loadAd(adRequest);
	}

	/**
	 * {@inheritDoc}
	 */
	public void onAdLoaded()
	{
		if ( this.debugMode )
		{
			android.util.Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdLoaded");
		}

		this.listener.onAdLoaded(this.adView);
	}

	/**
	 * {@inheritDoc}
	 */
	public void onAdFailedToLoad(int errorCode)
	{
		if ( this.debugMode )
		{
			android.util.Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdFailedToLoad");
		}
		this.listener.onAdFailedToLoad(errorCode);
	}

	/**
	 * {@inheritDoc}
	 */
	public void onAdClosed()
	{
		if ( this.debugMode )
		{
			android.util.Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdClosed");
		}
		// Closing the ad is reported as a click, followed by the close event.
		this.listener.onAdClicked();
		this.listener.onAdClosed();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onAdLeftApplication()
	{
		if ( this.debugMode )
		{
			android.util.Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdLeftApplication");
		}
		this.listener.onAdClicked();
		this.listener.onAdLeftApplication();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onAdOpened()
	{
		if ( this.debugMode )
		{
			android.util.Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdOpened");
		}
		this.listener.onAdOpened();
	}

	/**
	 * {@inheritDoc}
	 */
	public void onDestroy()
	{
		if ( null != this.adView )
		{
			this.adView.destroy();
			// After destroy, onPause and onResume do nothing because the view is gone, and the
			// listener is released.
			this.adView = null;
			this.listener = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPause()
	{
		if ( null != this.adView )
		{
			this.adView.pause();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onResume()
	{
		if ( null != this.adView )
		{
			this.adView.resume();
		}
	}

	private boolean debugMode;
	private String testDevice;
	private AdView adView;
	private GNAdCustomEventBannerListener listener;
}
