/*
 * A BroadcastReceiver base class that reduces the incoming intent to an action suffix with
 * BeltaraUtils.notification, reads that action's extras by fixed keys, and calls one of eight
 * abstract handlers the app implements. Each handler runs synchronously inside onReceive, under a
 * broadcast receiver's usual time limits. Unknown actions are logged and ignored.
 */
package com.beltara.hoood.push.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltara.hoood.util.BeltaraLogUtils;
import com.beltara.hoood.util.BeltaraUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

/**
 * The app's receiver of the SDK's notification events; the app names its subclass in the
 * manifest meta-data com.beltara.BeltaraReceiver, and BeltaraUtils sends it the events.
 */
public abstract class BeltaraNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = BeltaraNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action without the receiver's package prefix, for example ".BELTARA_NOTIFICATION_CLICK".
        String action = BeltaraUtils.notification(context, intent);
        BeltaraLogUtils.d(TAG, "onReceive() action: " + action);
        // A null suffix gives nothing to route, so the intent is dropped.
        if (action == null) {
            return;
        }
        switch (action) {
            case ".BELTARA_NOTIFICATION_CLICK":
                // beltara_action defaults to 0 when absent; a missing object extra arrives as
                // null.
                beltaraNotificationClick(intent.getParcelableExtra("beltara_object"),
                        intent.getIntExtra("beltara_action", 0), context);
                break;
            case ".BELTARA_NOTIFICATION_DISMISSED":
                beltaraNotificationDismissed(context);
                break;
            case ".BELTARA_NOTIFICATION_USER":
                // Read as a RemoteMessage, not a BeltaraNotificationObject, to match
                // beltaraNotificationUser.
                beltaraNotificationUser(intent.getParcelableExtra("beltara_user_notification_object"), context);
                break;
            case ".BELTARA_NOTIFICATION_RECEIVED":
                beltaraNotificationReceived(intent.getParcelableExtra("beltara_object"), context);
                break;
            case ".BELTARA_NOTIFICATION_CUSTOM_ACTION":
                beltaraNotificationCustomAction(intent.getStringExtra("beltara_custom_action"), context);
                break;
            case ".BELTARA_NOTIFICATION_MULTI_MESSAGE_RECEIVED":
                // The list is null when the extra is absent, and that null is passed on to the
                // handler.
                ArrayList<BeltaraNotificationObject> objects = intent.getParcelableArrayListExtra("beltara_m_m_extras");
                beltaraNotificationMultiMessageReceived(objects, context);
                break;
            case ".BELTARA_NOTIFICATION_TOKEN":
                // This key is plain "token", without the beltara_ prefix the other keys use.
                beltaraNewToken(intent.getStringExtra("token"), context);
                break;
            case ".BELTARA_NOTIFICATION_ACTION_BUTTONS":
                beltaraNotificationActionButtons(intent.getStringExtra("beltara_action_buttons"), context);
                break;
            default:
                BeltaraLogUtils.w(TAG, "onReceive() unknown action: " + action);
        }
    }

    public abstract void beltaraNotificationCustomAction(String customAction, Context context);

    public abstract void beltaraNotificationReceived(BeltaraNotificationObject beltaraNotificationObject, Context context);

    public abstract void beltaraNewToken(String token, Context context);

    public abstract void beltaraNotificationUser(RemoteMessage remoteMessage, Context context);

    /**
     * actionIndex is the beltara_action extra, 0 when the intent carried none.
     */
    public abstract void beltaraNotificationClick(BeltaraNotificationObject beltaraNotificationObject, int actionIndex, Context context);

    public abstract void beltaraNotificationActionButtons(String actionButtons, Context context);

    public abstract void beltaraNotificationDismissed(Context context);

    public abstract void beltaraNotificationMultiMessageReceived(ArrayList<BeltaraNotificationObject> beltaraNotificationObjects, Context context);
}
