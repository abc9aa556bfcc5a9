/*
 * A manifest broadcast receiver that hands every intent it receives, with its context, to
 * BeltaraUtils.parseNotificationActionIntent.
 */
package com.beltara.hoood.push.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltara.hoood.util.BeltaraUtils;

/**
 * Receives the notification's click, delete and button intents.
 */
public class BeltaraNotificationActions extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BeltaraUtils.parseNotificationActionIntent(context, intent);
    }
}
