package com.cyratra.android.plus.common.global_components.blicasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyratra.android.plus.common.global_components.blicasso.cache.Blicacho;
import com.cyratra.android.plus.common.global_components.blicasso.callbacks.BlicassoCallback;
import com.cyratra.android.plus.common.global_components.blicasso.callbacks.CallbackUtils;
import com.cyratra.androidinternal.utils.Logger;

/**
 * Loads images from URLs through a memory cache, into callbacks, image views and notifications.
 * Results arrive on the UI thread.
 */
public class Blicasso {
    private static final String TAG = "Blicasso";
    private static Blicasso sInstance;

    private final Blicacho mBlicacho = new Blicacho();
    private final ImageDownloader mImageDownloader = new ImageDownloader();
    private final ImageRequestHandler mImageRequestHandler = new ImageRequestHandler();
    private final FallbackImage mFallbackImage = new FallbackImage();

    private Blicasso() {
    }

    public static synchronized Blicasso getInstance() {
        if (sInstance == null) {
            sInstance = new Blicasso();
        }
        return sInstance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }

    /**
     * Zero width and height decode the image at its full size.
     */
    public void loadBitmap(final String url, int width, int height, final BlicassoCallback blicassoCallback) {
        Bitmap cachedBitmap = mBlicacho.loadBitmapFromCache(url);
        if (cachedBitmap != null) {
            CallbackUtils.returnResultOnUIThread(blicassoCallback, true, cachedBitmap, null);
            return;
        }
        mImageDownloader.getBitmapFromUrl(url, width, height, new BlicassoCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mBlicacho.saveBitmapInCache(url, bitmap);
                if (blicassoCallback != null) {
                    blicassoCallback.onSuccess(bitmap);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Logger.d(TAG, "loadBitmap | failed: " + errorMsg);
                if (blicassoCallback != null) {
                    blicassoCallback.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * The placeholder is shown while loading when showPlaceholder is set, and on failure whenever
     * it is given (else the default fallback image). A result is put into the view only if it is
     * still the view's latest request.
     */
    public void setUrlInImageView(final String url, final ImageView imageView, boolean showPlaceholder,
                                  final Drawable placeholder, final BlicassoCallback blicassoCallback) {
        mImageRequestHandler.setRequestForImageView(imageView, url);
        Bitmap cachedBitmap = mBlicacho.loadBitmapFromCache(url);
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
            CallbackUtils.returnResultOnUIThread(blicassoCallback, true, cachedBitmap, null);
            return;
        }
        if (showPlaceholder && placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        mImageDownloader.getBitmapFromUrl(url, imageView, new BlicassoCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mBlicacho.saveBitmapInCache(url, bitmap);
                if (mImageRequestHandler.isLastImageRequestForImage(imageView, url)) {
                    imageView.setImageBitmap(bitmap);
                    mImageRequestHandler.removeRequestForImageView(imageView);
                }
                if (blicassoCallback != null) {
                    blicassoCallback.onSuccess(bitmap);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (mImageRequestHandler.isLastImageRequestForImage(imageView, url)) {
                    if (placeholder != null) {
                        imageView.setImageDrawable(placeholder);
                    } else {
                        mFallbackImage.setPlaceHolderInImageView(imageView);
                    }
                    mImageRequestHandler.removeRequestForImageView(imageView);
                }
                if (blicassoCallback != null) {
                    blicassoCallback.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Downloads the image only to have it in the cache.
     */
    public void cacheImageFromUrl(String url, BlicassoCallback blicassoCallback) {
        loadBitmap(url, 0, 0, blicassoCallback);
    }
}
