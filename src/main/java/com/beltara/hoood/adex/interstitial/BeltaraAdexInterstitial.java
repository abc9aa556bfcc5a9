/*
 * Loads one interstitial ad, caches its image or GIF to disk and opens it in a full-screen
 * activity. loadAd asks BeltaraRequest for an ad sized to the display. On success, the first ad's
 * image is downloaded as a GIF or bitmap into mMediaContent and written to the activity's cache
 * directory. The app listener then hears onAdLoaded or onAdError on the main looper. displayAd
 * passes the cached file name, orientation and animation flag to the full-screen activity, which
 * reports display, click and close back through the static full-screen listener; those events fire
 * the CPV and CPC trackers. displayAd works only after a load has stored both the media and its
 * cache file name, and otherwise reports an error.
 */
package com.beltara.hoood.adex.interstitial;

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

public class BeltaraAdexInterstitial {

    private static final String TAG = "BeltaraAdexInterstitial";
    /**
     * Used as the context for requests, display size, the cache directory, launching the
     * full-screen activity and opening the click URL.
     */
    private final Activity mActivity;
    /**
     * Orientation value read once at construction and passed to the full-screen activity, which
     * shows landscape only when it equals Configuration.ORIENTATION_LANDSCAPE.
     */
    private final int mConfiguration;
    /**
     * App callbacks; this may be null at any time, so each use checks it first.
     */
    protected BeltaraAdexAdListener iInterstitialAdListener;
    /**
     * Static so the full-screen activity can reach it; each new BeltaraAdexInterstitial replaces
     * the previous instance's listener.
     */
    protected static BeltaraInterstitialAdFullScreenListener iInterstitialAdFullScreenListener;
    /**
     * Last ad response; the trackers and the click URL read its first ad.
     */
    private BeltaraAdex mBeltaraAdex;
    /**
     * Stays null until an image or GIF download succeeds and is never reset afterwards.
     */
    private MediaContent mMediaContent;
    /**
     * Name returned by MediaHelper when the media is written to the cache directory; displayAd
     * requires it to be non-null.
     */
    private String mCachedFileName;

