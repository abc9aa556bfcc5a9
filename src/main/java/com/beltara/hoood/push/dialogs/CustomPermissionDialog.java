/*
 * An AlertDialog whose title and message come from string resources and whose two buttons forward
 * to a BeltaraDialogClickListener set after construction. Cancelling the dialog is mapped to the
 * negative callback.
 */
package com.beltara.hoood.push.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltara.hoood.R;

/**
 * Explains the notification permission before the system asks for it. Cancelling counts as the
 * negative answer.
 */
public class CustomPermissionDialog extends AlertDialog {

    private BeltaraDialogClickListener mBeltaraDialogClickListener;

    public CustomPermissionDialog(Activity activity) {
        super(activity);
        setTitle(R.string.beltara_notification_permission_title);
        setMessage(activity.getString(R.string.beltara_notification_permission_desc));
        // Button labels are fixed Thai strings in code, unlike the title and message, so they do
        // not follow the device language.
        setButton(BUTTON_POSITIVE, "อนุญาต", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener set, the click only dismisses the dialog.
                if (mBeltaraDialogClickListener != null) mBeltaraDialogClickListener.onPositiveButtonClick();
            }
        });
        setButton(BUTTON_NEGATIVE, "ไม่ใช่ตอนนี้", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mBeltaraDialogClickListener != null) mBeltaraDialogClickListener.onNegativeButtonClick();
            }
        });
        // Back press or an outside touch cancels rather than clicks, and is reported as the
        // negative answer too.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mBeltaraDialogClickListener != null) mBeltaraDialogClickListener.onNegativeButtonClick();
            }
        });
    }

    public void setBeltaraDialogClickListener(BeltaraDialogClickListener beltaraDialogClickListener) {
        mBeltaraDialogClickListener = beltaraDialogClickListener;
    }
}
