/*
 * Static helpers for a push SDK: they read host-app settings from manifest meta-data, turn
 * notification events into explicit broadcasts for the host app's receiver, and handle the actions
 * of tapped, dismissed or button-pressed notifications, along with network, display and time
 * helpers. The receiver class named in meta-data "com.beltara.BeltaraReceiver" is used twice: it
 * is the target of every broadcast, and its package is the prefix of each action string.
 * notification() strips that prefix, so parseNotificationActionIntent can switch on the remaining
 * suffix. Shared state lives outside this class, in the BeltaraHoood singleton's context and in
 * BeltaraPrefManager (day of year and the stored key).
 */
package com.beltara.hoood.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.URLUtil;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.BeltaraPrefManager;
import com.beltara.hoood.BeltaraRequest;
import com.beltara.hoood.push.BeltaraNotificationParser;
import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.beltara.hoood.push.notifications.BeltaraNotificationRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("Duplicates")
public class BeltaraUtils {

    private static final String TAG = BeltaraUtils.class.getSimpleName();

    // App Package Name
    public static String getAppPackageName(Context mContext) {
        // Returns "" instead of null when there is no context, so callers can compare or
        // concatenate the result without a null check.
        String pkgName = "";
        if (mContext != null) {
            pkgName = mContext.getPackageName();
        }
        return pkgName;
    }

