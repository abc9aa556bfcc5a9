package com.cyratra.android.plus.common.global_components.blicasso;

import android.widget.ImageView;

import java.util.concurrent.ConcurrentHashMap;

/***
 * A helper class that is used to ensure that a lastly requested image, is indeed the image that is placed into its image view.
 * Consider the following scenario:
 * 1. user performs REQ1 to fetch image A
 * 2. user performs REQ2 to fetch image B (with the same ImageView as before)
 * 3. If REQ2 happened to finish before REQ1, and they are not synced, then image A may accidentally replace image B
 * because it was fetched later.
 * Solution: have a map of imageView hash-codes, to the last request url it has fetched.
 * If the request is not synced, it will not be placed into the ImageView.
 * <p>
 * Solution is thread safe.
 */
public class ImageRequestHandler {
    /**
     * Keys are hash codes, so two image views with equal hash codes share one entry and overwrite
     * each other's URL.
     */
    private final ConcurrentHashMap<Integer, String> mRequestsForImageViews;

    public ImageRequestHandler() {
        mRequestsForImageViews = new ConcurrentHashMap<>();
    }

    /**
     * Checks the map to see if this exact request was the last method invoked for the provided {@link ImageView}.
     *
     * @param imageView image view to check
     * @param imageUrl  image request url to check
     * @return <code>true</code> if the provided request is the last request set for the provided image view.
     */
    public boolean isLastImageRequestForImage(ImageView imageView, String imageUrl) {
        // A null image view never counts as the latest request, so its result is always treated as
        // stale.
        if (imageView != null) {
            String lastImageRequest = mRequestsForImageViews.get(imageView.hashCode());
            // Comparing by equals means a repeated request for the same URL still counts as the
            // latest.
            return lastImageRequest != null && lastImageRequest.equals(imageUrl);
        }
        return false;
    }

    /**
     * Mark the last image request performed for the provided {@link ImageView}.
     *
     * @param imageView image view mapped to the image request
     * @param imageUrl  the image request url
     */
    public void setRequestForImageView(ImageView imageView, String imageUrl) {
        if (imageView != null) {
            // Putting a new URL replaces the earlier one, and that makes any earlier request in
            // flight stale.
            mRequestsForImageViews.put(imageView.hashCode(), imageUrl);
        }
    }

    /**
     * Removes the last image request mapped with the provided {@link ImageView}.
     * Should be called when removing an {@link ImageView} from the layout, or when disposing it.
     *
     * @param imageView the image view that has been removed
     */
    public void removeRequestForImageView(ImageView imageView) {
        if (imageView != null) {
            // Without this call an entry stays in the map after its view is gone.
            mRequestsForImageViews.remove(imageView.hashCode());
        }
    }
}
