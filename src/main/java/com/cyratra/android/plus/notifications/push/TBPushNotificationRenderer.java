/*
 * Posts breaking-news push notifications on one high-importance channel in two ways.
 * renderNotification builds a standard notification with custom collapsed and expanded
 * RemoteViews. renderNativeNotification downloads the image first and builds a big-picture
 * notification from it. Both entry points first ask the manager whether the user has blocked
 * notifications, then check that the breaking layouts and app icon resolve, and report a
 * RenderResult, either returned or passed to a callback. The content's id is used to post the
 * notification and as the request code of its click and dismiss PendingIntents, so
 * dismissNotification with that id removes it.
 */
package com.cyratra.android.plus.notifications.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.cyratra.android.plus.R;
import com.cyratra.android.plus.common.ConditionCheckUtil;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.SharedNotificationUtil;
import com.cyratra.android.plus.common.global_components.blicasso.Blicasso;
import com.cyratra.android.plus.common.global_components.blicasso.callbacks.BlicassoCallback;
import com.cyratra.android.plus.core.NotificationDismissBroadcastReceiver;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;
import com.cyratra.androidinternal.utils.UrlUtils;

class TBPushNotificationRenderer {

    // region Internal keys constants
    private static final String INTENT_KEY_REQUEST_CODE                              = "intent_key_request_code";
    private static final int NOTIFICATION_ID                                         = 3335996;
    static final String NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT = "com.cyratra.android.plus.notification.NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT";
    public static final String NOTIFICATION_TIMESTAMP                                = "notification_timestamp";
    // endregion

    // region Request codes of pending intents
    public static final int PUSH_BREAKING_REQUEST_CODE_DEFAULT_NOTIFICATION_CLICK = 5300;
    public static final int PUSH_BREAKING_REQUEST_CODE_DISMISSED                  = 4100;
    // endregion

    private static final String TAG = TBPushNotificationRenderer.class.getSimpleName();
    /**
     * Used as both the channel id and its user-visible name, and reused by
     * TBPushNotificationsEventProperties as its default channel.
     */
    static final String BREAKING_NEWS_CHANNEL_ID = "Breaking News";

    /**
     * Thumbnail sizes are pixel values read once from dimension resources, and the cast to int
     * truncates any fractional part.
     */
    private final int     collapsedThumbnailHeight;
    private final int     collapsedThumbnailWidth;
    private final int     expandedThumbnailHeight;
    private final int     expandedThumbnailWidth;
    private final Context appContext;

    /**
     * Obtained before createNotificationChannelIfNeeded runs, because that method uses it to
     * register the channel.
     */
    private final NotificationManager       notificationManager;
    private final IPushNotificationsInternal tbPushNotificationsManager;
    private final PushNotificationsUtil utils;

