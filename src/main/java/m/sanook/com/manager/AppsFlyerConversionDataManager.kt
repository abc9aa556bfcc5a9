/*
 * A single instance, created on first request, turns successful conversion callbacks into LiveData
 * updates; failures are only logged, and app-open attribution is ignored. postValue lets the SDK
 * call from any thread, and observers receive the map on the main thread.
 */
package m.sanook.com.manager

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerConversionListener

/**
 * The AppsFlyer conversion listener of the app: conversion data is handed on through
 * conversionLiveData, which MainActivity observes for referral and deep-link campaigns.
 */
class AppsFlyerConversionDataManager private constructor() : AppsFlyerConversionListener {

    private val mConversionLiveData = MutableLiveData<Map<String, Any>>()

    val conversionLiveData: LiveData<Map<String, Any>>
        get() = mConversionLiveData

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        // A null map is dropped, so observers never receive null. If several maps are posted
        // before the main thread runs, LiveData delivers only the latest.
        conversionData?.let { mConversionLiveData.postValue(it) }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Log.d(LOG_TAG, "onConversionDataFail: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {}

    override fun onAttributionFailure(errorMessage: String?) {
        Log.d(LOG_TAG, "onAttributionFailure: $errorMessage")
    }

    companion object {
        private const val LOG_TAG = "AppsFlyerConversionData"
        private var instance: AppsFlyerConversionDataManager? = null

        fun getInstance(): AppsFlyerConversionDataManager {
            return instance ?: AppsFlyerConversionDataManager().also { instance = it }
        }
    }
}
