/*
 * Loads one native ad and its image, then records clicks on it. loadAd checks for a zone track id,
 * an ad id and a context, sizes the request from NativeAdSize and asks BeltaraRequest for the ad.
 * On success the response is kept in mBeltaraAdex, and downloadMediaContent downloads the first
 * ad's image as a GIF or a bitmap into mMediaContent. Most load results reach the listener by
 * posting to the main looper. Click handling and the getters read the first ad of the stored
 * response, so they only give useful results after a successful load.
 */
package com.beltara.hoood.adex.nativ;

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

public class BeltaraAdexNativeAd {

    private static final String TAG = BeltaraAdexNativeAd.class.getSimpleName();

    /**
     * Null until an image has been decoded; a later failed load leaves the previous value in
     * place.
     */
    private MediaContent mMediaContent;
    /**
     * Replaced on every successful request before its media is fetched, so for a while it can
     * describe a newer ad than mMediaContent shows.
     */
    private BeltaraAdex mBeltaraAdex;

    public BeltaraAdexNativeAd() { }

    public void loadAd(final Context context, String adId, NativeAdSize nativeAdSize,
                       final BeltaraAdexNativeAdLoadListener listener) {

        // If any of these three checks fails, only a warning is logged and the listener is never
        // called.
        if (!BeltaraPrefManager.getZoneTrackId().isEmpty()) {

            if (!adId.isEmpty()) {

                if (context != null) {

                    // SMALL asks for 50 by 50 dp, MEDIUM for 320 by 250 dp and FULL_SCREEN for the
                    // whole display, each converted to pixels.
                    int width = calculateWidth(context, nativeAdSize);
                    int height = calculateHeight(context, nativeAdSize);

                    BeltaraRequest.getInstance().getAdexAd(adId, width, height, new AdRequestListener() {
                        @Override
                        public void onRequestSuccess(BeltaraAdex beltaraAdex) {
                            // Stored before the media is checked, so it stays set even when
                            // downloadMediaContent then reports an error.
                            mBeltaraAdex = beltaraAdex;
                            downloadMediaContent(mBeltaraAdex, listener);
                        }

                        @Override
                        public void onRequestFail() {
                            if (listener!=null){
                                listener.onBeltaraAdexNativeAdFailedToLoad("onRequestFail");
                            }
                        }
                    });
                } else {
                    BeltaraLogUtils.w(TAG, "Context is null!");
                }

            } else {
                BeltaraLogUtils.w(TAG, "loadAd: adId not set!");
            }

        } else {
            BeltaraLogUtils.w(TAG, "Adex not initialized.");
        }
    }

    /**
     * Reports "Error" for a null response, an empty ad list, a null first ad or a null ad object.
     * Only the ad at index 0 is used, and the parameter shadows the field with the same value.
     */
    private void downloadMediaContent(BeltaraAdex mBeltaraAdex, BeltaraAdexNativeAdLoadListener listener) {

        if (mBeltaraAdex == null) {
            BeltaraLogUtils.w(TAG, "BeltaraAdex is null!");
            postLoadError(listener, "Error");
            return;
        }

        if (mBeltaraAdex.getBeltaraAds().isEmpty()) {
            BeltaraLogUtils.w(TAG, "BeltaraAdex has not ads!");
            postLoadError(listener, "Error");
            return;
        }

        BeltaraAdexAd beltaraAdexAd = mBeltaraAdex.getBeltaraAds().get(0);

        if (beltaraAdexAd == null) {
            BeltaraLogUtils.w(TAG, "beltaraAdexAd has not ads!");
            postLoadError(listener, "Error");
            return;
        }

        // These come from the ad itself, not from the size that was requested, and are handed on
        // to the image download.
        int adWidth = beltaraAdexAd.getWidth();
        int adHeight = beltaraAdexAd.getHeight();

        BeltaraAdexAdObject beltaraAdObject = beltaraAdexAd.getBeltaraAdObject();

        if (beltaraAdObject == null) {
            BeltaraLogUtils.w(TAG, "BeltaraAdexAdObject is null!");
            postLoadError(listener, "Error");
            return;
        }

        String imageUrl = beltaraAdObject.getImage();

        try {
            // The format is the text after the last dot, so "banner.gif" gives "gif". With no dot,
            // lastIndexOf returns -1 and the whole URL is compared. The match is case-sensitive,
            // so ".GIF" takes the bitmap path. A null URL throws here and ends in the catch.
            String imageFormat = imageUrl.substring(imageUrl.lastIndexOf(".") + 1);

            if (imageFormat.equals("gif")) {
                downloadAdGif(imageUrl, adWidth, adHeight, listener);
            } else {
                downloadAdBitmap(imageUrl, adWidth, adHeight, listener);
            }

        } catch (Exception e) {
            // This also catches exceptions from either download method, and here the listener is
            // called directly instead of through the main looper.
            BeltaraLogUtils.w(TAG, "BeltaraAdexAdObject url is not okey");
            if (listener != null){
                listener.onBeltaraAdexNativeAdFailedToLoad("Error");
            }
        }
    }

