package com.dortavo.systemuihelper;

import android.app.Activity;
import android.view.View;

/**
 * Maps the helper's numeric level onto View system UI flags; levels 2 and above involve hiding the
 * navigation.
 */
class SystemUiHelperImplICS extends SystemUiHelperImplHC {

    SystemUiHelperImplICS(Activity activity, int level, int flags,
            SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }

    @Override
    protected int createTestFlags() {
    	// Higher levels test for the hidden navigation, lower levels for low profile
        return (mLevel >= SystemUiHelper.LEVEL_LEAN_BACK) ? 
    			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
    
    @Override
    protected int createHideFlags() {
    	// Higher levels also hide the navigation, lower levels only request low profile
        return (mLevel >= SystemUiHelper.LEVEL_LEAN_BACK) ? 
        		View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
    
    @Override
    protected int createShowFlags() {
        // Showing clears every flag at once, whatever the level, since SYSTEM_UI_FLAG_VISIBLE is
        // zero.
        return View.SYSTEM_UI_FLAG_VISIBLE;
    }

}
