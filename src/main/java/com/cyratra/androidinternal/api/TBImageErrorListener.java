package com.cyratra.androidinternal.api;

import android.net.Uri;

/**
 * Implement this interface to receive notifications when an image fails to load.
 */
public interface TBImageErrorListener {
    /**
     * The callback for failed image load.
     * @param imagePath a URI pointing to the image
     * @param exception the exception thrown during loading
     */
    void onImageLoadFailed(Uri imagePath, Exception exception);
}