    /**
     * Posting puts the failure callback on the main thread, the same way the download methods
     * report.
     */
    private void postLoadError(final BeltaraAdexNativeAdLoadListener listener, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBeltaraAdexNativeAdFailedToLoad(message);
            }
        });
    }

    private void downloadAdBitmap(final String imageUrl, int width, int height,
                                  final BeltaraAdexNativeAdLoadListener listener) {
        // The loader returns the Bitmap directly, so it is ready before any callback is posted;
        // null means the download failed.
        Bitmap bitmap = BeltaraHoood.getInstance().getLruImageLoader().getAdBitmapFromUrl(imageUrl, width, height);

        final Handler handler = new Handler(Looper.getMainLooper());

        if (bitmap == null) {
            handler.post(() -> {
                if (listener != null){
                    listener.onBeltaraAdexNativeAdFailedToLoad("Error on downloading media from [" + imageUrl + "]");
                }
            });
            return;
        }
        BeltaraBitmapMedia beltaraAdexBannerBitmapMedia = new BeltaraBitmapMedia();
        beltaraAdexBannerBitmapMedia.setMainImage(bitmap);

        // Set before the success callback is posted, so getMediaContent already returns it inside
        // onBeltaraAdexNativeAdLoaded.
        mMediaContent = beltaraAdexBannerBitmapMedia;

        handler.post(() -> {
            if (listener != null){
                listener.onBeltaraAdexNativeAdLoaded(BeltaraAdexNativeAd.this);
            }
        });
    }

    private void downloadAdGif(final String imageUrl, int width, int height,
                               final BeltaraAdexNativeAdLoadListener listener) {
        MediaHelper mediaHelper = new MediaHelper();
        // downloadGif gets no size; width and height only matter if this falls back to the bitmap
        // path.
        StandardGifDecoder gifDecoder = mediaHelper.downloadGif(imageUrl);

        if (gifDecoder == null) {
            // GIF could not be decoded, fall back to loading it as a plain bitmap
            downloadAdBitmap(imageUrl, width, height, listener);
        } else {
            BeltaraGifMedia beltaraAdexBannerGifMedia = new BeltaraGifMedia();
            beltaraAdexBannerGifMedia.setGifDecoder(gifDecoder);

            mMediaContent = beltaraAdexBannerGifMedia;

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if (listener != null){
                    listener.onBeltaraAdexNativeAdLoaded(BeltaraAdexNativeAd.this);
                }
            });
        }
    }

    /**
     * A null nativeAdSize throws NullPointerException at the switch, here and in calculateHeight.
     */
    private int calculateWidth(Context context, NativeAdSize nativeAdSize) {
        int calculatedWidth = 0;

        switch (nativeAdSize) {
            case FULL_SCREEN:
                calculatedWidth = BeltaraUtils.getDisplayWidth(context);
                break;
            case MEDIUM:
                calculatedWidth = BeltaraUtils.convertDpToPixel(320, context);
                break;
            case SMALL:
                calculatedWidth = BeltaraUtils.convertDpToPixel(50, context);
                break;
        }

        return calculatedWidth;
    }

    private int calculateHeight(Context context, NativeAdSize nativeAdSize) {

        int calculatedHeight = 0;

        switch (nativeAdSize) {
            case FULL_SCREEN:
                calculatedHeight = BeltaraUtils.getDisplayHeight(context);
                break;
            case MEDIUM:
                calculatedHeight = BeltaraUtils.convertDpToPixel(250, context);
                break;
            case SMALL:
                calculatedHeight = BeltaraUtils.convertDpToPixel(50, context);
                break;
        }
        return calculatedHeight;
    }

    public enum NativeAdSize {
        SMALL(0),
        MEDIUM(1),
        FULL_SCREEN(2);

        private final int size;

        NativeAdSize(int newSize) {
            size = newSize;
        }
    }

    /**
     * Returns "" before any successful load; after one, it gives the URL of the first ad, the same
     * ad the image came from.
     */
    private String getClickUrl() {
        if (mBeltaraAdex == null){
            return "";
        }
        return mBeltaraAdex.getBeltaraAds().get(0).getBeltaraAdObject().getUrl();
    }

    /**
     * Called by BeltaraAdexNativeAdView when its clickable view is tapped. The CPC tracker is
     * requested before the view intent starts, and FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it. An exception from either step, such as no app being able to open the URL,
     * is sent to postCrash and not rethrown.
     */
    protected void handleClick(Context context) {

        if (context==null)
            return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getClickUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPC,mBeltaraAdex);
            context.startActivity(intent);
        } catch (Exception ex) {
            BeltaraRequest.getInstance().postCrash(ex.getMessage(), "BeltaraAdexNativeAd -handleClick()");
        }
    }

    /**
     * Null until an image loads; then a BeltaraBitmapMedia or a BeltaraGifMedia, depending on
     * which download path succeeded.
     */
    public MediaContent getMediaContent() {
        return mMediaContent;
    }

    public BeltaraAdex getBeltaraAdex() {
        return mBeltaraAdex;
    }


    public BeltaraAdexAdObject getAdexAdObject() {
        if (mBeltaraAdex == null || mBeltaraAdex.getBeltaraAds().isEmpty()){
            return null;
        }

        return mBeltaraAdex.getBeltaraAds().get(0).getBeltaraAdObject();
    }

    @Override
    public String toString() {
        return "BeltaraAdexNativeAd{" +
                "mBeltaraAdex=" + mBeltaraAdex +
                '}';
    }

}
