/*
 * Starts the app's process-wide services once, when the application is created. ContextManager is
 * set up first, and then fonts, AppsFlyer tracking, the Taboola push feature and AppOpenManager
 * follow. On Android O and later, the notification channel used for pushes is created. instance
 * exposes the Application object to other code once onCreate has run.
 */
package m.sanook.com.application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.cyratra.android.plus.core.PlusFeature
import com.cyratra.android.plus.core.SdkPlusInitCallback
import com.cyratra.android.plus.core.SdkPlusPublisherInfo
import com.cyratra.android.plus.core.TaboolaSdkPlus
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import m.sanook.com.BuildConfig
import m.sanook.com.R
import m.sanook.com.manager.AppOpenManager
import m.sanook.com.manager.AppsFlyerConversionDataManager
import m.sanook.com.manager.ContextManager

open class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any SDK starts, so callbacks arriving later can already reach the
        // application.
        instance = this
        // Everything that reads preferences or resources through ContextManager needs it first.
        ContextManager.getInstance().init(this)

        // Installs Calligraphy through ViewPump, so inflated text views get the default font
        // unless the fontPath attribute names another.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.font))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build())

        // Passing the conversion listener to init before start lets it receive the conversion data
        // of this launch.
        AppsFlyerLib.getInstance().init(getString(R.string.appflyer_dev_key), AppsFlyerConversionDataManager.getInstance(), this)
        AppsFlyerLib.getInstance().start(this)

        val publisherInfo = SdkPlusPublisherInfo()
        publisherInfo.publisherName = getString(R.string.setting_publisher_id)
        publisherInfo.setActiveFeatures(PlusFeature.PUSH_NOTIFICATIONS)
        // Only the push notification feature is enabled. Both outcomes are reported through
        // showLog and do not change the app's flow.
        TaboolaSdkPlus.init(publisherInfo, object : SdkPlusInitCallback {
            override fun onFeatureInitSuccessful(taboolaSdkPlus: TaboolaSdkPlus, plusFeature: PlusFeature) {
                showLog("TaboolaSdkPlus", "onFeatureInitSuccessful $plusFeature")
            }

            override fun onFeatureInitFailed(plusFeature: PlusFeature, throwable: Throwable) {
                showLog("TaboolaSdkPlus", "onFeatureInitFailed $plusFeature: $throwable")
            }
        })

        // Built for its side effects. The instance is not kept here.
        AppOpenManager(this)

        // AppFirebaseMessagingService posts its notifications to this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "default" has to match the id used when notifications are posted.
            // Creating an existing channel again does nothing, so calling this at every start is
            // harmless.
            val channel = NotificationChannel("default", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    /**
     * Writes nothing in release builds, because BuildConfig.DEBUG is false there.
     */
    fun showLog(tag: String, message: String) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, message)
        }
    }

    companion object {
        /**
         * Null until onCreate runs. Only this class can assign it.
         */
        var instance: MainApplication? = null
            private set
    }
}
