/*
 * Builds and posts Android notifications from BeltaraNotificationObject payloads in three forms:
 * single notifications with custom collapsed and expanded layouts and optional action buttons,
 * scheduled notifications that open the app's launch activity, and multi-message notifications
 * that page through a list with previous and next arrows. Every path builds a
 * NotificationCompat.Builder on a channel chosen by the object's silent and scheduled flags, then
 * hands it to buildNotification. buildNotification looks up the NotificationManager and, unless
 * the call is an update, first cancels earlier notifications with the same tag, which are tracked
 * in preferences. Taps, deletes and buttons go through PendingIntents aimed at
 * BeltaraNotificationActions or BeltaraNotificationActivity. Multi-message paging rebuilds the
 * same notification id from a Bundle that carries the list, the current index and the direction.
 */
package com.beltara.hoood.push.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.BeltaraPrefManager;
import com.beltara.hoood.BeltaraRequest;
import com.beltara.hoood.R;
import com.beltara.hoood.push.BeltaraNotificationActivity;
import com.beltara.hoood.util.BeltaraLogUtils;
import com.beltara.hoood.util.BeltaraUtilKeys;
import com.beltara.hoood.util.BeltaraUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds per-render state: the cached icon and image bitmaps and the multi-message
 * count. A renderer shared across unrelated notifications would reuse whichever bitmaps it loaded
 * first.
 */
public class BeltaraNotificationRenderer {
    public static final String TAG = "BeltaraNotificationRenderer";
    /**
     * Button positions that get the fixed NO and YES actions. Index 0 is YES, index 1 is NO, and
     * every later index gets the CUSTOM action.
     */
    private static final int INDEX_ACTION_NO = 1;
    private static final int INDEX_ACTION_YES = 0;

    /**
     * Stays null until buildNotification runs, and cancel relies on it, so cancel must only run
     * from inside buildNotification.
     */
    private NotificationManager mNotificationManager;
    private final Context mApplicationContext;
    /**
     * Both stay null when the constructor gets a null context. The resource helpers then fail, so
     * every public path expects a non-null context.
     */
    private String sPackageName;
    private Resources sResources;
    /**
     * Caches filled on first use by getImage and getIcon and never cleared on this instance.
     */
    private Bitmap mImageBitmap, mIconBitmap;
    /**
     * Used as the modulus when computing the previous and next page indices, so it must be
     * positive before setMultiMessageStyle runs.
     */
    private int mMultiMessageCount;

    /**
     * Acts only as a marker passed to getPendingIntentFlag, where on releases before M it maps to
     * no flags.
     */
    private static final int IMMUTABLE_INTENT = 26;



    /**
     * Resolves resources and the package name once. Both are used to look up the host app's colors
     * and drawables by name.
     */
    public BeltaraNotificationRenderer(Context context) {
        mApplicationContext = context;
        if (mApplicationContext != null) {
            sResources = mApplicationContext.getResources();
            sPackageName = BeltaraUtils.getAppPackageName(mApplicationContext);
        }
    }

