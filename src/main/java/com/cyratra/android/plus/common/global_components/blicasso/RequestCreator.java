/*
 * Collects a request's URL, optional size, error resource and notification manager through chained
 * setters that each return this. One of the into methods then hands the load to Blicasso, reading
 * the fields at that moment. For a RemoteViews target, the result is written into the view and the
 * notification is posted again with notify, since changes to a RemoteViews only reach a shown
 * notification through a new notify call. The caller's own callback, if any, runs after that
 * update.
 */
package com.cyratra.android.plus.common.global_components.blicasso;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.content.res.ResourcesCompat;

import com.cyratra.android.plus.common.global_components.blicasso.callbacks.BlicassoCallback;
import com.cyratra.androidinternal.utils.UrlUtils;

public class RequestCreator {
    private final Blicasso blicasso;
    private int errorResId;
    private int targetWidth;
    private int targetHeight;
    private String imageUrl;
    private NotificationManager notificationManager;

    RequestCreator(Blicasso blicasso, String imageUrl) {
        this.blicasso = blicasso;
        // Zero for errorResId means no error image; both the notification path and the ImageView
        // path test for zero before using it.
        this.errorResId = 0;
        this.targetWidth = 0;
        this.targetHeight = 0;
        this.imageUrl = imageUrl;
    }

    public RequestCreator notificationManager(NotificationManager manager) {
        this.notificationManager = manager;
        return this;
    }

    public RequestCreator error(int resId) {
        this.errorResId = resId;
        return this;
    }

    public RequestCreator resize(int width, int height) {
        // The URL is rewritten for the new size as well as the decode targets. The helper takes
        // height before width, so resize(200, 100) passes 100 then 200 to it while storing width
        // 200 and height 100.
        this.imageUrl = UrlUtils.replaceImageSizeInUrl(this.imageUrl, height, width);
        this.targetWidth = width;
        this.targetHeight = height;
        return this;
    }

    public void into(final RemoteViews remoteViews, final int viewId, final int notificationId,
                     final Notification notification) {
        into(remoteViews, viewId, notificationId, notification, null);
    }

    public void into(final RemoteViews remoteViews, final int viewId, final int notificationId,
                     final Notification notification, final BlicassoCallback callback) {
        // These overloads rely on notificationManager() having been called earlier in the chain,
        // and they throw before any load starts if it was not.
        if (notificationManager == null) {
            throw new IllegalStateException(
                    "NotificationManager is required. " +
                            "Call notificationManager() before into(), " +
                            "or use the overload that accepts NotificationManager."
            );
        }
        into(remoteViews, viewId, notificationManager, notificationId, notification, callback);
    }

    public void into(final RemoteViews remoteViews, final int viewId,
                     final NotificationManager notificationManager, final int notificationId,
                     final Notification notification) {
        into(remoteViews, viewId, notificationManager, notificationId, notification, null);
    }

    public void into(
            final RemoteViews remoteViews,
            final int viewId,
            final NotificationManager notificationManager,
            final int notificationId,
            final Notification notification,
            final BlicassoCallback callback
    ) {
        blicasso.loadBitmap(imageUrl, targetWidth, targetHeight,
                new BlicassoCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        remoteViews.setImageViewBitmap(viewId, bitmap);
                        notificationManager.notify(notificationId, notification);

                        if (callback != null) {
                            callback.onSuccess(bitmap);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Without an error resource, a failure leaves the notification unchanged
                        // and only forwards the message.
                        if (errorResId != 0) {
                            remoteViews.setImageViewResource(viewId, errorResId);
                            notificationManager.notify(notificationId, notification);
                        }

                        if (callback != null) {
                            callback.onFailure(errorMessage);
                        }
                    }
                });
    }

    public void into(final ImageView view) {
        Drawable errorDrawable = null;
        if (this.errorResId != 0) {
            // A failed resource lookup is ignored, so the request still runs with a null error
            // drawable.
            try {
                errorDrawable = ResourcesCompat.getDrawable(view.getContext().getResources(), this.errorResId, null);
            } catch (Exception ignored) {
            }
        }
        blicasso.setUrlInImageView(this.imageUrl, view, false, errorDrawable, null);
    }
}
