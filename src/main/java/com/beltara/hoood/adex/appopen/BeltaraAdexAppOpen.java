/*
 * Loads one full-screen ad, caches its media and shows it in BeltaraAdexAppOpenActivity. loadAd
 * checks setup and input, then asks BeltaraRequest for the ad. On success, downloadMediaContent
 * picks the GIF or bitmap path by the image URL's extension; both paths store the media in
 * mMediaContent, write it to the cache directory and post the result to the main looper.
 * displayMediaAd then starts the activity with the cached file name. The activity reports back
 * through the static iAdActivityListener, which one of the two setters must install before the ad
 * is shown; the last setter called on any instance replaces it for all of them.
 */
package com.beltara.hoood.adex.appopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.BeltaraPrefManager;
import com.beltara.hoood.BeltaraRequest;
import com.beltara.hoood.adex.AdRequestListener;
import com.beltara.hoood.adex.BeltaraAdex;
import com.beltara.hoood.adex.BeltaraAdexAd;
import com.beltara.hoood.adex.BeltaraAdexAdObject;
import com.beltara.hoood.adex.banner.MediaContent;
import com.beltara.hoood.adex.banner.BeltaraBitmapMedia;
import com.beltara.hoood.adex.banner.BeltaraGifMedia;
import com.beltara.hoood.adex.gif.MediaHelper;
import com.beltara.hoood.adex.gif.StandardGifDecoder;
import com.beltara.hoood.util.BeltaraLogUtils;
import com.beltara.hoood.util.BeltaraUtils;

import java.io.File;

public class BeltaraAdexAppOpen {

    private static final String TAG = BeltaraAdexAppOpen.class.getSimpleName();
    /**
     * Gates displayMediaAd: it becomes true only after media is held, and saveMediaToCache resets
     * it to false when there is nothing to save.
     */
    private boolean adLoaded = false;
    private MediaContent mMediaContent;
    private BeltaraAdex mBeltaraAdex;
    /**
     * Static, so every instance and the activity share one listener; the activity reads it once in
     * onCreate.
     */
    protected static BeltaraAdexActivityListener iAdActivityListener;
    private final File cacheDir;
    /**
     * Name returned by MediaHelper for the cached media, passed to the activity as the name extra.
     */
    private String mCachedFileName;

    public BeltaraAdexAppOpen(Context context) {
        this.cacheDir = context.getCacheDir();
    }