    /**
     * Posts builder under notificationId. With update false, it first cancels older notifications
     * that carry the same tag. With a null context, nothing is posted.
     */
    private void buildNotification(NotificationCompat.Builder builder, int notificationId, BeltaraNotificationObject object, boolean update) {
        BeltaraLogUtils.d(TAG, "buildNotification() [" + update + "]");
        if (mApplicationContext != null) {
            mNotificationManager = (NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // The manager is assigned before this call because cancel uses it to remove
            // notifications that share the tag.
            if (!update) {
                cancel(object, notificationId);
            }

            // Build the notification and display it
            mNotificationManager.notify(notificationId, builder.build());
        }
    }


    /*multimessage start*/
    public void createMultiMessageNotification(ArrayList<BeltaraNotificationObject> multiMessageExtrasList, BeltaraNotificationObject beltaraNotificationObject, int mmCount) {
        BeltaraLogUtils.d(TAG, "createMultiMessageNotification() called with: multiMessageList size = [" + multiMessageExtrasList.size() + "]");
        try {
            // Stores the count before rendering, because the page arrows wrap modulo this value.
            mMultiMessageCount = mmCount;
            // The first object is passed in directly, so position 0 is not used to look it up. The
            // bundle starts at index 0 and carries the first object's id. An empty list throws
            // inside the try, and the error is logged and reported.
            renderMultiMessageNotification(createNotificationExtrasBundleFromJson(multiMessageExtrasList), beltaraNotificationObject, 0);
        } catch (Exception e) {
            e.printStackTrace();
            BeltaraRequest.getInstance().postCrash(e.getMessage(), "createMultiMessageNotification()");
            BeltaraLogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Renders single notification
     *
     * @param beltaraNotificationObject the notification to render
     * @param update                   true to skip cancelling earlier notifications with the same tag
     */
    public void renderSingleNotification(BeltaraNotificationObject beltaraNotificationObject, boolean update) {
        BeltaraLogUtils.d(TAG, "renderSingleNotification() called with: beltaraNotificationObject = [" + beltaraNotificationObject + "]");

        // The SDK builder may be null. getImpTracker and the check below both accept null as
        // meaning no custom layout and no custom tracking.
        BeltaraHoood.Builder.NotificationBuilder notificationBuilder = BeltaraHoood.getBuilder().getNotificationBuilder();
        // Impressions fire even when the custom-layout branch below skips posting anything.
        getImpTracker(beltaraNotificationObject, notificationBuilder);
        // When the host set a custom layout, this method posts nothing and only fires the
        // trackers.
        if (notificationBuilder == null || !notificationBuilder.isCustomLayout()) {
            int notificationId = beltaraNotificationObject.getNotificationId();
            NotificationCompat.Builder notificationBuilderObj = notificationBuilder(notificationId, beltaraNotificationObject);
            buildNotification(notificationBuilderObj, notificationId, beltaraNotificationObject, update);
        }
    }

    /**
     * Renders scheduled notification
     *
     * @param object    {@link BeltaraNotificationObject}
     */
    public void renderScheduledNotification(BeltaraNotificationObject object) {
        BeltaraLogUtils.d(TAG, "renderScheduledNotification() called with: beltaraNotificationObject = [" + object + "]");
        int notificationId = object.getNotificationId();
        NotificationCompat.Builder notificationBuilderObj = notificationScheduledBuilder(notificationId, object);
        // Always called with update false, so a scheduled notification replaces any stored
        // notification that shares its tag.
        buildNotification(notificationBuilderObj, notificationId, object, false);
    }

    /**
     * Renders the multi-message notification at the given position.
     *
     * @param extras Bundle holding the multi-message objects and their state.
     */
    public void renderMultiMessageNotification(Bundle extras, int position) {
        // Used for paging. With no object, the object is taken from the bundle's list at position,
        // and the list size also resets mMultiMessageCount.
        renderMultiMessageNotification(extras, null, position);
    }

    /**
     * Every failure, including a position outside the list or a zero count, is caught, logged and
     * reported as a crash instead of propagating.
     */
    private void renderMultiMessageNotification(Bundle extras, BeltaraNotificationObject object, int position) {
        BeltaraLogUtils.d(TAG, "renderMultiMessageNotification() called with: position = [" + position + "]");
        try {
            BeltaraNotificationObject beltaraNotificationObject;
            if (object != null) {
                beltaraNotificationObject = object;
            } else {
                beltaraNotificationObject = createNotificationObjectFromBundle(extras, position);
            }
            if (beltaraNotificationObject == null) {
                BeltaraLogUtils.e("BeltaraNotificationObject not created!");
                return;
            }
            // Trackers fire on every render, so each page change fires the shown object's
            // impressions again.
            getImpTracker(beltaraNotificationObject, BeltaraHoood.getBuilder().getNotificationBuilder());
            if (mApplicationContext == null) return;
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mApplicationContext, createNotificationChannel(beltaraNotificationObject))
                    .setAutoCancel(true);
            // Prefers the id stored in the bundle. Every page therefore reuses the first object's
            // id and replaces the same notification.
            int notificationId = getNotificationId(extras, beltaraNotificationObject);

            // With notificationId 0, getPendingIntentDestination picks a random request code. Each
            // render thus gets its own click PendingIntent instead of updating one shared with
            // another notification.
            notificationBuilder.setContentIntent(getIntentClickAction(0, beltaraNotificationObject));
            notificationBuilder.setDeleteIntent(getIntentDeleteAction(notificationId));

            notificationBuilder.setSmallIcon(getSmallIcon());

            notificationBuilder.setContentTitle(beltaraNotificationObject.getTitle());

            notificationBuilder.setContentText(beltaraNotificationObject.getDescription());
            notificationBuilder.setColor(getTextColor());
            setStyle(beltaraNotificationObject, extras, notificationBuilder);
            // update is true so paging does not run the tag-based cancel again. The same id is
            // simply re-notified in place.
            buildNotification(notificationBuilder, notificationId, beltaraNotificationObject, true);
        } catch (Exception exception) {
            BeltaraLogUtils.e(exception.getMessage());
            exception.printStackTrace();
            BeltaraRequest.getInstance().postCrash(exception.toString(), "renderMultiMessageNotification()");
        }
    }
    /*multimessage end*/


    private static void getImpTracker(BeltaraNotificationObject object, BeltaraHoood.Builder.NotificationBuilder notificationBuilder) {
        // Hosts that track impressions themselves set custom tracking, and then this method fires
        // nothing.
        if (notificationBuilder != null && notificationBuilder.isCustomTrack()) return;

        if (object.getImpTrackerArray() == null) {
            BeltaraLogUtils.e(TAG, "getImpTracker array is NULL!");
            return;
        }
        for (int i = 0; i < object.getImpTrackerArray().size(); i++) { // pump impression tracker
            String impTracker = object.getImpTrackerArray().get(i);
            BeltaraLogUtils.i(TAG, "Imp tracker: " + impTracker);
            // Empty entries and strings that URLUtil does not accept as URLs are skipped. Each
            // accepted URL is requested through BeltaraRequest.
            if (!TextUtils.isEmpty(impTracker) && URLUtil.isValidUrl(impTracker)) {
                BeltaraRequest.getInstance().getTracker(impTracker);
            }
        }
    }



    /**
     * Creates a {@link BeltaraNotificationObject} from the bundle when only the position is passed.
     *
     * @param extras   Bundle holding the multi-message objects.
     * @param position position of the BeltaraNotificationObject to be obtained.
     * @return {@link BeltaraNotificationObject}
     */
    private BeltaraNotificationObject createNotificationObjectFromBundle(Bundle extras, int position) {
        // The list sits under the same key that createNotificationExtrasBundleFromJson and
        // getPendingIntentForMultiMessageAction use.
        ArrayList<BeltaraNotificationObject> beltaraNotificationObjectArrayList = extras.getParcelableArrayList("beltara_m_m_extras");
        if (beltaraNotificationObjectArrayList != null) {
            // Refreshes the modulus from the list, because a renderer created for a paging action
            // starts with a count of zero.
            mMultiMessageCount = beltaraNotificationObjectArrayList.size();
            // A position outside 0 to size-1 throws IndexOutOfBoundsException, which the caller's
            // catch handles.
            return beltaraNotificationObjectArrayList.get(position);
        } else {
            return null;
        }
    }

    /**
     * @param multiMessageExtrasList list of the multi-message notification objects.
     * @return Bundle holding the list, the start index and the notification id of the first object.
     */
    private Bundle createNotificationExtrasBundleFromJson(ArrayList<BeltaraNotificationObject> multiMessageExtrasList) {
        // The id is computed while extras lacks the id key. getNotificationId therefore falls back
        // to the first object's own id. For example, a first object with id 42 stores 42 for every
        // page.
        Bundle extras = new Bundle();
        extras.putInt("beltara_m_m_index", 0);
        extras.putParcelableArrayList("beltara_m_m_extras", multiMessageExtrasList);
        extras.putInt(".BELTARA_NOTIFICATION_ID", getNotificationId(extras, multiMessageExtrasList.get(0)));

        // Requests every image from the loader up front and discards the results.
        fetchImages(multiMessageExtrasList);
        return extras;
    }

    private void fetchImages(ArrayList<BeltaraNotificationObject> multiMessageExtrasList) {
        for (BeltaraNotificationObject beltaraNotificationObject : multiMessageExtrasList) {
            // Type 1 matches the value getImage passes to getBitmap for banner images.
            BeltaraHoood.getInstance().getLruImageLoader().getBitmapFromUrl(mApplicationContext, beltaraNotificationObject.getImage(), 1);
        }
    }




    /** Multimessage function block start*/
    private void setStyle(BeltaraNotificationObject beltaraNotificationObject, Bundle extras, NotificationCompat.Builder notificationBuilder) {

        // Besides returning the style, setMultiMessageStyle also sets the custom views, large-icon
        // view, sound and vibration on the builder.
        notificationBuilder.setStyle(setMultiMessageStyle(beltaraNotificationObject, extras, notificationBuilder));
    }

    /**
     * Returns a bare DecoratedCustomViewStyle, with all content carried by the custom views it
     * installs. With a null context, only the empty style is returned.
     */
    private NotificationCompat.DecoratedCustomViewStyle setMultiMessageStyle(BeltaraNotificationObject beltaraNotificationObject, Bundle extras, NotificationCompat.Builder notificationBuilder) {
        NotificationCompat.DecoratedCustomViewStyle style = new NotificationCompat.DecoratedCustomViewStyle();

        if (mApplicationContext != null) {
            // The arrow targets come from the bundle's index, while the content comes from the
            // object already chosen. The two agree only when the caller's position matches this
            // index.
            int notificationIndex = getMultiMessageIndex(extras);
            RemoteViews expandedRemoteViews = new RemoteViews(mApplicationContext.getPackageName(), R.layout.multi_notify_expanded);

            setExpandedMultiMessageContent(expandedRemoteViews, beltaraNotificationObject, getImage(beltaraNotificationObject.getImage()));

            //Set listeners for back and next
            PendingIntent previousIntent = getPendingIntentForMultiMessageAction(mApplicationContext, extras, (notificationIndex - 1 + mMultiMessageCount) % mMultiMessageCount, BeltaraUtilKeys.BELTARA_MULTI_MESSAGE_PREVIOUS);
            // Both arrow intents write their target index and direction into the same extras
            // bundle before attaching it. After the two calls, the bundle itself holds the next
            // arrow's values.
            expandedRemoteViews.setOnClickPendingIntent(R.id.previous_message, previousIntent);

            // Indices wrap at both ends. With 3 messages at index 0, previous is (0 - 1 + 3) % 3 =
            // 2 and next is (0 + 1) % 3 = 1. At index 2, next wraps to 0. A count of zero would
            // make the modulo throw ArithmeticException.
            PendingIntent nextIntent = getPendingIntentForMultiMessageAction(mApplicationContext, extras, (notificationIndex + 1) % mMultiMessageCount, BeltaraUtilKeys.BELTARA_MULTI_MESSAGE_NEXT);
            expandedRemoteViews.setOnClickPendingIntent(R.id.next_message, nextIntent);

            // The expanded view shows the banner image and the arrows. The collapsed view set
            // below shows the icon instead.
            notificationBuilder.setCustomBigContentView(expandedRemoteViews);

            setLargeIconIfSupported(mApplicationContext, notificationBuilder, beltaraNotificationObject);
            // Paging re-notifies the same id. Alerting only once keeps each page change from
            // sounding or vibrating again.
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setSound(getSound(beltaraNotificationObject));
            notificationBuilder.setVibrate(getVibration(beltaraNotificationObject));

            // Runs after the views are attached, and still lands in the notification because
            // builder.build() is called later.
            setMultiMessageArrows(expandedRemoteViews);



        }
        return style;
    }

    /**
     * Sets the collapsed multi-message view, showing the icon, as the custom content view.
     *
     * @param notificationBuilder {@link NotificationCompat.Builder}
     */
    private void setLargeIconIfSupported(Context context, NotificationCompat.Builder notificationBuilder, BeltaraNotificationObject beltaraNotificationObject) {
        // The collapsed layout reuses the same content setter, so it must contain the
        // message_title, message_subtitle and message_big_icon ids.
        if (context != null) {
            RemoteViews collapsedRemoteViews = new RemoteViews(context.getPackageName(), R.layout.multi_notify_collapsed);
            // getIcon returns the bitmap cached on this renderer, so every page shows the icon
            // that was loaded first.
            setExpandedMultiMessageContent(collapsedRemoteViews, beltaraNotificationObject, getIcon(beltaraNotificationObject.getIcon()));
            setMultiMessageIndicatorIcon(collapsedRemoteViews);
            notificationBuilder.setCustomContentView(collapsedRemoteViews);
        }
    }

    /**
     * The arrow drawables can be overridden by the host app. getLocalResource falls back to the
     * bundled arrows when they are not overridden.
     */
    private void setMultiMessageArrows(RemoteViews expandedRemoteViews) {

        expandedRemoteViews.setImageViewResource(R.id.previous_message, getLocalResource("beltara_multimessage_arrow_previous"));
        expandedRemoteViews.setImageViewResource(R.id.next_message, getLocalResource("beltara_multimessage_arrow_next"));
    }

    /**
     * The indicator drawable uses the same host-first lookup, and the bundled indicator is the
     * fallback.
     */
    private void setMultiMessageIndicatorIcon(RemoteViews expandedRemoteViews) {

        expandedRemoteViews.setImageViewResource(R.id.mm_icon, getLocalResource("beltara_multimessage_indicator"));
    }

    /**
     * @param extras Bundle holding the multi-message objects and their state.
     * @return index of the BeltaraNotificationObject.
     */
    private int getMultiMessageIndex(Bundle extras) {
        // A bundle with no index counts as the first page.
        if (!extras.containsKey("beltara_m_m_index"))
            return 0;
        return extras.getInt("beltara_m_m_index");
    }

    /**
     * Text colors come from host color resources when present. Otherwise the layout's own colors
     * stay.
     */
    private void setExpandedMultiMessageContent(RemoteViews expandedRemoteViews, BeltaraNotificationObject beltaraNotificationObject, Bitmap image) {
        String title = beltaraNotificationObject.getTitle();
        String message = beltaraNotificationObject.getDescription();
        expandedRemoteViews.setTextViewText(R.id.message_title, title);
        setTextColor(expandedRemoteViews, R.id.message_title, "beltara_nc_title_color");
        expandedRemoteViews.setTextViewText(R.id.message_subtitle, message);
        setTextColor(expandedRemoteViews, R.id.message_subtitle, "beltara_nc_text_color");

        // A missing bitmap shows the bundled placeholder drawable instead of leaving the view
        // empty.
        if (image == null) {
            expandedRemoteViews.setImageViewResource(R.id.message_big_icon, R.drawable.placeholder);
        } else {
            expandedRemoteViews.setImageViewBitmap(R.id.message_big_icon, image);
        }
    }
    /** Multimessage function block end*/




    // region Builder
    private NotificationCompat.Builder notificationBuilder(int notificationId, BeltaraNotificationObject beltaraNotificationObjectObj) {
        BeltaraLogUtils.d(TAG, "buildNotification() notificationId: " + notificationId);
        // Build the custom collapsed and expanded notifications
        RemoteViews remoteViewsCollapsed = buildCollapsedView(beltaraNotificationObjectObj);
        RemoteViews remoteViewsExpanded = buildExpandedView(beltaraNotificationObjectObj);
        // Runs after the views set their host colors. RemoteViews apply actions in order, so on
        // legacy releases the fixed colors applied here win.
        colorNotificationIfNeed(remoteViewsCollapsed, remoteViewsExpanded);

        // Create intents for notification click and swipe deletion
        PendingIntent clickIntent = getIntentClickAction(notificationId, beltaraNotificationObjectObj);
        // Shares the click intent's request code. Its different action keeps the two
        // PendingIntents from merging.
        PendingIntent deleteIntent = getIntentDeleteAction(notificationId);

        // The object's title is also set as the content title, which the system can use where the
        // custom views are not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mApplicationContext, createNotificationChannel(beltaraNotificationObjectObj))
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentTitle(beltaraNotificationObjectObj.getTitle())
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true)
                .setColor(getTextColor())
                .setCustomContentView(remoteViewsCollapsed)
                .setCustomBigContentView(remoteViewsExpanded)
                .setContentIntent(clickIntent)
                .setDeleteIntent(deleteIntent)
                .setOnlyAlertOnce(true)
                .setSound(getSound(beltaraNotificationObjectObj))
                .setVibrate(getVibration(beltaraNotificationObjectObj));

        // Loop through the actions and add them to the notification
        if (beltaraNotificationObjectObj.getActions().length() > 0) {
            // Buttons come from a JSON array string. An empty string adds none, and malformed JSON
            // stops adding buttons while the notification is still returned.
            try {
                JSONArray singleActionJsonArray = new JSONArray(beltaraNotificationObjectObj.getActions());
                for (int i = 0; i < singleActionJsonArray.length(); i++) {
                    // Any missing title, action or url key becomes an empty string instead of
                    // throwing.
                    String buttonTitle = (singleActionJsonArray.getJSONObject(i).has("title")) ? singleActionJsonArray.getJSONObject(i).getString("title") : "";
                    String action = (singleActionJsonArray.getJSONObject(i).has("action")) ? singleActionJsonArray.getJSONObject(i).getString("action") : "";
                    String url = (singleActionJsonArray.getJSONObject(i).has("url")) ? singleActionJsonArray.getJSONObject(i).getString("url") : "";

                    // Every button shares notificationId as request code. Their intents differ by
                    // action string and by a per-button category.
                    PendingIntent interactiveIntent = getPendingIntentForButtonClickAction(notificationId, i, beltaraNotificationObjectObj, action, url);
                    // Each button uses the bundled small icon. Its index i selects the YES, NO or
                    // CUSTOM action.
                    notificationBuilder.addAction(R.drawable.ic_notification_small, buttonTitle, interactiveIntent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return notificationBuilder;
    }

    /**
     * Scheduled notifications use plain text with no custom views, buttons or delete intent. A
     * swipe therefore sends nothing to BeltaraNotificationActions.
     */
    private NotificationCompat.Builder notificationScheduledBuilder(int notificationId, BeltaraNotificationObject beltaraNotificationObjectObj) {
        BeltaraLogUtils.d(TAG, "notificationScheduledBuilder() notificationId: " + notificationId);

        // Create intent for notification click
        Intent launchIntent = mApplicationContext.getPackageManager().getLaunchIntentForPackage(mApplicationContext.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT means every scheduled notification shares one
        // launch PendingIntent.
        PendingIntent clickPending = PendingIntent.getActivity(mApplicationContext, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(mApplicationContext, createNotificationChannel(beltaraNotificationObjectObj))
                .setContentTitle(beltaraNotificationObjectObj.getTitle())
                .setContentText(beltaraNotificationObjectObj.getDescription())
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true)
                .setColor(getTextColor())
                .setContentIntent(clickPending)
                .setOnlyAlertOnce(true)
                .setSound(getSound(beltaraNotificationObjectObj))
                .setVibrate(getVibration(beltaraNotificationObjectObj));
    }

    /**
     * Lets the host supply its own collapsed and expanded views. The click, delete, channel and
     * tag handling stay the same as for single notifications.
     */
    public void createCustomUserNotification(RemoteViews remoteViewsCollapsed,
                                             RemoteViews remoteViewsExpanded,
                                             BeltaraNotificationObject beltaraNotificationObjectObj) {
        BeltaraLogUtils.d(TAG, "createCustomUserNotification()");

        int notificationId = beltaraNotificationObjectObj.getNotificationId();
        PendingIntent clickIntent = getIntentClickAction(notificationId, beltaraNotificationObjectObj);
        PendingIntent deleteIntent = getIntentDeleteAction(notificationId);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mApplicationContext, createNotificationChannel(beltaraNotificationObjectObj))
                .setSmallIcon(getSmallIcon())
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContentTitle(beltaraNotificationObjectObj.getTitle())
                .setContentIntent(clickIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true)
                .setCustomContentView(remoteViewsCollapsed)
                .setOnlyAlertOnce(true)
                .setCustomBigContentView(remoteViewsExpanded)
                .setSound(getSound(beltaraNotificationObjectObj))
                .setVibrate(getVibration(beltaraNotificationObjectObj));

        // update false runs the tag-based cancel before posting, exactly as for single
        // notifications.
        buildNotification(notificationBuilder, notificationId, beltaraNotificationObjectObj, false);
    }

    private RemoteViews buildCollapsedView(BeltaraNotificationObject beltaraNotificationObjectObj) {
        BeltaraLogUtils.d(TAG, "buildCollapsedView()");
        RemoteViews collapsedRemoteViews = new RemoteViews(sPackageName, R.layout.single_notify_collapsed);

        // collapsed icon
        if (beltaraNotificationObjectObj.getIcon().length() > 0) {
            // Any non-empty icon path sets a bitmap. When loading fails, that bitmap is the
            // placeholder, so the view is not hidden.
            collapsedRemoteViews.setImageViewBitmap(R.id.nc_icon, getIcon(beltaraNotificationObjectObj.getIcon()));
        } else {
            collapsedRemoteViews.setViewVisibility(R.id.nc_icon, View.GONE);
        }
        // title
        if (beltaraNotificationObjectObj.getTitle().length() > 0) {
            setTextColor(collapsedRemoteViews, R.id.nc_title, "beltara_nc_title_color");
            collapsedRemoteViews.setTextViewText(R.id.nc_title, beltaraNotificationObjectObj.getTitle());
        } else {
            collapsedRemoteViews.setViewVisibility(R.id.nc_title, View.GONE);
        }
        // description
        if (beltaraNotificationObjectObj.getDescription().length() > 0) {
            setTextColor(collapsedRemoteViews, R.id.nc_text, "beltara_nc_text_color");
            collapsedRemoteViews.setTextViewText(R.id.nc_text, beltaraNotificationObjectObj.getDescription());
        } else {
            collapsedRemoteViews.setViewVisibility(R.id.nc_text, View.GONE);
        }
        return collapsedRemoteViews;
    }

    /**
     * Builds the same fields as the collapsed view plus the banner. Each empty field hides its
     * view instead of leaving a blank slot.
     */
    private RemoteViews buildExpandedView(BeltaraNotificationObject beltaraNotificationObjectObj) {
        BeltaraLogUtils.d(TAG, "buildExpandedView()");
        RemoteViews expandedRemoteViews = new RemoteViews(sPackageName, R.layout.single_notify_expanded);

        // expanded icon
        if (beltaraNotificationObjectObj.getIcon().length() > 0) {
            expandedRemoteViews.setImageViewBitmap(R.id.nc_icon, getIcon(beltaraNotificationObjectObj.getIcon()));
        } else {
            expandedRemoteViews.setViewVisibility(R.id.nc_icon, View.GONE);
        }
        // title
        if (beltaraNotificationObjectObj.getTitle().length() > 0) {
            setTextColor(expandedRemoteViews, R.id.nc_title, "beltara_nc_title_color");
            expandedRemoteViews.setTextViewText(R.id.nc_title, beltaraNotificationObjectObj.getTitle());
        } else {
            expandedRemoteViews.setViewVisibility(R.id.nc_title, View.GONE);
        }
        // description
        if (beltaraNotificationObjectObj.getDescription().length() > 0) {
            setTextColor(expandedRemoteViews, R.id.nc_text, "beltara_nc_text_color");
            expandedRemoteViews.setTextViewText(R.id.nc_text, beltaraNotificationObjectObj.getDescription());
        } else {
            expandedRemoteViews.setViewVisibility(R.id.nc_text, View.GONE);
        }
        // big image
        if (beltaraNotificationObjectObj.getImage().length() > 0) {
            // An image that fails to load shows the placeholder from getBitmap rather than hiding
            // the banner.
            expandedRemoteViews.setImageViewBitmap(R.id.nc_banner, getImage(beltaraNotificationObjectObj.getImage()));
        } else {
            expandedRemoteViews.setViewVisibility(R.id.nc_banner, View.GONE);
        }
        return expandedRemoteViews;
    }
    // endregion Builder

    // region Channel
    private String createNotificationChannel(BeltaraNotificationObject object) {
        // Returns the channel id to give the builder. Every failure path falls back to the default
        // channel id, so the builder always gets an id.
        BeltaraLogUtils.d(TAG, "createNotificationChannel()");
        // With no context, no channel can be created. The default id is returned unchecked.
        if (mApplicationContext == null) return sPackageName + ".beltara.notification.channel.id";
        String channelId;
        try {
            // Channels exist only from O onward. Older releases ignore the id, so the default is
            // enough there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = getOrCreateNotificationChannel(object);
                if (channel != null) channelId = channel.getId();
                else channelId = sPackageName + ".beltara.notification.channel.id";
            } else channelId = sPackageName + ".beltara.notification.channel.id";
        } catch (Exception ex) {
            ex.printStackTrace();
            channelId = sPackageName + ".beltara.notification.channel.id";
        }
        return channelId;
    }

    /**
     * Reached only from the O-and-above branch of createNotificationChannel.
     */
    private NotificationChannel getOrCreateNotificationChannel(BeltaraNotificationObject object) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = mApplicationContext.getSystemService(NotificationManager.class);
            String channelId = getNotificationChannelId(object);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // Sound, vibration and description are applied only when the channel is first created.
            // An existing channel is returned as it is.
            if (channel == null) {
                CharSequence name = getNotificationChannelName(object);
                String description = getNotificationChannelDescription(object);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                channel = new NotificationChannel(channelId, name, importance);
                channel.setDescription(description);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                // Silent channels get vibration disabled, and getSound below returns null for them
                // when silent is 1.
                channel.enableVibration(!object.isSilent());
                channel.setVibrationPattern(getVibration(object));
                channel.setSound(getSound(object), audioAttributes);
                channel.setShowBadge(true);
                mApplicationContext.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }

            // Returns the existing or newly registered channel. createNotificationChannel uses its
            // id.
            return channel;
        }
        return null;
    }

    /**
     * Silent takes precedence. An object that is both silent and scheduled goes to the silent
     * channel.
     */
    private String getNotificationChannelId(BeltaraNotificationObject object) {
        if (object.isSilent()) {
            return sPackageName + ".beltara.notification.channel.id.silent";
        } else if (object.isScheduled()) {
            return sPackageName + ".beltara.notification.channel.id.scheduled";
        } else {
            return sPackageName + ".beltara.notification.channel.id";
        }
    }

    private String getNotificationChannelName(BeltaraNotificationObject object) {
        if (object.isSilent()) {
            return "Beltara Push Silent";
        } else if (object.isScheduled()) {
            return "Beltara Push Scheduled";
        } else {
            return "Beltara Push";
        }
    }

    private String getNotificationChannelDescription(BeltaraNotificationObject object) {
        if (object.isSilent()) {
            return "Beltara push notification silent channel";
        } else if (object.isScheduled()) {
            return "Beltara scheduled push notification channel";
        } else {
            return "Beltara push notification channel";
        }
    }
    // endregion Channel

    // region Basic
    private void colorNotificationIfNeed(RemoteViews remoteViewsCollapsed, RemoteViews remoteViewsExpanded) {
        // Sets fixed text colors on the collapsed and expanded views, but only on legacy releases.
        BeltaraLogUtils.d(TAG, "colorNotificationIfNeed()");
        // Covers releases up to and including Lollipop, overriding any host colors set on the
        // views earlier.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) { // for legacy
            remoteViewsCollapsed.setTextColor(R.id.nc_title, sResources.getColor(R.color.nc_color_title));
            remoteViewsCollapsed.setTextColor(R.id.nc_text, sResources.getColor(R.color.nc_color_text));
            remoteViewsExpanded.setTextColor(R.id.nc_title, sResources.getColor(R.color.nc_color_title));
            remoteViewsExpanded.setTextColor(R.id.nc_text, sResources.getColor(R.color.nc_color_text));
        }
    }

    // region Intent
    private PendingIntent getIntentClickAction(int notificationId, BeltaraNotificationObject beltaraNotificationObjectObj) {
        // Without a context, no click intent is built, and the builder gets a null content intent.
        if (mApplicationContext == null) return null;

        Intent actionIntent = getIntentDestination();
        actionIntent.setAction(BeltaraUtils.getPackage(mApplicationContext) + ".BELTARA_NOTIFICATION_ACTION_CLICK");
        actionIntent.putExtra("beltara_object", beltaraNotificationObjectObj);
        return getPendingIntentDestination(notificationId, actionIntent);
    }

    /**
     * Buttons share notificationId as request code, so the per-button category must stay unique.
     * Otherwise FLAG_UPDATE_CURRENT would fold the buttons into one PendingIntent.
     */
    private PendingIntent getPendingIntentForButtonClickAction(int notificationId, int buttonIndex, BeltaraNotificationObject beltaraNotificationObjectObj, String singleAction, String url) {
        BeltaraLogUtils.d(TAG, "getPendingIntentForButtonClickAction() called with: notificationId = [" + notificationId + "], index = [" + buttonIndex + "], singleAction = [" + singleAction + "], url = [" + url + "]");
        if (mApplicationContext == null) return null;

        Intent actionIntent = getIntentDestination();
        String action = ".BELTARA_NOTIFICATION_BUTTON_ACTION_CUSTOM";
        // For example, the third button (index 2) gets the CUSTOM action, the category ending in
        // _2 and an ACTION_INDEX extra of 3.
        if (buttonIndex == INDEX_ACTION_YES) {
            action = ".BELTARA_NOTIFICATION_BUTTON_ACTION_YES";
        } else if (buttonIndex == INDEX_ACTION_NO) {
            action = ".BELTARA_NOTIFICATION_BUTTON_ACTION_NO";
        }

        actionIntent.setAction(BeltaraUtils.getPackage(mApplicationContext) + action);
        actionIntent.addCategory(BeltaraUtils.getPackage(mApplicationContext) + ".BELTARA_NOTIFICATION_BUTTON_" + buttonIndex);
        actionIntent.putExtra(".BELTARA_NOTIFICATION_ID", notificationId);
        // The extra is one-based. The index used in the category is zero-based.
        actionIntent.putExtra(".BELTARA_NOTIFICATION_ACTION_INDEX", buttonIndex + 1);
        actionIntent.putExtra("beltara_object", beltaraNotificationObjectObj);
        actionIntent.putExtra("actions", singleAction);
        actionIntent.putExtra("url", url);
        return getPendingIntentDestination(notificationId, actionIntent);
    }

    /**
     * Deletes always go to the broadcast receiver, whatever the target SDK.
     */
    private PendingIntent getIntentDeleteAction(int notificationId) {
        BeltaraLogUtils.d(TAG, "getIntentDeleteAction()");
        if (mApplicationContext == null) return null;
        // Passing true forces BeltaraNotificationActions as the target even on S and above.
        Intent actionIntent = getIntentDestination(true);
        actionIntent.setAction(BeltaraUtils.getPackage(mApplicationContext) + ".BELTARA_NOTIFICATION_ACTION_DELETE");
        return getPendingIntentDestination(notificationId, actionIntent, true);
    }

    /**
     * Returns the pending intent for each action.
     *
     * @param context     context of the application.
     * @param bundle      Bundle holding the multi-message objects and their state.
     * @param actionIndex index of the message to show.
     * @param direction   1 for previous, 2 for next
     * @return the broadcast pending intent, or null without a context
     */
    private PendingIntent getPendingIntentForMultiMessageAction(Context context, Bundle bundle, int actionIndex, int direction) {
        // Direction and target index travel inside the extras bundle. The receiver finds them
        // under the multi-message keys.
        if (mApplicationContext == null) return null;

        Intent actionIntent = new Intent(BeltaraUtils.getPackage(mApplicationContext) + ".BELTARA_NOTIFICATION_ACTION_MULTI_MESSAGE")
                .setClass(context, BeltaraNotificationActions.class);
        // This modifies the caller's bundle, so the second arrow's call overwrites what the first
        // one wrote.
        bundle.putInt("beltara_m_m_direction", direction);
        bundle.putInt("beltara_m_m_index", actionIndex);
        actionIntent.putExtra("beltara_m_m_extras", bundle);

        // A random request code keeps the two arrow intents, which share an action, from being
        // treated as one PendingIntent. The flag passed here is replaced by FLAG_IMMUTABLE on M
        // and above.
        return PendingIntent.getBroadcast(context, new Random().nextInt(), actionIntent, getPendingIntentFlag(PendingIntent.FLAG_ONE_SHOT));
    }

    private Intent getIntentDestination() {
        return getIntentDestination(false);
    }

    /**
     * Choosing between receiver and activity decides which PendingIntent type
     * getPendingIntentDestination must build, and the two branches check the same condition.
     */
    private Intent getIntentDestination(boolean isDeleted) {
        // Apps targeting S and above cannot start an activity from a receiver that a notification
        // tap triggered. Taps then go straight to BeltaraNotificationActivity, while deletes stay
        // on the receiver.
        if (isDeleted || mApplicationContext.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S) {
            return new Intent(mApplicationContext, BeltaraNotificationActions.class);
        }
        return new Intent(mApplicationContext, BeltaraNotificationActivity.class);
    }

    private PendingIntent getPendingIntentDestination(int notificationId, Intent intent) {
        return getPendingIntentDestination(notificationId, intent, false);
    }

    /**
     * Builds a broadcast or an activity PendingIntent under the same condition as
     * getIntentDestination, so the intent's component always matches the PendingIntent type.
     */
    private PendingIntent getPendingIntentDestination(int notificationId, Intent intent, boolean isDeleted) {
        if (isDeleted || mApplicationContext.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S) {
            // Id 0 gets a random request code. Any other id reuses its id, so FLAG_UPDATE_CURRENT
            // refreshes the extras of an equal intent already pending under that id.
            return PendingIntent.getBroadcast(
                    mApplicationContext,
                    notificationId != 0 ? notificationId : new Random().nextInt(),
                    intent,
                    getPendingIntentFlag(IMMUTABLE_INTENT) | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getActivity(
                mApplicationContext,
                notificationId != 0 ? notificationId : new Random().nextInt(),
                intent,
                getPendingIntentFlag(IMMUTABLE_INTENT) | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * On M and above, every call returns only FLAG_IMMUTABLE whatever flag is passed in. For
     * example, FLAG_ONE_SHOT from the arrow intents is dropped there.
     */
    private int getPendingIntentFlag(int flag) {
        // Below M, other flags pass through unchanged, so FLAG_ONE_SHOT keeps its value on those
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_IMMUTABLE;
        }
        // IMMUTABLE_INTENT has no pre-M counterpart, so no flags are used
        return flag == IMMUTABLE_INTENT ? 0 : flag;
    }
    // endregion Intent

    /**
     * Returns the id stored in the bundle, otherwise the id of the notification object.
     *
     * @param extras Bundle holding the multi-message objects and their state.
     * @return The id from the bundle or from the notification object
     */
    private int getNotificationId(Bundle extras, BeltaraNotificationObject beltaraNotificationObject) {
        // The bundle's id takes precedence, so all multi-message pages post under one id.
        if (extras.containsKey(".BELTARA_NOTIFICATION_ID"))
            return extras.getInt(".BELTARA_NOTIFICATION_ID");
        return beltaraNotificationObject.getNotificationId();
    }

    /**
     * If silent mode is active disable the default notification sound.
     *
     * @param notificationObject - {@link BeltaraNotificationObject}
     * @return null if the silent mode is active otherwise the default sound.
     */
    private Uri getSound(BeltaraNotificationObject notificationObject) {
        // Only a silent value of 1 mutes the sound. Any other value gets the default notification
        // ringtone.
        if (notificationObject.getSilent() == 1) {
            return null;
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Returns the vibration pattern unless silent mode is set.
     *
     * @param notificationObject - {@link BeltaraNotificationObject}
     * @return the vibration pattern if silent is 0, otherwise null.
     */
    private long[] getVibration(BeltaraNotificationObject notificationObject) {
        // Only 0 gets a vibration pattern. For example, a silent value of 2 still plays the sound
        // but does not vibrate.
        if (notificationObject.getSilent() == 0) {
            // The pattern means no initial delay, vibrate for 1000 ms, then pause for 1000 ms.
            return new long[]{0, 1000, 1000};
        }
        return null;
    }
    // endregion Basic

    // region Resources
    private Bitmap getIcon(String path) {
        // Returns null without a context, and setExpandedMultiMessageContent then shows the
        // placeholder.
        if (mApplicationContext == null) return null;
        // Once loaded, the icon is returned for every later call on this renderer, whatever path
        // is passed.
        if (mIconBitmap != null) return mIconBitmap;
        mIconBitmap = getBitmap(path, 0);
        return mIconBitmap;
    }

    private Bitmap getImage(String path) {
        // Same single-slot caching as getIcon, using loader type 1 instead of 0.
        if (mApplicationContext == null) return null;
        if (mImageBitmap != null) return mImageBitmap;
        mImageBitmap = getBitmap(path, 1);
        return mImageBitmap;
    }

    private Bitmap getBitmap(String path, int i) {
        return getBitmap(path, i, true);
    }

    /**
     * An empty path or a null context returns null. A failed load returns the decoded placeholder
     * when usePlaceholder is true, otherwise null.
     */
    private Bitmap getBitmap(String path, int i, boolean usePlaceholder) {
        Bitmap bitmap = null;
        // The type value i is passed to the loader unchanged: 0 for icons and 1 for images.
        if (mApplicationContext != null && !path.equals("")) {
            Bitmap bitmapFromUrl = BeltaraHoood.getInstance().getLruImageLoader().getBitmapFromUrl(mApplicationContext, path, i);
            if (bitmapFromUrl != null) {
                bitmap = bitmapFromUrl;
            } else if (usePlaceholder) {
                // Decodes the bundled placeholder again on every failed load. getIcon and getImage
                // then cache the result.
                bitmap = BitmapFactory.decodeResource(mApplicationContext.getResources(), R.drawable.placeholder);
            }
        }
        return bitmap;
    }

    /**
     * Looks the color up by name in the host package. getIdentifier gives 0 when it is absent, and
     * then the view's existing color is left alone.
     */
    private void setTextColor(RemoteViews remoteViews, int viewId, String resource) {
        int colorId = sResources.getIdentifier(resource, "color", sPackageName);
        if (colorId != 0) remoteViews.setTextColor(viewId, sResources.getColor(colorId));
    }

    /**
     * Returns 0 when the host defines no beltara_nc_name_color, and that 0 is passed straight to
     * setColor.
     */
    private int getTextColor() {
        int colorId = sResources.getIdentifier("beltara_nc_name_color", "color", sPackageName);
        if (colorId != 0) return sResources.getColor(colorId);
        return 0;
    }

    private int getSmallIcon() {
        return getLocalResource("beltara_nc_icon");
    }

    /**
     * Looks the name up in the host app first. The fallback chain is beltara_nc_icon, then the
     * app's ic_launcher_background, then the bundled small icon. It can return 0 only for names
     * outside this chain.
     */
    private int getLocalResource(String name) {
        // Host drawables with these names take priority over the bundled ones. A zero id means the
        // host does not define the name.
        int iconId = sResources.getIdentifier(name, "drawable", sPackageName);
        if (iconId == 0) {
            // region Hard Fallback
            if (name.startsWith("beltara_multimessage_indicator")) {
                iconId = R.drawable.beltara_multimessage_indicator;
            } else if (name.startsWith("beltara_multimessage_arrow_next")) {
                iconId = R.drawable.beltara_multimessage_arrow_next;
            } else if (name.startsWith("beltara_multimessage_arrow_previous")) {
                iconId = R.drawable.beltara_multimessage_arrow_previous;
            } else if (name.startsWith("beltara_nc_icon")) {
                // Recurses once. If the host has no ic_launcher_background either, the inner call
                // returns the bundled small icon, so the small icon is never 0.
                iconId = getLocalResource("ic_launcher_background");
            } else if (name.startsWith("ic_launcher_background")) {
                iconId = R.drawable.ic_notification_small;
            }
            // endregion Hard Fallback
        }
        return iconId;
    }
    // endregion Resources

    // region Satisfied Identification
    /**
     * Cancels stored notifications that share the tag of the given notification and stores its id with the tag.
     *
     * @param beltaraNotificationObject - {@link BeltaraNotificationObject} the notification object being shown
     * @param notificationId           the current notification id
     */

    private void cancel(BeltaraNotificationObject beltaraNotificationObject, int notificationId) {
        // Stored notifications are a JSON object in preferences that maps notification id to tag.
        // Every notification with a matching tag is cancelled, and the new id is recorded.
        BeltaraLogUtils.d(TAG, "cancel() called with: beltaraNotificationObject notificationId = [" + notificationId + "]");
        if (beltaraNotificationObject == null) return;
        // An empty tag skips both the cancel and the record, so untagged notifications are never
        // tracked.
        if (beltaraNotificationObject.getTag().equals("")) return;

        // Rebuilt from the stored entries, minus those sharing the new tag, so cancelled ids drop
        // out of storage.
        HashMap<String, String> map = new HashMap<>();
        try {
            // When nothing is stored yet, the map starts empty and ends up holding only the new
            // entry.
            if (!BeltaraPrefManager.getStoredNotifications().equals("")) {
                JSONObject jsonObject = new JSONObject(BeltaraPrefManager.getStoredNotifications());
                Iterator<String> keys = jsonObject.keys();
                BeltaraLogUtils.i(TAG, "Notification Tag: " + beltaraNotificationObject.getTag());
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = String.valueOf(jsonObject.get(key));
                    BeltaraLogUtils.d(TAG, "store id: " + key);
                    BeltaraLogUtils.d(TAG, "store tag: " + value);
                    // For example, with stored {"5":"promo","7":"news"} and a new id 9 tagged
                    // "promo", id 5 is cancelled and storage becomes {"7":"news","9":"promo"}.
                    if (beltaraNotificationObject.getTag().equals(value)) {
                        mNotificationManager.cancel(Integer.parseInt(key));
                        map.remove(key);
                    } else map.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Added after the scan so the new id is never cancelled by its own tag. If the stored JSON
        // failed to parse, only entries read before the failure are kept.
        map.put(String.valueOf(notificationId), beltaraNotificationObject.getTag());
        // Overwrites the whole stored set. Entries not put into the map are dropped from storage.
        BeltaraPrefManager.setNotificationsToStore(new JSONObject(map).toString());
    }
    // endregion Satisfied Identification

    // region Verification
    public static boolean canShowNotifications(Context context) {
        // A null context reports that notifications cannot be shown, instead of throwing.
        if (context == null) {
            BeltaraLogUtils.w(TAG, "canShowNotifications() called, but context is null!");
            return false;
        }
        // Checks only the default channel id. The silent and scheduled channels are not consulted.
        String channelId = BeltaraUtils.getAppPackageName(context) + ".beltara.notification.channel.id";
        // Both the channel and the app-wide setting must allow notifications.
        return isNotificationChannelEnabled(context, channelId) && areNotificationsEnabled(context);
    }

    /**
     * On O and above, an empty id counts as disabled and a missing channel counts as enabled.
     * Below O, it falls back to the app-wide setting.
     */
    private static boolean isNotificationChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(channelId)) return false;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            // Only a channel the user set to IMPORTANCE_NONE counts as blocked. Every other
            // importance passes.
            if (notificationChannel == null) return true; // a channel that does not exist yet counts as enabled
            int importance = notificationChannel.getImportance();
            return importance != NotificationManager.IMPORTANCE_NONE;
        }
        // Below O there are no channels, so this repeats the app-wide check that
        // canShowNotifications makes next.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Reads the app-wide switch through NotificationManagerCompat, which also works on releases
     * before O.
     */
    private static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    // endregion Verification
}
