// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (rxandroid 2, an AAR): only what the app calls.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {

    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private AndroidSchedulers() {
    }

    /** A scheduler that runs work on the main looper. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
