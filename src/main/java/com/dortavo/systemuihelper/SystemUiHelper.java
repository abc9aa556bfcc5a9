package com.dortavo.systemuihelper;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows, hides and toggles the system UI (status and navigation bars) of an activity, at one of
 * four levels.
 */
public final class SystemUiHelper {

    /** Dims the system bars. */
    public static final int LEVEL_LOW_PROFILE = 0;
    /** Hides the status bar. */
    public static final int LEVEL_HIDE_STATUS_BAR = 1;
    /** Also hides the navigation bar; a touch brings both back. */
    public static final int LEVEL_LEAN_BACK = 2;
    /** Also hides the navigation bar; a swipe from the edge brings both back. */
    public static final int LEVEL_IMMERSIVE = 3;

    /** With LEVEL_IMMERSIVE, bars shown by a swipe hide again by themselves. */
    public static final int FLAG_IMMERSIVE_STICKY = 0x2;

    /**
     * Told each time the system UI is shown or hidden.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    /**
     * The implementations compare levels as numbers, so the LEVEL_ values must keep rising from 0
     * to 3.
     */
    private final SystemUiHelperImplHC mImpl;
    /**
     * Uses the main looper, so the delayed hide runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideRunnable = this::hide;

    public SystemUiHelper(Activity activity, int level, int flags) {
        this(activity, level, flags, null);
    }

    public SystemUiHelper(Activity activity, int level, int flags, OnVisibilityChangeListener listener) {
        // The implementation is chosen once, from the running platform version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mImpl = new SystemUiHelperImplKK(activity, level, flags, listener);
        } else {
            mImpl = new SystemUiHelperImplJB(activity, level, flags, listener);
        }
    }

    public boolean isShowing() {
        return mImpl.isShowing();
    }

    public void show() {
        // Cancels a pending delayed hide so that it cannot undo this show.
        mHandler.removeCallbacks(mHideRunnable);
        mImpl.show();
    }

    public void hide() {
        mHandler.removeCallbacks(mHideRunnable);
        mImpl.hide();
    }

    /**
     * Hides the system UI after the delay, unless show or hide is called first.
     */
    public void delayHide(long delayMillis) {
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.postDelayed(mHideRunnable, delayMillis);
    }

    public void toggle() {
        // isShowing is the state the system last reported, so right after show or hide it may
        // still give the old state.
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }
}
