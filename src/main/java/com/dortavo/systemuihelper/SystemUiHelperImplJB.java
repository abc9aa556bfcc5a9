/*
 * Adds to the parent's flags: show and hide both add layout flags chosen by level, and hide also
 * adds SYSTEM_UI_FLAG_FULLSCREEN from level 1 up. At level 1, only that fullscreen flag decides
 * whether the UI counts as showing.
 */
package com.dortavo.systemuihelper;

import android.app.Activity;
import android.view.View;

/**
 * Adds the full-screen levels: from level 1 the status bar is hidden, and the layout flags keep
 * the content from moving when the bars come and go.
 */
class SystemUiHelperImplJB extends SystemUiHelperImplICS {

    SystemUiHelperImplJB(Activity activity, int level, int flags,
            SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }

    @Override
    protected int createShowFlags() {
        return super.createShowFlags() | createLayoutFlags();
    }

    @Override
    protected int createHideFlags() {
        int flags = super.createHideFlags() | createLayoutFlags();
        // At level 0, low profile, the status bar stays visible.
        if (mLevel >= SystemUiHelper.LEVEL_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        return flags;
    }

    @Override
    protected int createTestFlags() {
        // Level 1 hides only the status bar, so its flag alone marks the UI as hidden; every other
        // level keeps the parent's test.
        return mLevel == SystemUiHelper.LEVEL_HIDE_STATUS_BAR ? View.SYSTEM_UI_FLAG_FULLSCREEN : super.createTestFlags();
    }

    /**
     * Show and hide set the same layout flags, so the content keeps its size in either state. For
     * example, level 1 gives LAYOUT_STABLE and LAYOUT_FULLSCREEN, and levels 2 and 3 also add
     * LAYOUT_HIDE_NAVIGATION.
     */
    private int createLayoutFlags() {
        int flags = 0;
        if (mLevel >= SystemUiHelper.LEVEL_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (mLevel >= SystemUiHelper.LEVEL_LEAN_BACK) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
        }
        return flags;
    }
}