    public BeltaraAdexInterstitial(Activity activity) {
        mActivity = activity;
        mConfiguration = BeltaraUtils.getConfiguration(mActivity);

        // The anonymous listener captures this instance, so full-screen events reach this object's
        // app listener and mBeltaraAdex.
        iInterstitialAdFullScreenListener = new BeltaraInterstitialAdFullScreenListener() {
            @Override
            public void onInterstitialAdClosed() {
                if (iInterstitialAdListener != null) {
                    iInterstitialAdListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdClicked() {
                // The URL is opened with the interstitial's own activity as context, not the
                // full-screen activity.
                handleAdClick(mActivity);
            }

            @Override
            public void onInterstitialAdDisplayed() {
                if (iInterstitialAdListener != null) {
                    iInterstitialAdListener.onAdDisplayed();
                }

                // trackers CPV
                BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPV, mBeltaraAdex);
            }
        };
    }
    public void setBeltaraAdexInterstitialListener(BeltaraAdexAdListener listener) {
        iInterstitialAdListener = listener;
    }

    public void removeBeltaraAdexInterstitialListener() {
        if (iInterstitialAdListener != null) {
            iInterstitialAdListener = null;
        }
    }

    public void loadAd(String adId) {
        // The zone track id must be non-empty; otherwise the call only logs, and no listener
        // callback fires.
        if (!BeltaraPrefManager.getZoneTrackId().isEmpty()) {
            // An empty ad id also returns with only a warning, before onAdStartLoading, so the
            // listener hears nothing.
            if (adId.isEmpty()) {
                BeltaraLogUtils.w(TAG, "loadAd: adId not set!");
                return;
            }

            if (iInterstitialAdListener != null) {
                iInterstitialAdListener.onAdStartLoading();
            }

            if (mActivity != null) {
                // The ad is requested at the current display width and height; on success, the
                // response is stored and the media download continues inside the callback.
                BeltaraRequest.getInstance().getAdexAd(adId, BeltaraUtils.getDisplayWidth(mActivity), BeltaraUtils.getDisplayHeight(mActivity), new AdRequestListener() {
                    @Override
                    public void onRequestSuccess(BeltaraAdex beltaraAdex) {
                        mBeltaraAdex = beltaraAdex;
                        // The listener reference passed here is the one set when the response
                        // arrives; downloadMediaContent reports its validation errors to that
                        // reference.
                        downloadMediaContent(mBeltaraAdex, iInterstitialAdListener);
                    }

                    @Override
                    public void onRequestFail() {
                        // Failure is posted to the main looper, so the app callback runs on the UI
                        // thread whatever thread reports the failure.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(() -> {
                            if (iInterstitialAdListener != null) {
                                iInterstitialAdListener.onAdError("Request failed.");
                            }
                        });
                    }
                });
            } else {
                BeltaraLogUtils.w(TAG, "Context is null!");
            }
        } else {
            BeltaraLogUtils.w(TAG, "Adex not initialized.");
        }
    }

    /**
     * Each early exit reports "Error" to the listener passed in via the main looper.
     */
    private void downloadMediaContent(final BeltaraAdex beltaraAdex, final BeltaraAdexAdListener adListener) {
        if (beltaraAdex == null) {
            BeltaraLogUtils.w(TAG, "BeltaraAdex is null!");
            postAdError(adListener, "Error");
            return;
        }
        if (beltaraAdex.getBeltaraAds().isEmpty()) {
            BeltaraLogUtils.w(TAG, "BeltaraAdex has not ads!");
            postAdError(adListener, "Error");
            return;
        }

        // Only the first ad of the response is used; getClickUrl reads the same index later.
        final BeltaraAdexAd beltaraAdexAd = beltaraAdex.getBeltaraAds().get(0);
        if (beltaraAdexAd == null) {
            BeltaraLogUtils.w(TAG, "beltaraAdexAd has not ads!");
            postAdError(adListener, "Error");
            return;
        }

        // The ad's own width and height, not the display size, are the target size for the bitmap
        // loader.
        int width = beltaraAdexAd.getWidth();
        int height = beltaraAdexAd.getHeight();

        if (beltaraAdexAd.getBeltaraAdObject() == null) {
            BeltaraLogUtils.w(TAG, "BeltaraAdexAdObject is null!");
            postAdError(adListener, "Error");
            return;
        }

        String url = beltaraAdexAd.getBeltaraAdObject().getImage();
        // check image type
        try {
            //noinspection StringOperationCanBeSimplified
            String type = url.substring(url.lastIndexOf(".") + 1);
            // The type is the text after the last dot and is compared case-sensitively. A url
            // ending in ad.gif gives gif and takes the GIF path. A url ending in ad.GIF or ad.png,
            // or one with no dot (lastIndexOf gives -1, so the whole url is compared), takes the
            // bitmap path. A null url throws inside the try and is reported as Error.
            if (type.equals("gif")) {
                downloadAdGif(url, width, height);
            } else {
                downloadAdBitmap(url, width, height);
            }
        } catch (Exception e) {
            // This catch also covers exceptions thrown inside either download method.
            BeltaraLogUtils.w(TAG, "BeltaraAdexAdObject url is not okey");
            if (adListener != null) {
                adListener.onAdError("Error");
            }
        }
    }

    /**
     * Posting keeps error callbacks on the main looper; the null check runs when the message is
     * handled.
     */
    private void postAdError(final BeltaraAdexAdListener adListener, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdError(message);
            }
        });
    }

    private void downloadAdBitmap(String url, int width, int height) {
        // The bitmap is fetched through the shared LRU image loader at the ad's size.
        final Bitmap bitmap = BeltaraHoood.getInstance().getLruImageLoader().getAdBitmapFromUrl(url, width, height);
        if (bitmap == null) {
            // A null bitmap leaves mMediaContent as it was, and notifyListener chooses between
            // error and loaded from that field.
            notifyListener();
            return;
        }

        mMediaContent = new BeltaraBitmapMedia();
        mMediaContent.setMainImage(bitmap);
        notifyListener();
    }

    private void downloadAdGif(String url, int width, int height) {
        final MediaHelper mMediaHelper = new MediaHelper();
        // A fresh MediaHelper downloads and decodes the GIF.
        final StandardGifDecoder gifDecoder = mMediaHelper.downloadGif(url);
        if (gifDecoder == null) {
            // If no GIF decoder is returned, the same url is retried as a plain bitmap.
            downloadAdBitmap(url, width, height);
            return;
        }

        mMediaContent = new BeltaraGifMedia();
        mMediaContent.setGifDecoder(gifDecoder);
        notifyListener();
    }

    private void notifyListener() {

        // Saving before posting means mCachedFileName is set by the time onAdLoaded runs, so
        // displayAd can be called from that callback.
        saveMediaToCache();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            // This check runs on the main looper after the post, against whatever mMediaContent
            // holds at that moment.
            if (mMediaContent == null) {
                if (iInterstitialAdListener != null) {
                    iInterstitialAdListener.onAdError("Media content is null.");
                }
            } else {
                if (iInterstitialAdListener != null) {
                    iInterstitialAdListener.onAdLoaded();
                }
            }
        });
    }

    private void saveMediaToCache() {
        if (mMediaContent == null) {
            return;
        }

        // mActivity is non-null here, because loadAd only sends a request when it is.
        mCachedFileName = MediaHelper.saveMediaContentToCache(mActivity.getCacheDir(), mMediaContent);
    }

    public void displayAd() {
        // All three are needed because the full-screen activity rebuilds the media from the cached
        // file name and the animated flag instead of receiving mMediaContent.
        if (mMediaContent != null && mCachedFileName != null && mActivity != null) {
            Intent intent = new Intent(mActivity, BeltaraAdexInterstitialFullScreenActivity.class);
            // The extras keys configuration, name and animated must match those read by
            // BeltaraAdexInterstitialFullScreenActivity.
            intent.putExtra("configuration", mConfiguration);
            intent.putExtra("name", mCachedFileName);
            intent.putExtra("animated", mMediaContent.isAnimated());
            mActivity.startActivity(intent);
        } else {
            if (iInterstitialAdListener != null) {
                iInterstitialAdListener.onAdError("Unable to display media.");
            }
        }
    }

    private void handleAdClick(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getClickUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The CPC tracker is requested before the launch, so it fires even if startActivity
        // throws. onAdClicked runs only after a successful launch, and any exception goes to
        // postCrash.
        try {
            // CPC
            BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPC, mBeltaraAdex);
            context.startActivity(intent);
            //ad clicked
            if (iInterstitialAdListener != null) {
                iInterstitialAdListener.onAdClicked();
            }
        } catch (Exception e){
            BeltaraRequest.getInstance().postCrash(e.getMessage(), "handleAdClick()");
        }
    }

    private String getClickUrl() {
        // Without an ad response, the click URL is the empty string.
        if (mBeltaraAdex == null) {
            return "";
        }

        return mBeltaraAdex.getBeltaraAds().get(0).getBeltaraAdObject().getUrl();
    }
}
