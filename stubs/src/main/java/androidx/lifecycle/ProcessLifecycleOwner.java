// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, not served here): the
// Lifecycle of the whole app. It is CREATED once asked for, STARTED while any activity is started,
// RESUMED while any is resumed, and never destroyed; it counts the application's activities from
// its first use.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

/**
 * Unlike the library, this stub sends ON_PAUSE and ON_STOP as soon as a count reaches zero. The
 * library delays them briefly so that an activity recreated for a configuration change does not
 * trip them.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner sInstance;
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);
    private int mStarted;
    private int mResumed;

    private ProcessLifecycleOwner(Application application) {
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (++mStarted == 1) mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (++mResumed == 1) mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (--mResumed == 0) mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--mStarted == 0) mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static synchronized ProcessLifecycleOwner get() {
        if (sInstance == null) sInstance = new ProcessLifecycleOwner(ActivityThread.currentApplication());
        return sInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }
}
