package com.dortavo.systemuihelper;

import android.app.Activity;
import android.view.View;

/**
 * Base implementation: sets the decor view's system UI flags and follows the visibility the
 * system reports. Subclasses choose the flags for their level.
 */
class SystemUiHelperImplHC implements View.OnSystemUiVisibilityChangeListener {

    final int mLevel;
    final int mFlags;
    private final SystemUiHelper.OnVisibilityChangeListener mOnVisibilityChangeListener;
    private final View mDecorView;
    /**
     * Starts as showing and changes only when the system reports a different visibility.
     */
    private boolean mIsShowing = true;

    SystemUiHelperImplHC(Activity activity, int level, int flags,
            SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        mLevel = level;
        mFlags = flags;
        mOnVisibilityChangeListener = onVisibilityChangeListener;
        mDecorView = activity.getWindow().getDecorView();
        // Replaces any system UI listener already set on the decor view.
        mDecorView.setOnSystemUiVisibilityChangeListener(this);
    }

    void show() {
        mDecorView.setSystemUiVisibility(createShowFlags());
    }

    void hide() {
        mDecorView.setSystemUiVisibility(createHideFlags());
    }

    boolean isShowing() {
        return mIsShowing;
    }

    protected int createShowFlags() {
        return View.STATUS_BAR_VISIBLE;
    }

    protected int createHideFlags() {
        return View.STATUS_BAR_HIDDEN;
    }

    protected int createTestFlags() {
        return View.STATUS_BAR_HIDDEN;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Showing means none of the flags this level tests for is set.
        boolean isShowing = (visibility & createTestFlags()) == 0;
        // The listener hears only real changes, not repeated reports of the same state.
        if (isShowing != mIsShowing) {
            mIsShowing = isShowing;
            if (mOnVisibilityChangeListener != null) {
                mOnVisibilityChangeListener.onVisibilityChange(isShowing);
            }
        }
    }
}
