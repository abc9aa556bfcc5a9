/*
 * Keeps one placeholder Bitmap and draws it into image views on request. The constructor decodes
 * it from a system drawable through the application context. setDefaultPlaceHolder replaces it or
 * clears it, and while it is null setPlaceHolderInImageView leaves views untouched.
 */
package com.cyratra.android.plus.common.global_components.blicasso;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyratra.androidinternal.global_components.TaboolaContextManager;

/**
 * Holds the placeholder Bitmap shown in an ImageView, and allows replacing
 * the default placeholder with another drawable.
 */
class FallbackImage {
    private static final int DEFAULT_PLACEHOLDER_RESOURCE = android.R.drawable.ic_menu_report_image;
    private Bitmap mPlaceHolderDrawable;

    /**
     * If the application context or its resources are unavailable, the placeholder stays null and
     * nothing is drawn until setDefaultPlaceHolder supplies one.
     */
    FallbackImage() {
        final Context context = TaboolaContextManager.getInstance().getApplicationContext();
        if (context != null) {
            final Resources resources = context.getResources();
            if (resources != null) {
                mPlaceHolderDrawable = BitmapFactory.decodeResource(resources, DEFAULT_PLACEHOLDER_RESOURCE);
            }
        }
    }

    void setPlaceHolderInImageView(ImageView imageView) {
        if (mPlaceHolderDrawable != null && imageView != null) {
            imageView.setImageBitmap(mPlaceHolderDrawable);
        }
    }

    public void setDefaultPlaceHolder(Drawable placeHolder) {
        if (placeHolder == null) {
            mPlaceHolderDrawable = null;
        } else {
            // The drawable is turned into a Bitmap here, so every later placement reuses that
            // single Bitmap.
            mPlaceHolderDrawable = BlicassoUtils.drawableToBitmap(placeHolder);
        }
    }
}
