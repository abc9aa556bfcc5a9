package com.dortavo.systemuihelper;

import android.app.Activity;
import android.view.View;

class SystemUiHelperImplKK extends SystemUiHelperImplJB {
	
    SystemUiHelperImplKK(Activity activity, int level, int flags,
            SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }

    @Override
    protected int createHideFlags() {
        int flags = super.createHideFlags();
        // At the immersive level add the immersive flag, sticky when requested
        if (mLevel == SystemUiHelper.LEVEL_IMMERSIVE) {
            // FLAG_IMMERSIVE_STICKY in mFlags selects the sticky variant; when it is clear, plain
            // immersive mode is used.
            int immersiveFlag = (mFlags & SystemUiHelper.FLAG_IMMERSIVE_STICKY) != 0 ?
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE;
            flags |= immersiveFlag;
        }
        return flags;
    }

}
