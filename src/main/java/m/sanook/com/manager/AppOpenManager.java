/*
 * Two sources of events drive it. The activity callbacks keep mCurrentActivity pointing at the
 * last started or resumed activity. The process lifecycle's ON_START calls onStart, which either
 * shows the held ad over that activity or starts a fetch. The two flags keep at most one load in
 * flight and one ad on screen. A held ad is used once, and the next fetch starts when it is
 * dismissed.
 */
package m.sanook.com.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.beltara.hoood.adex.appopen.BeltaraAdexAdLoadListener;
import com.beltara.hoood.adex.appopen.BeltaraAdexAppOpen;
import com.beltara.hoood.adex.appopen.BeltaraAdexCallback;

/**
 * Shows an app-open ad each time the app comes to the foreground. An ad is fetched ahead and
 * shown on the next start over the current activity; a failed fetch only logs, and the app
 * starts without an ad.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_SPACE_ID = "sanook_app_open";

    private final Application mApplication;
    private Activity mCurrentActivity;
    private BeltaraAdexAppOpen mAppOpenAd;
    private boolean mIsLoadingAd;
    private boolean mIsShowingAd;

    public AppOpenManager(Application application) {
        mApplication = application;
        mApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner dispatches ON_START when the app as a whole comes to the
        // foreground, not on each switch between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (mAppOpenAd != null && !mIsShowingAd && mCurrentActivity != null) {
            BeltaraAdexAppOpen appOpenAd = mAppOpenAd;
            // Cleared before showing so the same ad is never shown twice, and so fetchAd, which
            // returns while an ad is held, can load the next one.
            mAppOpenAd = null;
            mIsShowingAd = true;
            appOpenAd.setAdCallbackListener(mCurrentActivity, new BeltaraAdexCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mIsShowingAd = false;
                    // The showing path of onStart does not fetch, so this refills the slot for the
                    // next foreground start.
                    fetchAd();
                }
            });
            appOpenAd.displayMediaAd(mCurrentActivity);
        } else {
            // With an ad held but no activity to show it on, fetchAd returns at once because
            // mAppOpenAd is still set, and that ad waits for a later start.
            fetchAd();
        }
    }

    private void fetchAd() {
        // Stops a second request while one is pending, and stops an ad not yet shown from being
        // replaced.
        if (mIsLoadingAd || mAppOpenAd != null) return;
        mIsLoadingAd = true;
        new BeltaraAdexAppOpen(mApplication).loadAd(mApplication, AD_SPACE_ID, new BeltaraAdexAdLoadListener() {
            @Override
            public void onAdLoaded(BeltaraAdexAppOpen appOpen) {
                mIsLoadingAd = false;
                mAppOpenAd = appOpen;
            }

            @Override
            public void onAdLoadError(String error) {
                // Leaves mAppOpenAd null, so the next foreground start tries to load again.
                mIsLoadingAd = false;
                Log.d(LOG_TAG, "app open ad not loaded: " + error);
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is the one held, because another activity may
        // already have been recorded; a destroyed activity is then never used to show an ad.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