    /**
     * Installs a listener that maps close and click onto BeltaraAdexCallback and opens the click
     * URL from the given activity; with a null callback the trackers and click handling still run.
     */
    public void setAdCallbackListener(Activity activity, BeltaraAdexCallback callback) {
        iAdActivityListener = new BeltaraAdexActivityListener() {
            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
                handleAdClick(activity);
            }

            @Override
            public void onAdDisplayed() {
                // Fires the CPV trackers for mBeltaraAdex, which is the last ad loaded by this
                // instance.
                BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPV, mBeltaraAdex);
            }
        };
    }

    /**
     * Same routing as setAdCallbackListener but forwards to BeltaraAdexAdListener, calling
     * onAdDisplayed before the CPV trackers fire; that interface's onAdLoaded is never called from
     * this class.
     */
    public void setAdEventListener(Activity activity, BeltaraAdexAdListener eventListener) {
        iAdActivityListener = new BeltaraAdexActivityListener() {
            @Override
            public void onAdClosed() {
                if (eventListener != null) {
                    eventListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                if (eventListener != null) {
                    eventListener.onAdClicked();
                }
                handleAdClick(activity);
            }

            @Override
            public void onAdDisplayed() {
                if (eventListener != null) {
                    eventListener.onAdDisplayed();
                }
                BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPV, mBeltaraAdex);
            }
        };
    }

    public void loadAd(Context context, String adId, BeltaraAdexAdLoadListener listener) {
        // Checks run in the order setup, adId, context, and each failure is reported synchronously
        // on the caller's thread, not posted.
        if(BeltaraPrefManager.getZoneTrackId().isEmpty()) {
            BeltaraLogUtils.w(TAG, "Adex not initialized.");
            if(listener != null) {
                listener.onAdLoadError("Adex not initialized.");
            }
            return;
        }

        if(adId.isEmpty()) {
            BeltaraLogUtils.w(TAG,"loadAd: adId not set!");
            if(listener != null) {
                listener.onAdLoadError("adId not set!");
            }
            return;
        }

        if(context == null) {
            BeltaraLogUtils.w(TAG,"Context is null!");
            if(listener != null) {
                listener.onAdLoadError("Context is null!");
            }
            return;
        }

        // Screen width and height are sent with the request; on success the response is kept in
        // mBeltaraAdex before the download, so the trackers and the click URL refer to it.
        BeltaraRequest.getInstance().getAdexAd(adId, BeltaraUtils.getDisplayWidth(context), BeltaraUtils.getDisplayHeight(context), new AdRequestListener() {
            @Override
            public void onRequestSuccess(BeltaraAdex beltaraAdex) {
                mBeltaraAdex = beltaraAdex;
                downloadMediaContent(beltaraAdex, listener);
            }

            @Override
            public void onRequestFail() {
                if(listener != null) {
                    listener.onAdLoadError("Request failed");
                }
            }
        });
    }

    /**
     * Only the first ad of the response is used; each failure before the download starts is posted
     * to the main looper.
     */
    private void downloadMediaContent(BeltaraAdex beltaraAdex, BeltaraAdexAdLoadListener listener) {
        if(beltaraAdex == null) {
            BeltaraLogUtils.w(TAG,"BeltaraAdex is null!");
            postLoadError(listener, "Error");
            return;
        }
        if(beltaraAdex.getBeltaraAds().isEmpty()) {
            BeltaraLogUtils.w(TAG,"BeltaraAdex has not ads!");
            postLoadError(listener, "Error");
            return;
        }
        BeltaraAdexAd beltaraAdexAd = beltaraAdex.getBeltaraAds().get(0);
        if(beltaraAdexAd == null) {
            BeltaraLogUtils.w(TAG,"beltaraAdexAd has not ads!");
            postLoadError(listener, "Error");
            return;
        }

        int width = beltaraAdexAd.getWidth();
        int height = beltaraAdexAd.getHeight();

        if (beltaraAdexAd.getBeltaraAdObject() != null) {
            String url = beltaraAdexAd.getBeltaraAdObject().getImage();
            try {
                // Takes the text after the last dot, so "a/b.gif" gives "gif" and a URL with no
                // dot gives the whole URL; the match is exact, so "b.GIF" or "b.gif?x=1" goes to
                // the bitmap path.
                String extractedString = url.substring(url.lastIndexOf(".") + 1);
                if (extractedString.equals("gif")) {
                    downloadAdGif(url, width, height, listener);
                } else {
                    downloadAdBitmap(url, width, height, listener);
                }
            } catch (Exception e) {
                BeltaraLogUtils.w(TAG,"BeltaraAdexAdObject url is not okey");
                if(listener != null) {
                    listener.onAdLoadError("Error");
                }
            }
        } else {
            BeltaraLogUtils.w(TAG,"BeltaraAdexAdObject is null!");
            postLoadError(listener, "Error");
        }
    }

    /**
     * Posts the error so the listener runs on the main thread, whichever thread found it.
     */
    private void postLoadError(final BeltaraAdexAdLoadListener listener, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadError(message);
            }
        });
    }

    private void downloadAdBitmap(String downloadUrl, final int width, final int height, BeltaraAdexAdLoadListener listener) {
        // Fetches the image at the ad's declared width and height through the shared LRU loader; a
        // null result leaves mMediaContent unchanged, and notifyListener then reports an error if
        // no media is held.
        Bitmap resBitmap = BeltaraHoood.getInstance().getLruImageLoader().getAdBitmapFromUrl(downloadUrl, width, height);
        if (resBitmap == null) {
            adLoaded = false;
            notifyListener(listener);
            return;
        }

        mMediaContent = new BeltaraBitmapMedia();
        mMediaContent.setMainImage(resBitmap);
        // adLoaded is set before the listener is notified, so it is already true when
        // onAdLoaded is posted.
        adLoaded = true;
        notifyListener(listener);
    }

    /**
     * Saving first means mCachedFileName is ready before onAdLoaded reaches the caller; the posted
     * runnable checks mMediaContent only when it runs on the main thread.
     */
    private void notifyListener(BeltaraAdexAdLoadListener listener) {
        saveMediaToCache();
        if (listener == null) {
            return;
        }

        // Return back on main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (mMediaContent != null) {
                listener.onAdLoaded(BeltaraAdexAppOpen.this);
            } else {
                listener.onAdLoadError("Media content is null!");
            }
        });
    }

    private void saveMediaToCache() {
        // With no media or no cache directory nothing is written, and clearing adLoaded keeps
        // displayMediaAd from starting the activity.
        if (mMediaContent == null || cacheDir == null) {
            adLoaded = false;
            return;
        }
        mCachedFileName = MediaHelper.saveMediaContentToCache(cacheDir, mMediaContent);
    }

    private void downloadAdGif(String downloadUrl, final int width, final int height, BeltaraAdexAdLoadListener listener) {
        MediaHelper mediaHelper = new MediaHelper();
        // A null decoder sends the same URL through the bitmap path, so a .gif that fails to
        // decode can still load as a still image.
        StandardGifDecoder gifDecoder = mediaHelper.downloadGif(downloadUrl);
        if (gifDecoder == null) {
            downloadAdBitmap(downloadUrl, width, height, listener);
            return;
        }

        mMediaContent = new BeltaraGifMedia();
        mMediaContent.setGifDecoder(gifDecoder);
        adLoaded = true;
        notifyListener(listener);
    }

    public void displayMediaAd(Activity activity) {
        // Does nothing unless a load succeeded and an activity is given; the intent carries only
        // the cache file name and the animated flag, and the activity rebuilds the media from that
        // file.
        if (adLoaded && activity != null) {
            Intent intent = new Intent(activity, BeltaraAdexAppOpenActivity.class);
            intent.putExtra("name", mCachedFileName);
            intent.putExtra("animated", mMediaContent.isAnimated());
            activity.startActivity(intent);
        }
    }

    private void handleAdClick(Context context) {
        if(context == null) {
            return;
        }

        // Opens the ad's click URL in whatever app handles ACTION_VIEW; NEW_TASK allows the start
        // from any context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getClickUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // CPC trackers are requested before the launch, so they are already sent if
            // startActivity throws; that exception is reported through postCrash instead of
            // propagating.
            BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPC, mBeltaraAdex);
            context.startActivity(intent);
        } catch (Exception e) {
            BeltaraRequest.getInstance().postCrash(e.getMessage(), "BeltaraAdexAppOpen - handleAdClick()");
        }
    }

    /**
     * Returns an empty string when no ad is held, otherwise the URL of the first ad, the same one
     * whose media was downloaded.
     */
    private String getClickUrl() {
        if (mBeltaraAdex == null || mBeltaraAdex.getBeltaraAds().isEmpty()) {
            return "";
        }

        return mBeltaraAdex.getBeltaraAds().get(0).getBeltaraAdObject().getUrl();
    }

}
