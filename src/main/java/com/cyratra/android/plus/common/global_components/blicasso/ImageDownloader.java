package com.cyratra.android.plus.common.global_components.blicasso;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.cyratra.android.plus.common.global_components.blicasso.callbacks.BlicassoCallback;
import com.cyratra.android.plus.common.global_components.blicasso.callbacks.CallbackUtils;
import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/***
 * This class is used to download a certain image url and decode it into a Bitmap.
 */
class ImageDownloader {
    private static final String TAG = "ImageDownloader";
    private ExecutorService mExecutorService;
    private HttpManager mHttpManager;
    private BitmapDecoder mBitmapDecoder;

    ImageDownloader() {
        // A cached pool grows a thread per concurrent task, so many simultaneous requests mean
        // many threads.
        this.mExecutorService = Executors.newCachedThreadPool();
        this.mHttpManager = Taboola.getTaboolaImpl().getNetworkManager().getHttpManager();
        mBitmapDecoder = new BitmapDecoder();
    }

    /**
     * Attempt to get a Bitmap from a certain downloadable URL,
     * if successful the Bitmap will be passed to the callback.
     * The imageView, if provided, is used to measure the size to down-sample the image to.
     * Callback will be called on UI thread.
     *
     * @param imageUrl         the url to fetch.
     * @param imageView        the image view to measure.
     * @param blicassoCallback additional callback.
     */
    public void getBitmapFromUrl(final String imageUrl,
                                 final ImageView imageView, final BlicassoCallback blicassoCallback) {
        // Zero target sizes mean the image view's own measured size decides the down-sampling.
        getBitmapFromUrl(imageUrl, imageView, 0, 0, blicassoCallback);
    }

    /**
     * Attempt to get a Bitmap from a certain downloadable URL,
     * if successful the Bitmap will be passed to the callback.
     * The targetWidth and targetHeight are used to down-sample the image, in-case you don't want the image to use so much memory.
     * Callback will be called on UI thread.
     *
     * @param imageUrl         the url of the image to fetch.
     * @param targetWidth      the target width of the image.
     * @param targetHeight     the target height of the image.
     * @param blicassoCallback additional callback.
     */
    public void getBitmapFromUrl(final String imageUrl, final int targetWidth, final int targetHeight,
                                 final BlicassoCallback blicassoCallback) {
        getBitmapFromUrl(imageUrl, null, targetWidth, targetHeight, blicassoCallback);
    }

    /**
     * getBitmapFromUrl:
     * Downloads a bitmap from a certain url and decodes it into memory.
     * If imageView is not <code>null</code> it will be used as a measurement to down-sample the image.
     * Otherwise, the given targetWidth and targetHeight will be used, though if the imageView is set,
     * they will be ignored.
     * After the image is decoded, <code>blicassoCallback</code> will be called.
     *
     * @param imageUrl         imageUrl the url of the image to fetch.
     * @param imageView        optional param, the imageView to measure.
     * @param targetWidth      optional param, the target width of the image
     * @param targetHeight     optional param, the target height of the image.
     * @param blicassoCallback optional callback.
     */
    private void getBitmapFromUrl(final String imageUrl, final ImageView imageView, final int targetWidth,
                                  final int targetHeight, final BlicassoCallback blicassoCallback) {
        // Empty URLs fail right away on the UI thread without using a worker thread or the
        // network.
        if (TextUtils.isEmpty(imageUrl)) {
            final String message = "downloadImage() | imageUrl is null or empty.";
            Logger.d(TAG, message);
            CallbackUtils.returnResultOnUIThread(blicassoCallback, false, null, message);
            return;
        }

        // The first attempt is numbered 0; onError retries only while the attempt number is below
        // 1.
        mExecutorService.execute(new Runnable() {
            public void run() {
                downloadBitmap(imageUrl, 0, imageView, targetWidth, targetHeight, blicassoCallback);
            }
        });
    }

    private void downloadBitmap(final String imageUrl,
                                final int attemptNumber, final ImageView imageView, final int targetWidth,
                                final int targetHeight, final BlicassoCallback blicassoCallback) {
        Logger.d(TAG, "downloadAndCacheImage() | "
                + "Downloading image [Shortened url=" + BlicassoUtils.getShortenedUrl(imageUrl)
                + ", attempt#" + attemptNumber + "]");
        // Every exit path below reports exactly once through CallbackUtils, so the caller always
        // gets one result.
        mHttpManager.getBitmap(imageUrl, new HttpManager.NetworkResponse() {
            @Override
            public void onResponse(final HttpResponse response) {
                if (response == null || response.mMessageAsBytes == null) {
                    CallbackUtils.returnResultOnUIThread(blicassoCallback, false, null,
                            "Could not decode response as Bitmap. Server response is null.");
                    return;
                }

                // Decoding is sent back to the pool so it runs on a worker thread rather than the
                // network callback's thread.
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A measured view size wins over the passed targets; a dimension of 0
                            // or less falls back to the target value.
                            Pair<Integer, Integer> imageViewDimensions = BlicassoUtils
                                    .getImageViewDimensions(imageView);
                            int optimalTargetWidth = (imageViewDimensions.first > 0) ?
                                    imageViewDimensions.first : targetWidth;
                            int optimalTargetHeight = (imageViewDimensions.second > 0) ?
                                    imageViewDimensions.second : targetHeight;
                            Bitmap downloadedBitmap =
                                    mBitmapDecoder.getDownSampledBitmap(response, optimalTargetWidth,
                                            optimalTargetHeight);
                            if (downloadedBitmap == null) {
                                CallbackUtils.returnResultOnUIThread(blicassoCallback, false, null,
                                        "Could not decode response as Bitmap.");
                                return;
                            }
                            // 104857600 bytes is 100 * 1024 * 1024, so a 5000x5000 bitmap at 4
                            // bytes per pixel (100,000,000 bytes) is still accepted.
                            final int bitmapMemByteSize = BlicassoUtils.byteSizeOf(downloadedBitmap);
                            // reject bitmaps of 100MB or more
                            if (bitmapMemByteSize >= 104857600) {
                                BlicassoUtils.reportTooLargeBitmapToKusto(imageUrl, bitmapMemByteSize);
                                CallbackUtils.returnResultOnUIThread(blicassoCallback, false, null,
                                        "Server returned a too large Bitmap.");
                                return;
                            }
                            // successfully got a usable Bitmap from network. Success!
                            CallbackUtils.returnResultOnUIThread(blicassoCallback, true,
                                    downloadedBitmap, null);
                        } catch (Exception e) {
                            CallbackUtils.returnResultOnUIThread(blicassoCallback, false, null,
                                    e.getMessage());
                        } catch (OutOfMemoryError oome) {
                            CallbackUtils.returnResultOnUIThread(blicassoCallback, false, null,
                                    oome.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                // retry once before reporting the failure
                if (attemptNumber < 1) {
                    Logger.d(TAG, "downloadAndCacheImage() | Error: "
                            + error.toString() + " | Retrying..");
                    // The retry runs on whatever thread delivered the error, and it keeps the same
                    // view, sizes and callback.
                    downloadBitmap(imageUrl, attemptNumber + 1, imageView, targetWidth,
                            targetHeight, blicassoCallback);
                } else {
                    CallbackUtils.returnResultOnUIThread(blicassoCallback, false, null,
                            error.toString());
                }
            }
        });
    }

}
