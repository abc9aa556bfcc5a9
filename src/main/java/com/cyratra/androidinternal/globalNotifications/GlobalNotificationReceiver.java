/*
 * Delivers widget events sent as app-local broadcasts to a single listener. Once registered
 * through LocalBroadcastManager, onReceive takes intents whose action is GLOBAL_NOTIFICATIONS_KEY,
 * unwraps the serialized widget and picks a listener method by the message string, passing along
 * the value extra where the event has one. Registering the receiver and setting the listener are
 * separate steps, and events that arrive while no listener is set are dropped.
 */
package com.cyratra.androidinternal.globalNotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyratra.androidinternal.TaboolaWidget;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.TaboolaSerializable;

public class GlobalNotificationReceiver extends BroadcastReceiver {

    /**
     * The first key is the intent action that the filter matches. The other three are the extra
     * keys for the message name, the wrapped widget and the event value.
     */
    public static final String GLOBAL_NOTIFICATIONS_KEY = "com.cyratra.android.GLOBAL_NOTIFICATIONS_KEY";
    public static final String GLOBAL_NOTIFICATIONS_MESSAGES_KEY = "GLOBAL_NOTIFICATIONS_MESSAGES_KEY";
    public static final String GLOBAL_NOTIFICATIONS_WIDGET_KEY = "GLOBAL_NOTIFICATIONS_WIDGET_KEY";
    public static final String GLOBAL_NOTIFICATIONS_VALUE_KEY = "GLOBAL_NOTIFICATIONS_VALUE_KEY";
    private static final String TAG = GlobalNotificationReceiver.class.getSimpleName();

    /**
     * These message names are compared with the messages extra in onReceive, and each one selects
     * one listener method.
     */
    public static final String TABOOLA_ITEM_DID_CLICK = "TABOOLA_ITEM_DID_CLICK";
    public static final String TABOOLA_DID_FAIL_AD = "TABOOLA_DID_FAIL_AD";
    public static final String TABOOLA_DID_RECEIVE_AD = "TABOOLA_DID_RECEIVE_AD";
    public static final String TABOOLA_VIEW_RESIZED = "TABOOLA_VIEW_RESIZED";

    /**
     * The listener is held in one slot, so setting a new one replaces the old one rather than
     * adding to it.
     */
    private OnGlobalNotificationsListener mOnGlobalNotificationsListener;
    private IntentFilter mIntentFilter;

    public GlobalNotificationReceiver() {
        mIntentFilter = new IntentFilter(GLOBAL_NOTIFICATIONS_KEY);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "receive global notification" + intent.getStringExtra(GLOBAL_NOTIFICATIONS_MESSAGES_KEY));
        TaboolaWidget responseTaboolaWidget;
        // When there are no extras or no widget extra, the widget stays null and the whole event
        // is ignored, whatever message it carries.
        if (intent.getExtras() == null || !intent.hasExtra(GLOBAL_NOTIFICATIONS_WIDGET_KEY)) {
            responseTaboolaWidget = null;
        } else {
            // The cast assumes the sender wrapped the widget in this Serializable holder.
            TaboolaSerializable responseTaboolaSerializable = (TaboolaSerializable) intent.getSerializableExtra(GLOBAL_NOTIFICATIONS_WIDGET_KEY);
            responseTaboolaWidget = responseTaboolaSerializable.getTaboolaWidget();
        }

        if (responseTaboolaWidget != null) {
            // The value is read as a raw Object because its type depends on the message: a String
            // error for a failed ad, an int height for a resize, and unused for a click or a
            // received ad.
            Object value = intent.getExtras().get(GLOBAL_NOTIFICATIONS_VALUE_KEY);

            // A message that matches no case falls through without calling the listener.
            switch (intent.getStringExtra(GLOBAL_NOTIFICATIONS_MESSAGES_KEY)) {
                case TABOOLA_ITEM_DID_CLICK:
                    // The listener is checked in each case, so clearing it makes the receiver drop
                    // events silently rather than throw.
                    if (getOnGlobalNotificationsListener() != null) {
                        getOnGlobalNotificationsListener().taboolaItemDidClick(responseTaboolaWidget);
                    }
                    break;
                case TABOOLA_DID_FAIL_AD:
                    if (getOnGlobalNotificationsListener() != null) {
                        getOnGlobalNotificationsListener().taboolaDidFailAd(responseTaboolaWidget, (String) value);
                    }
                    break;
                case TABOOLA_DID_RECEIVE_AD:
                    if (getOnGlobalNotificationsListener() != null) {
                        getOnGlobalNotificationsListener().taboolaDidReceiveAd(responseTaboolaWidget);
                    }
                    break;
                case TABOOLA_VIEW_RESIZED:
                    if (getOnGlobalNotificationsListener() != null) {
                        getOnGlobalNotificationsListener().taboolaViewResized(responseTaboolaWidget, (int) value);
                    }
            }
        }
    }

    /**
     * Only broadcasts sent through the same LocalBroadcastManager in this process arrive here, and
     * no system-wide broadcasts do.
     */
    public void registerReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, mIntentFilter);
    }

    /**
     * This removes every filter registered for this receiver, but the listener stays set until
     * unregisterNotificationsListener is called.
     */
    public void unregisterReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    public OnGlobalNotificationsListener getOnGlobalNotificationsListener() {
        return mOnGlobalNotificationsListener;
    }

    public void registerNotificationsListener(OnGlobalNotificationsListener onGlobalNotificationsListener) {
        mOnGlobalNotificationsListener = onGlobalNotificationsListener;
    }

    public void unregisterNotificationsListener() {
        mOnGlobalNotificationsListener = null;
    }

    public interface OnGlobalNotificationsListener {
        void taboolaItemDidClick(TaboolaWidget widget);

        void taboolaDidFailAd(TaboolaWidget widget, String error);

        void taboolaDidReceiveAd(TaboolaWidget widget);

        void taboolaViewResized(TaboolaWidget widget, int height);
    }

}