    /**
     * The order of steps matters: notificationManager must be assigned before the channel is
     * created. On platforms with channels the channel then exists before either render method
     * posts to BREAKING_NEWS_CHANNEL_ID.
     */
    TBPushNotificationRenderer(Context context, IPushNotificationsInternal tbPushNotificationsManager, PushNotificationsUtil pushNotificationsUtil) {

        appContext = context;
        this.tbPushNotificationsManager = tbPushNotificationsManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on every construction, and registering an existing channel id again keeps its
        // current importance, so any settings the user changed are kept.
        createNotificationChannelIfNeeded();

        this.utils = pushNotificationsUtil;

        final Resources resources = context.getResources();
        collapsedThumbnailHeight = (int) resources.getDimension(R.dimen.tbn_collapsed_stream_image_height);
        collapsedThumbnailWidth = (int) resources.getDimension(R.dimen.tbn_collapsed_stream_image_width);
        expandedThumbnailHeight = (int) resources.getDimension(R.dimen.tbn_expanded_img_height);
        // The width is twice the expanded height, capped at the screen width in pixels. For
        // example, a 128 px height on a 1080 px screen gives 256, while on a 200 px screen the cap
        // gives 200.
        expandedThumbnailWidth = Math.min(expandedThumbnailHeight * 2, Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    /**
     * Asynchronous path: the result always arrives through the callback, never as a return value.
     * The block check and the resource check run before the image download starts, so a blocked or
     * incomplete install never triggers a network load.
     */
    void renderNativeNotification(final BreakingNotificationContent pushNotificationContent, final NativeNotificationRenderResultCallback nativeNotificationRenderResultCallback) {

        // A blocked user ends the call here with a failed result and nothing is built.
        if (tbPushNotificationsManager.handleNotificationBlockByUser()) {
            nativeNotificationRenderResultCallback.notificationRenderResultCallback(new RenderResult(false, "User has blocked notifications for app or channel"));
            return;
        }

        try {
            // Missing layouts or icon are turned into an exception, so they are reported through
            // the same catch block as any other synchronous failure.
            if (!doAllResourcesExist(appContext, utils.getNotificationAppIconId())) {
                throw new IllegalStateException("Not all resource files exist (is the app being updated?)");
            }

            // The built callback handles three outcomes: a null notification, a posted
            // notification, or a build failure whose exception message is forwarded.
            buildNativeNotification(pushNotificationContent, new NativeNotificationBuiltCallback() {
                @Override
                public void nativeNotificationWasBuiltSuccessfully(Notification notification) {

                    if (notification == null) {
                        RenderResult result = new RenderResult(false, "Failed to build native notification with error, missing data for creating notification");
                        nativeNotificationRenderResultCallback.notificationRenderResultCallback(result);

                    } else {
                        // Posting with the content id means a later push with the same id replaces
                        // this notification rather than adding a second one.
                        notificationManager.notify(pushNotificationContent.getId(), notification);
                        RenderResult result = new RenderResult(true, null);
                        nativeNotificationRenderResultCallback.notificationRenderResultCallback(result);

                    }
                }

                @Override
                public void nativeNotificationBuiltFailed(Exception e) {
                    Log.e(TAG, "nativeNotificationBuiltFailed: failed");
                    RenderResult result = new RenderResult(false, e.getLocalizedMessage());
                    nativeNotificationRenderResultCallback.notificationRenderResultCallback(result);
                }
            });

        } catch (Exception e) {
            // Reports exceptions thrown while starting the build, including the resource check,
            // with the exception message appended.
            final RenderResult renderResult = new RenderResult(false, "Failed to build Notification with error: " + e.getLocalizedMessage());
            nativeNotificationRenderResultCallback.notificationRenderResultCallback(renderResult);
        }
    }

    /**
     * Synchronous counterpart of renderNativeNotification. The notification is posted before its
     * thumbnails finish loading, and the outcome is returned directly.
     */
    RenderResult renderNotification(BreakingNotificationContent pushNotificationContent, PushNotificationsConfig pushNotificationsConfig) {
        if(tbPushNotificationsManager.handleNotificationBlockByUser()) {
            return new RenderResult(false, "User has blocked notifications for app or channel");
        }
        try {
            if (!doAllResourcesExist(appContext,utils.getNotificationAppIconId())) {
                throw new IllegalStateException("Not all resource files exist (is the app being updated?)");
            }

            // If the content has an image URL, building also starts the thumbnail loads for the
            // custom views.
            Notification notification = buildNotification(pushNotificationContent, pushNotificationsConfig);
            if(notification==null){
                return new RenderResult(false, "Failed to build Notification with error: missing data for creating notification");
            }

            // Uses the same id as the PendingIntents, so dismissNotification(id) and a repeat push
            // both target this notification.
            notificationManager.notify(pushNotificationContent.getId(), notification);
            return new RenderResult(true, null);
        } catch (Exception e) {
            return new RenderResult(false, "Failed to build Notification with error: " + e.getLocalizedMessage());
        }
    }

    /**
     * The image URL is rewritten to request the expanded native height and the full screen width
     * before it is loaded. The notification is built only once the bitmap arrives.
     */
    private void buildNativeNotification(final BreakingNotificationContent pushNotificationContent, final NativeNotificationBuiltCallback nativeNotificationBuiltCallback) {
        int resizeHeight = (int) appContext.getResources().getDimension(R.dimen.tbn_native_expanded_img_height);
        int resizeWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        String thumbnailUrl = pushNotificationContent.getImage();
        String resizedImageUrl = UrlUtils.replaceImageSizeInUrl(thumbnailUrl, resizeHeight, resizeWidth);

        SharedNotificationUtil.loadNativeNotificationBitmap(resizedImageUrl, new BlicassoCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null bitmap makes the builder return null, which is reported as a build
                // failure rather than as a null notification.
                Notification notification = buildNativeNotification(pushNotificationContent, bitmap);
                if (notification != null) {
                    nativeNotificationBuiltCallback.nativeNotificationWasBuiltSuccessfully(notification);
                } else {
                    nativeNotificationBuiltCallback.nativeNotificationBuiltFailed(new IllegalStateException("Failed to build Notification"));
                }
            }

            @Override
            public void onFailure(String errorDescription) {
                nativeNotificationBuiltCallback.nativeNotificationBuiltFailed(new Exception(errorDescription));
            }
        });
    }