    // App version name
    public static String getAppVersion(Context mContext) {
        String appVersion = "";
        PackageInfo packageInfo;

        // Any failure, including a null context, is printed and leaves the result at "", so no
        // exception reaches the caller.
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    // Get Key from manifest
    // Get ApiKey
    public static String getKey(Context mContext, String keyName) {
        String key = "";
        // A missing meta-data bundle makes getString throw, and a missing entry is turned into
        // NameNotFoundException, so both cases end in the same "" return.
        try {
            ApplicationInfo app = mContext.getPackageManager()
                    .getApplicationInfo(
                            mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            key = bundle.getString(keyName);
            if (key == null)
                throw new PackageManager.NameNotFoundException("No key provided.");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return key;
    }

    // Get Receiver from manifest
    private static String getNotificationReceiver(Context mContext) {
        BeltaraLogUtils.d(TAG, "getNotificationReceiver() called.");

        String receiver = "";

        // The entry holds the fully qualified class name of the host app's broadcast receiver;
        // every send method below uses this result, and "" means nothing is broadcast.
        try {
            ApplicationInfo app = mContext.getPackageManager().getApplicationInfo(
                            mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            receiver = bundle.getString("com.beltara.BeltaraReceiver");
            if (receiver == null) {
                BeltaraLogUtils.e(TAG, "No receiver provided.");
                return "";
            }
            BeltaraLogUtils.d(TAG, "getNotificationReceiver() returned: " + receiver);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getNotificationReceiver()");
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getNotificationReceiver()");
            return "";
        }
        return receiver;
    }

    // Get the package part of the receiver class name
    public static String getPackage(Context mContext) {
        String pack = "";
        try {
            ApplicationInfo app = mContext.getPackageManager()
                    .getApplicationInfo(
                            mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // Reads the same meta-data entry as getNotificationReceiver, fetched again rather than
            // shared.
            pack = bundle.getString("com.beltara.BeltaraReceiver");
            if (pack == null) {
                BeltaraLogUtils.e(TAG, "No receiver provided.");
                return "";
            }
            BeltaraLogUtils.d(TAG, "getPackage() Receiver: " + pack);
            // Keeps everything before the last dot, so "a.b.MyReceiver" becomes "a.b". A name
            // without a dot makes lastIndexOf return -1, substring then throws, and the catch
            // below returns "".
            pack = pack.substring(0, pack.lastIndexOf("."));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getPackage()");
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.toString(), "getPackage()");
            return "";
        }
        return pack;
    }

    // For sending notification click event
    private static void sendNotificationClicked(Context context, BeltaraNotificationObject beltaraNotificationObject, int actionIndex) {
        BeltaraLogUtils.d(TAG, "sendNotificationClicked() called with: context = [" + context + "], object = [" + beltaraNotificationObject + "]");

        // The broadcast is explicit: the action is the receiver's package plus a fixed suffix, and
        // setComponent aims it at the receiver class inside this app. The object travels under
        // "beltara_object" and the button index under "beltara_action".
        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getBeltaraNotificationClick(context));
                intent.putExtra("beltara_object", beltaraNotificationObject);
                intent.putExtra("beltara_action", actionIndex);
                BeltaraLogUtils.i(TAG, "sendNotificationClicked: [" + receiver + "]");
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // For sending notification cancel event
    private static void sendNotificationDismissed(Context context) {
        BeltaraLogUtils.d(TAG, "sendNotificationDismissed() called with: context = [" + context + "]");

        // No extras are attached; the action string alone tells the receiver that the notification
        // was dismissed.
        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getBeltaraNotificationDismissed(context));
                BeltaraLogUtils.i(TAG, "sendNotificationDismissed: [" + receiver + "]");
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // Received message
    public static void sendBeltaraMessageReceived(Context context, BeltaraNotificationObject beltaraNotificationObject) {
        BeltaraLogUtils.d(TAG, "sendBeltaraMessageReceived() called with: context = [" + context + "], object = [" + beltaraNotificationObject + "]");
        // Follows the same explicit-broadcast pattern as the click event, with the parsed object
        // under "beltara_object".
        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getBeltaraNotificationReceived(context));
                intent.putExtra("beltara_object", beltaraNotificationObject);
                BeltaraLogUtils.i(TAG, "sendBeltaraMessageReceived: [" + receiver + "]");
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // CustomTag Action
    public static void sendBeltaraCustomAction(Context context, String beltaraMessagesStoryObject) {
        BeltaraLogUtils.d(TAG, "sendBeltaraCustomAction() called with: context = [" + context + "], object = [" + beltaraMessagesStoryObject + "]");
        // The payload is passed on as a plain String under "beltara_custom_action".
        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getBeltaraUserAction(context));
                intent.putExtra("beltara_custom_action", beltaraMessagesStoryObject);
                BeltaraLogUtils.i(TAG, "sendBeltaraCustomAction:[" + receiver + "]");
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // Received multi message
    public static void sendBeltaraMultiMessageReceived(Context context, ArrayList<BeltaraNotificationObject> beltaraMultiMessagesNotificationObjects) {
        BeltaraLogUtils.d(TAG, "sendBeltaraMultiMessageReceived() called with: context = [" + context + "]");
        // The list is sent with putParcelableArrayListExtra, so each element must be Parcelable.
        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getBeltaraNotificationStoryReceived(context));
                intent.putParcelableArrayListExtra("beltara_m_m_extras", beltaraMultiMessagesNotificationObjects);
                BeltaraLogUtils.i(TAG, "sendBeltaraMultiMessageReceived: [" + receiver + "]");
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // Custom Received message
    public static void sendCustomMessageReceived(Context context, RemoteMessage remoteMessage) {
        BeltaraLogUtils.d(TAG, "sendCustomMessageReceived() called with: context = [" + context + "], remoteMessage = [" + remoteMessage + "]");
        // Forwards the whole Firebase RemoteMessage, which is Parcelable, under
        // "beltara_user_notification_object".
        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getCustomNotificationReceived(context));
                intent.putExtra("beltara_user_notification_object", remoteMessage);
                BeltaraLogUtils.i(TAG, "sendCustomMessageReceived: [" + receiver + "]");
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // Refresh token
    public static void sendEventTokenRefresh(String token) {
        BeltaraLogUtils.d(TAG, "sendEventTokenRefresh() called with: context = [" + BeltaraHoood.getInstance().getContext() + "], token = [" + token + "]");

        // The context comes from the BeltaraHoood singleton, so nothing is sent until that
        // instance holds a context.
        Context context = BeltaraHoood.getInstance().getContext();

        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getTokenRefresh(context));
                intent.putExtra("token", token);
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // Send actions
    private static void sendBeltaraActionButtons(Context context, String beltaraMessagesActionButtonsObject) {
        BeltaraLogUtils.d(TAG, "sendBeltaraActions() called with: context = [" + context + "], object = [" + beltaraMessagesActionButtonsObject + "]");
        // Called only from parseNotificationActionIntent when custom action buttons are on; the
        // "actions" string from the notification intent is passed on unchanged.
        if (context != null) {
            String receiver = getNotificationReceiver(context);
            if (!receiver.equals("")) {
                Intent intent = new Intent(getBeltaraActionButtons(context));
                intent.putExtra("beltara_action_buttons", beltaraMessagesActionButtonsObject);
                BeltaraLogUtils.i(TAG, "sendBeltaraActionButtons: [" + receiver + "]");
                intent.setComponent(new ComponentName(context, receiver));
                context.sendBroadcast(intent);
            } else {
                BeltaraLogUtils.e(TAG, "sendNotificationClicked() error");
            }
        }
    }

    // PackageName with custom name for click event
    private static String getBeltaraNotificationClick(Context context) {
        // Each action-name helper reads the manifest again through getPackage. If that lookup
        // fails, the action is only the bare suffix, for example ".BELTARA_NOTIFICATION_CLICK".
        return getPackage(context) + ".BELTARA_NOTIFICATION_CLICK";
    }

    // PackageName with custom name for dismissed event
    private static String getBeltaraNotificationDismissed(Context context) {
        return getPackage(context) + ".BELTARA_NOTIFICATION_DISMISSED";
    }

    // PackageName with custom name for custom received event
    private static String getCustomNotificationReceived(Context context) {
        return getPackage(context) + ".BELTARA_NOTIFICATION_USER";
    }

    // PackageName with custom name for received event
    private static String getBeltaraNotificationReceived(Context context) {
        return getPackage(context) + ".BELTARA_NOTIFICATION_RECEIVED";
    }

    // PackageName with custom TAG
    private static String getBeltaraUserAction(Context context) {
        return getPackage(context) + ".BELTARA_NOTIFICATION_CUSTOM_ACTION";
    }

    // PackageName with custom name for multi-messages event
    private static String getBeltaraNotificationStoryReceived(Context context) {
        return getPackage(context) + ".BELTARA_NOTIFICATION_MULTI_MESSAGE_RECEIVED";
    }

    // PackageName with custom name refresh token
    private static String getTokenRefresh(Context context) {
        return getPackage(context) + ".BELTARA_NOTIFICATION_TOKEN";
    }

    // PackageName with custom for action buttons click listener event
    private static String getBeltaraActionButtons(Context context) {
        return getPackage(context) + ".BELTARA_NOTIFICATION_ACTION_BUTTONS";
    }

    /**
     * Removes the receiver's package from the intent action, leaving the suffix that
     * parseNotificationActionIntent switches on. For example, pack "a.b" and action
     * "a.b.BELTARA_NOTIFICATION_ACTION_CLICK" give ".BELTARA_NOTIFICATION_ACTION_CLICK". The
     * method returns null only when the intent has no action. When pack is "", the action comes
     * back unchanged.
     */
    public static String notification(Context context, Intent intent) {
        String pack = getPackage(context);
        String action = intent.getAction();
        if (null == action) {
            return null;
        }
        return action.replace(pack, "");
    }

    // Parse received message to BeltaraNotificationObject
    public static void sentNotificationMessage(RemoteMessage remoteMessage) {
        BeltaraLogUtils.d(TAG, "sentNotificationMessage() called with: context = [" + BeltaraHoood.getInstance().getContext() + "], remoteMessage = [" + remoteMessage + "]");

        // BeltaraNotificationParser does the parsing and anything that follows; this method only
        // supplies the singleton's context, and logs an error when there is none.
        Context context = BeltaraHoood.getInstance().getContext();
        if (context != null) {
            BeltaraNotificationParser parser = new BeltaraNotificationParser(context);
            parser.parseRemoteMessage(remoteMessage);
        } else {
            BeltaraLogUtils.e(TAG, "Context is null!");
        }
    }

    // Check if there is an available network
    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as having no network.
        if (context == null)
            return false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {

                // For Android 9 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    NetworkCapabilities activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

                    if (activeNetwork != null) {
                        if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                            return true;
                        } else if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {

                            return true;
                        } else {

                            return activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                        }
                    }
                } else {
                    // Check if connected to Wi-Fi or Mobile Data
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    // On older versions, any connected active network counts, whatever its type.
                    if (activeNetwork != null && activeNetwork.isConnected()) {

                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // Check is message is Beltara Message
    public static boolean isBeltaraMessage(RemoteMessage remoteMessage) {
        BeltaraLogUtils.d(TAG, "isBeltaraMessage() called with: remoteMessage = [" + remoteMessage + "]");

        boolean isBeltaraMsg = false;

        try {
            // The message's data map becomes a JSON object. Its "notification" value is itself
            // JSON text, so it is parsed a second time below.
            JSONObject beltara = new JSONObject(remoteMessage.getData());

            if (beltara.has("notification")) {
                try {
                    JSONObject content = new JSONObject(beltara.getString("notification"));
                    BeltaraLogUtils.i(TAG, "isBeltaraMessage() JSON: " + content);
                    // Any one of these four keys marks the payload as this SDK's message.
                    if (content.has("c") || content.has("a") || content.has("n") || content.has("e")) {
                        isBeltaraMsg = true;
                    }
                    // A parsed payload without any of the keys returns false here. Malformed inner
                    // JSON is logged and also ends in false at the bottom.
                    return isBeltaraMsg;
                } catch (JSONException e) {
                    BeltaraLogUtils.e(TAG, "isBeltaraMessage: Unable to parse remote message", e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Other failures, such as a null message, are reported through postCrash instead of
            // being logged, and the method returns false.
            BeltaraRequest.getInstance().postCrash(e.getMessage(), "isBeltaraMessage()");
        }

        return false;
    }

    /**
     * Returns null for "" or for text that does not parse as a JSON object. json must not be null,
     * because equals is called on it.
     */
    public static JSONObject createJsonObject(String json) {
        if (!json.equals("")) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // Check firebase services class Exist.
    public static boolean isFirebasePresent() {
        // All three classes must load. The first missing one throws and the method returns false,
        // so a partial Firebase setup counts as absent.
        try {
            Class.forName("com.google.firebase.FirebaseApp");
            Class.forName("com.google.firebase.messaging.RemoteMessage");
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");

            return true;
        } catch (ClassNotFoundException e) {
            BeltaraLogUtils.e(TAG, "No Firebase Present! " + e);
        }

        return false;
    }

    // Check firebase services method exists
    public static boolean firebaseMessagingTokenExists() {
        try {
            // Reflection looks for a public no-argument getToken on FirebaseMessaging. If it is
            // missing, NoSuchMethodException is thrown and the method reports false.
            FirebaseMessaging.class.getMethod("getToken");
            return true;
        } catch (Exception e) {
            BeltaraLogUtils.e(TAG, "No get token method: " + e);
        }

        return false;
    }

    // User Action Event
    public static void parseNotificationActionIntent(final Context context, final Intent intent) {
        BeltaraLogUtils.d(TAG, "parseNotificationIntent() called with: intent = [" + context + "][" + intent + "]");

        try {
            // The result is the action with the receiver package stripped; intents without an
            // action are ignored.
            String action = notification(context, intent);
            if (null == action) {
                BeltaraLogUtils.w(TAG, "Intent action not defined");
                return;
            }
            // These extra keys begin with a dot. 0 is the default when an extra is absent, and
            // closeNotification treats 0 as "no id".
            int notificationId = intent.getIntExtra(".BELTARA_NOTIFICATION_ID", 0);
            int actionIndex = intent.getIntExtra(".BELTARA_NOTIFICATION_ACTION_INDEX", 0);

            BeltaraHoood.Builder.NotificationBuilder notificationBuilder = BeltaraHoood.getBuilder().getNotificationBuilder();

            // The click case passes bacId, which is always 0 here, both to the trackers and as the
            // ${OA_BACID} value in URLs. The button cases pass the actionIndex extra instead.
            int bacId = 0;

            BeltaraLogUtils.d(TAG, String.format("Received intent with action %s", action));

            switch (action) {
                case ".BELTARA_NOTIFICATION_ACTION_CLICK":
                    // return tracker
                    getClickTracker(intent, bacId);
                    // navigate to the url
                    if (notificationBuilder == null || !notificationBuilder.isCustomActionButtons()) {
                        // Browser
                        openBrowser(context, intent, bacId);

                        // Also repeat on click event
                        repeatOnClick(intent);
                    }

                    // Event
                    sendNotificationClicked(context, intent.getParcelableExtra("beltara_object"), bacId);

                    break;
                case ".BELTARA_NOTIFICATION_ACTION_DELETE":
                    // send message deleted
                    sendNotificationDismissed(context);

                    break;
                case ".BELTARA_NOTIFICATION_BUTTON_ACTION_NO":
                case ".BELTARA_NOTIFICATION_BUTTON_ACTION_YES":
                // All three buttons share one path; which button was pressed reaches trackers and
                // URLs only through actionIndex.
                case ".BELTARA_NOTIFICATION_BUTTON_ACTION_CUSTOM":
                    // Collapse notification bar
                    closeNotification(context, notificationId);
                    // Return tracker
                    getClickTracker(intent, actionIndex);

                    // With custom buttons on, the host app handles navigation itself and receives
                    // only the raw "actions" string. No click broadcast or repeat request is made.
                    if (notificationBuilder != null && notificationBuilder.isCustomActionButtons()) {
                        // Send actions to developer
                        sendBeltaraActionButtons(context, intent.getStringExtra("actions"));
                    } else {
                        // Navigate to the url
                        String url = intent.getStringExtra("url");
                        // A valid "url" extra on the button takes priority; otherwise the
                        // notification object's own URL is used.
                        if (url != null && url.length() > 0 && URLUtil.isValidUrl(url)) {
                            openBrowser(context, url, actionIndex);
                        } else {
                            // Browser
                            openBrowser(context, intent, actionIndex);
                        }

                        // Also repeat on click event
                        repeatOnClick(intent);

                        // Event
                        sendNotificationClicked(context, intent.getParcelableExtra("beltara_object"), actionIndex);
                    }

                    break;
                case ".BELTARA_NOTIFICATION_ACTION_MULTI_MESSAGE":
                    if (intent.getExtras() == null) {
                        BeltaraLogUtils.e(TAG, "Received intent doesn't have extras!");
                        return;
                    }

                    // The nested bundle carries the messages, and "beltara_m_m_index" picks which
                    // one to show; getInt returns 0 when that key is absent. The renderer then
                    // rebuilds the notification for that index.
                    Bundle extras = intent.getExtras().getBundle("beltara_m_m_extras");

                    if (extras == null) {
                        BeltaraLogUtils.e(TAG, "Received intent doesn't have set [beltara_m_m_extras] value");
                        return;
                    }

                    int targetIndex = extras.getInt("beltara_m_m_index");

                    BeltaraNotificationRenderer notificationRenderer = new BeltaraNotificationRenderer(context);
                    notificationRenderer.renderMultiMessageNotification(extras, targetIndex);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Repeat on click
    private static void repeatOnClick(Intent intent) {
        // A non-empty repeat-on-click value is sent back through BeltaraRequest.getNotification. A
        // missing object or a "" value skips the request.
        BeltaraNotificationObject notificationObject = intent.getParcelableExtra("beltara_object");

        if (notificationObject == null) {
            BeltaraLogUtils.e(TAG, "repeatOnClick notificationObject is NULL!");
            return;
        }

        String repeatOnClick = notificationObject.getRepeatOnClick();
        if (repeatOnClick.equals("")) {
            BeltaraLogUtils.e(TAG, "repeatOnClick repeat is empty!");
            return;
        }

        BeltaraRequest.getInstance().getNotification(repeatOnClick, true, null);
    }

    // Browser
    private static void openBrowser(Context context, Intent intent, int bacId) {
        // The stored URL is opened only if it is non-empty and URLUtil.isValidUrl accepts it;
        // otherwise nothing happens.
        BeltaraNotificationObject notificationObject = intent.getParcelableExtra("beltara_object");

        if (notificationObject == null) {
            BeltaraLogUtils.e(TAG, "openBrowser notificationObject is NULL!");
            return;
        }

        String browserUrl = notificationObject.getUrl();

        BeltaraLogUtils.d(TAG, "browserUrl: " + browserUrl);

        if (browserUrl != null && browserUrl.length() > 0 && URLUtil.isValidUrl(browserUrl)) {
            openBrowser(context, browserUrl, bacId);
        }
    }

    // Browser
    private static void openBrowser(Context context, String browserUrl, int bacId) {
        // Every ${OA_BACID} placeholder becomes the index. For example, a URL ending in
        // "?b=${OA_BACID}" with bacId 2 ends in "?b=2".
        browserUrl = browserUrl.replace("${OA_BACID}", String.valueOf(bacId));

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));

        // NEW_TASK is required to start an activity from a non-Activity context, such as the
        // receiver or application context this code may run with.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(browserIntent);
    }

    // Send click tracker urls
    private static void getClickTracker(Intent intent, int bacId) {
        // Nothing is tracked if the intent has no object or the object has no tracker list.
        BeltaraNotificationObject notificationObject = intent.getParcelableExtra("beltara_object");

        if (notificationObject == null || notificationObject.getClickTrackerArray() == null) {
            BeltaraLogUtils.e(TAG, "getTrackerObj notificationObject is NULL!");
            return;
        }

        for (int i = 0; i < notificationObject.getClickTrackerArray().size(); i++) {
            String trackerObj = notificationObject.getClickTrackerArray().get(i);

            BeltaraLogUtils.i(TAG, "Click tracker: " + trackerObj);

            // Entries that are empty or not valid URLs are skipped without a log. Each valid entry
            // gets its placeholder replaced and is requested separately through getTracker.
            if (!TextUtils.isEmpty(trackerObj)) {
                // Check if trackerObj is url
                if (URLUtil.isValidUrl(trackerObj)) {
                    // Replace the action placeholder with the actual index
                    trackerObj = trackerObj.replace("${OA_BACID}", String.valueOf(bacId));
                    // Send to tracker Object
                    BeltaraRequest.getInstance().getTracker(trackerObj);
                }
            }
        }
    }

    private static void closeNotification(Context context, int notificationId) {
        BeltaraLogUtils.d(TAG, "closeNotification() called with: context = [" + context + "], notificationId = [" + notificationId + "]");

        // getIntExtra returns 0 when no id was sent, so 0 means there is no notification to
        // cancel.
        if (notificationId != 0) {
            NotificationManagerCompat.from(context).cancel(notificationId);
        }
    }

    // Convert to PX
    public static int convertDpToPixel(float dp, Context context) {
        // Multiplies by densityDpi / 160 and rounds. For example, 50 dp at 480 dpi is 50 * 3 = 150
        // px.
        return Math.round(dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    // Convert to DP
    public static int convertPixelsToDp(float px, Context context) {
        // Divides by the same density factor. For example, 1920 px at 480 dpi is 640 dp.
        return Math.round(px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    // Banner height in pixels for the display size
    public static int calculateBannerSizeForDisplay(Context context) {
        // Example: 1920 px at 480 dpi is 640 dp, which falls in the middle band, so the banner is
        // 50 dp, or 150 px. A failed height lookup returns 0 and lands in the first band, 32 dp.
        int deviceHeight = getDisplayHeight(context);
        int deviceHeightVal = convertPixelsToDp(deviceHeight, context);

        BeltaraLogUtils.i(TAG, "calculateBannerSizeForDisplay: [" + deviceHeight + "][" + deviceHeightVal + "]");

        if (deviceHeightVal <= 400)
            return convertDpToPixel(32, context);
        else if (deviceHeightVal <= 720)
            return convertDpToPixel(50, context);
        else return convertDpToPixel(90, context);
    }

    // Get display height
    public static int getDisplayHeight(Context context) {
        // Display.getSize gives the area usable by the app, which can leave out system bars. Any
        // failure returns 0.
        int height = 0;

        try {
            Display display = getDisplay(context);
            Point size = new Point();
            display.getSize(size);
            height = size.y;
        } catch (Exception ex) {
            BeltaraLogUtils.w(TAG, "getDisplayHeight(): " + ex.getMessage());
        }

        return height;
    }

    // Get display width
    public static int getDisplayWidth(Context context) {
        int width = 0;

        try {
            Display display = getDisplay(context);
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } catch (Exception ex) {
            BeltaraLogUtils.w(TAG, "getDisplayWidth(): " + ex.getMessage());
        }

        return width;
    }

    // Get display real height
    public static int getRealHeight(Context context) {
        int realHeight = 0;

        try {
            Display display = getDisplay(context);
            // getRealMetrics reports the full display size, including the areas that getSize can
            // leave out. Any failure returns 0.
            DisplayMetrics realSize = new DisplayMetrics();
            display.getRealMetrics(realSize);
            realHeight = realSize.heightPixels;
        } catch (Exception ex) {
            BeltaraLogUtils.w(TAG, "getRealHeight(): " + ex.getMessage());
        }

        return realHeight;
    }

    // Get display real width
    public static int getRealWidth(Context context) {
        int realWidth = 0;

        try {
            Display display = getDisplay(context);
            DisplayMetrics realSize = new DisplayMetrics();
            display.getRealMetrics(realSize);
            realWidth = realSize.widthPixels;
        } catch (Exception ex) {
            BeltaraLogUtils.w(TAG, "getRealWidth(): " + ex.getMessage());
        }

        return realWidth;
    }

    // Window manager
    private static Display getDisplay(Context context) {
        // A missing WindowManager or display throws here; callers catch the exception and return
        // 0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        return wm.getDefaultDisplay();
    }

    // Configuration
    public static int getConfiguration(Activity mContext) {
        // Returns a Configuration orientation constant, such as ORIENTATION_PORTRAIT or
        // ORIENTATION_LANDSCAPE.
        return mContext.getResources().getConfiguration().orientation;
    }

    // Get default time zone offset
    public static int getTimeZoneOffset() {
        int timeZoneOffset = 0;

        try {
            TimeZone timeZone = TimeZone.getDefault();
            Date date = new Date();
            // The offset is taken at the current moment, so it includes daylight saving. Integer
            // division truncates toward zero to whole hours: +5:30 (19800000 ms) gives 5, and
            // -3:30 gives -3.
            int timeZoneOffsetVal = timeZone.getOffset(date.getTime());
            timeZoneOffset = timeZoneOffsetVal / 3600000;
        } catch (Exception ex) {
            BeltaraLogUtils.w(TAG, "getTimeZoneOffset(): " + ex.getMessage());
        }

        return timeZoneOffset;
    }

    public static boolean isCurrentDay() {
        boolean currentDay = true;
        // The stored day of year is compared with today's day of year in UTC.
        int prefDayOfYear = BeltaraPrefManager.getDayOfYear();

        Calendar rightNow = Calendar.getInstance();
        // Setting the zone after getInstance makes get recompute the fields in UTC, so the day
        // changes at UTC midnight.
        rightNow.setTimeZone(TimeZone.getTimeZone("UTC"));
        int currentDayOfYear = rightNow.get(Calendar.DAY_OF_YEAR);

        // On a change, the new day is stored and false is returned, so only the first call on a
        // new day returns false; a stored 0 returns true. Only the day number is compared, so the
        // same day number in another year counts as current.
        if (prefDayOfYear != currentDayOfYear) {
            currentDay = false;

            BeltaraPrefManager.setDayOfYear(currentDayOfYear);

            if (prefDayOfYear == 0) {
                currentDay = true;
            }
        }

        return currentDay;
    }

    // Determine if app is in Foreground or Background
    public static boolean isAppInForeground(Context context) {
        final ActivityManager.RunningAppProcessInfo recentInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the importance of the calling process. Only FOREGROUND or
        // VISIBLE count as foreground; any lower importance returns false.
        ActivityManager.getMyMemoryState(recentInfo);

        if (recentInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                recentInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            return true;
        }

        return false;
    }

    // Get RemoteConfig Last Modified Time
    public static String getRemoteConfigModifiedFetchTime(long lastFetchTimeMillis) {
        String lastDateModified = "";

        try {
            // Locale.US keeps day and month names in English whatever the device locale is. With
            // the GMT zone, the z field prints "GMT", which gives the layout of an HTTP date
            // header.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date lastMod = new Date(lastFetchTimeMillis);
            lastDateModified = sdf.format(lastMod);
        } catch (Exception e) {
            BeltaraLogUtils.w(TAG, "getRemoteConfigModifiedFetchTime(): " + e.getMessage());
        }

        return lastDateModified;
    }

    // Api Key
    public static String initApiKey(Context context, String key) {
        // An explicit key takes priority. A null or "" key falls back to meta-data
        // "com.beltara.ApiKey" through getKey, which returns "" when that entry is absent.
        if (key == null || key.equals(""))
            key = BeltaraUtils.getKey(context, "com.beltara.ApiKey");

        // The key itself is not written to the log
        BeltaraLogUtils.i(TAG, "Api Key: " + (key.equals("") ? "" : "***"));

        // An empty key returns before anything is stored, so BeltaraPrefManager keeps its earlier
        // value.
        if (key.equals(""))
            return "";

        // Only a non-empty key is saved, through setUtm, before it is returned.
        BeltaraPrefManager.setUtm(key);

        return key;
    }
}
