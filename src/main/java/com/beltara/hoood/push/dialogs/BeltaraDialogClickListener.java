package com.beltara.hoood.push.dialogs;

import com.beltara.hoood.util.BeltaraLogUtils;

/**
 * Button clicks of the custom permission dialog; subclasses add what each answer does.
 */
public class BeltaraDialogClickListener {

    /**
     * Both defaults only log, so subclasses override just the answers they care about.
     */
    private static final String TAG = BeltaraDialogClickListener.class.getSimpleName();

    public void onPositiveButtonClick() {
        BeltaraLogUtils.d(TAG, "onPositiveButtonClick() called");
    }

    public void onNegativeButtonClick() {
        BeltaraLogUtils.d(TAG, "onNegativeButtonClick() called");
    }
}