    /**
     * Returns null when there is no image. Otherwise the bitmap is used as the large icon, and
     * buildBreakingBitmap derives the expanded big picture from it.
     */
    private Notification buildNativeNotification(BreakingNotificationContent pushNotificationContent, Bitmap image) {
        // no image means we can't process the notification
        if (image == null) {
            return null;
        }

        final PendingIntent deletePendingIntent = getPendingIntentForDismiss(appContext, pushNotificationContent);
        final PendingIntent contentIntent = getPendingIntentForClick(appContext, pushNotificationContent);
        LocalizationStrings localizationStrings = tbPushNotificationsManager.getLocalizationStrings();

        // setSound(null) and a vibration pattern of a single zero delay give no sound or buzz on
        // older releases. On channel-based releases the channel decides alerting.
        // bigLargeIcon(null) hides the large icon while expanded, and setOnlyAlertOnce keeps
        // re-posts under the same id silent.
        return new NotificationCompat.Builder(appContext, BREAKING_NEWS_CHANNEL_ID)
                .setSmallIcon(utils.getNotificationAppIconId())
                .setAutoCancel(false)
                .setSound(null)
                .setContentIntent(contentIntent)
                .setContentTitle(pushNotificationContent.getTitle())
                .setContentText(pushNotificationContent.getDescription())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0L})
                .setLargeIcon(image)
                .setDeleteIntent(deletePendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSubText(localizationStrings.getBreaking())
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(buildBreakingBitmap(image))
                        .bigLargeIcon((Bitmap) null))
                .build();
    }

    /**
     * The builder carries the title, text and intents for both branches. Custom views are added
     * only when an image URL is present, so without one the system default layout is shown.
     */
    private Notification buildNotification(BreakingNotificationContent pushNotificationContent, PushNotificationsConfig pushNotificationsConfig) {
        final String notificationAppNameLabel = utils.getNotificationAppNameLabel(pushNotificationsConfig.getPushNotificationsLayout());
        final PendingIntent deletePendingIntent = getPendingIntentForDismiss(appContext, pushNotificationContent);
        final PendingIntent contentIntent = getPendingIntentForClick(appContext, pushNotificationContent);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, BREAKING_NEWS_CHANNEL_ID)
                .setSmallIcon(utils.getNotificationAppIconId())
                .setAutoCancel(false)
                .setContentTitle(pushNotificationContent.getTitle())
                .setContentText(pushNotificationContent.getDescription())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setDeleteIntent(deletePendingIntent)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        final String thumbnailUrl = pushNotificationContent.getImage();
        // without a thumbnail the default notification layout is used
        if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
            return notificationBuilder.build();
        }

        else {
            // The layout-specific config supplies the string key of the breaking label separately
            // for the collapsed view and the expanded view.
            PushNotificationsConfig.LayoutSpecificConfigs layoutSpecificConfigs = pushNotificationsConfig.getPushNotificationsLayout().getSpecificConfigs();
            final RemoteViews collapsedBreakingRemoteView = buildCollapsedView(pushNotificationContent, notificationAppNameLabel, tbPushNotificationsManager.getLocalizationStrings(), layoutSpecificConfigs.getCollapsedBreaking().getBreakingLabelStringId());
            final RemoteViews expandedBreakingRemoteView = buildExpandedView(pushNotificationContent, notificationAppNameLabel, tbPushNotificationsManager.getLocalizationStrings(), layoutSpecificConfigs.getExpandedBreaking().getBreakingLabelStringId());

            // Both custom views are attached before build(), because loadNotificationThumbnails
            // receives the already-built notification together with these same RemoteViews.
            notificationBuilder
                    .setCustomContentView(collapsedBreakingRemoteView)
                    .setCustomBigContentView(expandedBreakingRemoteView);

            final Notification notification = notificationBuilder.build();
            final int id = pushNotificationContent.getId();
            // The thumbnail loads are started here and do not block: the notification is returned,
            // and then posted by the caller, before the loads finish.
            loadNotificationThumbnails(notification, id, expandedBreakingRemoteView, collapsedBreakingRemoteView, thumbnailUrl);

            return notification;
        }
    }

    /**
     * Fills the collapsed layout with title, app name label, description, app icon and brand. The
     * breaking label is looked up in the localization map by key, falling back to the default
     * breaking text when the key is absent.
     */
    private RemoteViews buildCollapsedView(BreakingNotificationContent pushNotificationContent, final String notificationAppNameLabel, LocalizationStrings localizationStrings, String breakingLocalTagName) {
        final RemoteViews collapsedBreakingRemoteView = new RemoteViews(appContext.getPackageName(), R.layout.layout_breaking_news_collapsed);

        collapsedBreakingRemoteView.setTextViewText(R.id.title, pushNotificationContent.getTitle());
        collapsedBreakingRemoteView.setTextViewText(R.id.application_name, notificationAppNameLabel);
        collapsedBreakingRemoteView.setTextViewText(R.id.description, pushNotificationContent.getDescription());
        collapsedBreakingRemoteView.setImageViewResource(R.id.application_icon, utils.getNotificationAppIconId());
        collapsedBreakingRemoteView.setTextViewText(R.id.brand, pushNotificationContent.getBrand());

        String localTagName = localizationStrings.getLocalizationStringsMap().get(breakingLocalTagName);
        if (localTagName == null) {
            localTagName = localizationStrings.getDefaultPushNotificationBreakingText();
        }

        return collapsedBreakingRemoteView;
    }

    /**
     * Same field set as the collapsed view, but for the expanded layout. Keep the two in step when
     * changing the view ids.
     */
    private RemoteViews buildExpandedView(BreakingNotificationContent pushNotificationContent, final String notificationAppNameLabel, LocalizationStrings localizationStrings, String breakingLocalTagName) {

        final RemoteViews expandedBreakingRemoteView = new RemoteViews(appContext.getPackageName(), R.layout.layout_breaking_news_expanded);

        expandedBreakingRemoteView.setTextViewText(R.id.title, pushNotificationContent.getTitle());
        expandedBreakingRemoteView.setTextViewText(R.id.application_name, notificationAppNameLabel);
        expandedBreakingRemoteView.setTextViewText(R.id.description, pushNotificationContent.getDescription());
        expandedBreakingRemoteView.setImageViewResource(R.id.application_icon, utils.getNotificationAppIconId());
        expandedBreakingRemoteView.setTextViewText(R.id.brand, pushNotificationContent.getBrand());

        String localTagName = localizationStrings.getLocalizationStringsMap().get(breakingLocalTagName);
        if (localTagName == null) {
            localTagName = localizationStrings.getDefaultPushNotificationBreakingText();
        }

        return expandedBreakingRemoteView;
    }

    /**
     * Starts two loads of the same URL, each resized to its view's size and targeting content_img
     * in its own RemoteViews. Each load also gets the manager, the notification id and the
     * notification, and shows the placeholder drawable if loading fails.
     */
    private void loadNotificationThumbnails(Notification notification, int id, RemoteViews expandedBreakingRemoteView, RemoteViews collapsedStreamRemoteView, String thumbnailUrl) {
        if (!thumbnailUrl.isEmpty()) {
            Blicasso.getInstance().load(thumbnailUrl)
                    .error(R.drawable.push_img_placeholder)
                    .resize(collapsedThumbnailWidth, collapsedThumbnailHeight)
                    .notificationManager(notificationManager)
                    .into(collapsedStreamRemoteView, R.id.content_img, id, notification);
            Blicasso.getInstance().load(thumbnailUrl)
                    .error(R.drawable.push_img_placeholder)
                    .resize(expandedThumbnailWidth, expandedThumbnailHeight)
                    .notificationManager(notificationManager)
                    .into(expandedBreakingRemoteView, R.id.content_img, id, notification);
        } else {
            Log.w(TAG, "Thumbnail URL is empty or null");
        }
    }

    /**
     * Channels exist only on newer platform versions, so the condition check avoids calling
     * channel APIs where they are absent.
     */
    private void createNotificationChannelIfNeeded() {
        if (ConditionCheckUtil.areNotificationChannelsSupported()) {
            final NotificationChannel channel = new NotificationChannel(BREAKING_NEWS_CHANNEL_ID, BREAKING_NEWS_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Explicit broadcast to NotificationDismissBroadcastReceiver. The content id is the request
     * code, so each notification id gets its own PendingIntent.
     */
    private PendingIntent getPendingIntentForDismiss(Context context, BreakingNotificationContent pushNotificationContent) {
        Intent intent = new Intent(context, NotificationDismissBroadcastReceiver.class);
        intent.setAction("com.cyratra.android.plus.notification.NOTIFICATION_DISMISS_EVENT");
        intent.putExtra(INTENT_KEY_REQUEST_CODE, PUSH_BREAKING_REQUEST_CODE_DISMISSED);
        setNotificationIntentData(intent, pushNotificationContent);
        // With FLAG_UPDATE_CURRENT, a second notification with the same id reuses this
        // PendingIntent but replaces its extras, so the latest content and timestamp win.
        return PendingIntent.getBroadcast(context, pushNotificationContent.getId(), intent, getNotificationIntentFlags());
    }

    /**
     * Implicit activity intent for the click action, limited to this app's package so only its own
     * activities can match.
     */
    private PendingIntent getPendingIntentForClick(Context context, BreakingNotificationContent pushNotificationContent) {
        Intent intent = new Intent("com.cyratra.android.plus.notification.NOTIFICATION_CLICK_EVENT");
        intent.setPackage(context.getPackageName());
        // The default category is required for an implicit activity intent to match an activity's
        // intent filter.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed because the activity starts from outside any task, and CLEAR_TOP
        // brings an existing instance forward instead of stacking a new one above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(INTENT_KEY_REQUEST_CODE, PUSH_BREAKING_REQUEST_CODE_DEFAULT_NOTIFICATION_CLICK);
        setNotificationIntentData(intent, pushNotificationContent);
        return PendingIntent.getActivity(context, pushNotificationContent.getId(), intent, getNotificationIntentFlags());
    }

    /**
     * Both PendingIntents carry the same payload: a fixed "breaking" type, the full content
     * object, and a timestamp.
     */
    private void setNotificationIntentData(Intent intent, BreakingNotificationContent pushNotificationContent) {

        intent.putExtra("notification_type", "breaking");
        intent.putExtra(NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT, pushNotificationContent);
        // The timestamp is taken when the intent is built, which is when the notification is
        // built, not when the user taps or dismisses it.
        intent.putExtra(NOTIFICATION_TIMESTAMP, System.currentTimeMillis());
    }

    /**
     * FLAG_IMMUTABLE is added from API 23, where the flag first exists. Below that only
     * FLAG_UPDATE_CURRENT is used.
     */
    private int getNotificationIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Cancels by id, the same content id used in notify.
     */
    void dismissNotification(int notificationId) {

         notificationManager.cancel(notificationId);
    }

    /**
     * Outcome of a render attempt. Failure paths supply a message, and the two-argument success
     * path passes null.
     */
    static final class RenderResult {
        private final boolean isSuccessful;
        private final String errorMessage;

        RenderResult(boolean isSuccessful, String errorMessage) {
            this.isSuccessful = isSuccessful;
            this.errorMessage = errorMessage;
        }

        /**
         * This constructor sets the error message to an empty string instead of null.
         */
        public RenderResult(boolean wasNotificationRendered) {
            this.isSuccessful = wasNotificationRendered;
            this.errorMessage = "";
        }

        boolean isSuccessful() {
            return isSuccessful;
        }

        String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Resolves each breaking layout and the app icon, and returns false on the first
     * Resources.NotFoundException. Any other exception propagates to the caller's catch block.
     */
    private boolean doAllResourcesExist(Context context, int appIconId) {

        int[] allResourcesIds = {
                R.layout.layout_breaking_news_collapsed, R.layout.layout_breaking_news_expanded
        };

        try {
            for (int resource : allResourcesIds) {

                context.getResources().getLayout(resource);
            }

            // Resolving the drawable is enough to check that the icon id exists, and the result is
            // discarded.
            context.getResources().getDrawable(appIconId, null);

            return true;

        } catch (Resources.NotFoundException e) {
            Log.d(TAG, "doAllResourcesExist: " + e.getMessage());
        }
        return false;
    }

    /**
     * Combines the downloaded image with a breaking badge drawable into the big-picture bitmap.
     */
    public Bitmap buildBreakingBitmap(Bitmap image) {

        String savedLanguage = tbPushNotificationsManager.getLocalizationStrings().getLanguage();
        // Only the exact language code "es" selects the Spanish badge. Any other value, including
        // null, falls back to the default badge.
        int res = "es".equals(savedLanguage) ? R.drawable.ic_breaking_spanish : R.drawable.ic_breaking;

        return SharedNotificationUtil.buildNativeNotificationBitmap(image, appContext.getResources().getDrawable(res));
    }


}
