/*
 * Lazily created singleton wrapping a Google Analytics tracker whose ID comes from resources. The
 * first Instance() call needs ContextManager to already hold a context.
 */
package m.sanook.com.statistic;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import m.sanook.com.R;
import m.sanook.com.manager.ContextManager;

public class StatService {
    private GoogleAnalytics mGoogleAnalytics;
    private Tracker mTracker;

    //Singleton Constructor
    private static StatService instance;

    private StatService(Context context) {
        mGoogleAnalytics = GoogleAnalytics.getInstance(context);
        mTracker = mGoogleAnalytics.newTracker(context.getString(R.string.ga_tracker));
        mTracker.enableExceptionReporting(true);
        mTracker.enableAdvertisingIdCollection(true);
        // Automatic activity tracking is off, so screen views are only sent when code reports
        // them.
        mTracker.enableAutoActivityTracking(false);
    }

    public static StatService Instance() {
        if (instance == null) {
            instance = new StatService(ContextManager.getInstance().getContext());
        }
        return instance;
    }
}
