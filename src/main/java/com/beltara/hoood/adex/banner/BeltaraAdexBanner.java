/*
 * Custom ViewGroup that shows one image or GIF ad centred inside itself. The constructor reads the
 * size, close-icon and ad id attributes, inflates the banner layout and sizes its root child.
 * loadAd then asks BeltaraRequest for an ad by id and dp size; the AdRequestListener stores the
 * response in mBeltaraAdex and hands it to getAdImage, which takes the first ad, downloads it as
 * GIF or bitmap and posts the display to the main looper, where the CPV tracker and onAdLoaded
 * fire. Clicks reuse mBeltaraAdex for the CPC tracker and the target URL, so an initialized zone
 * and an ad id are needed before loadAd.
 */
package com.beltara.hoood.adex.banner;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.BeltaraPrefManager;
import com.beltara.hoood.BeltaraRequest;
import com.beltara.hoood.R;
import com.beltara.hoood.adex.AdRequestListener;
import com.beltara.hoood.adex.BeltaraAdex;
import com.beltara.hoood.adex.BeltaraAdexAd;
import com.beltara.hoood.adex.BeltaraAdexAdObject;
import com.beltara.hoood.adex.gif.MediaHelper;
import com.beltara.hoood.adex.gif.BeltaraGifView;
import com.beltara.hoood.adex.gif.StandardGifDecoder;
import com.beltara.hoood.util.BeltaraLogUtils;
import com.beltara.hoood.util.BeltaraUtils;

@SuppressWarnings("unused")
public class BeltaraAdexBanner extends ViewGroup {
    public static final String TAG = BeltaraAdexBanner.class.getSimpleName();

    public enum BannerSize {
        SMALL(0),
        MEDIUM(1),
        LARGE(2),
        ADAPTIVE(3);

        /**
         * Integer code matched against the bannerSize attribute value.
         */
        private final int size;

        BannerSize(int size) {
            this.size = size;
        }

        /**
         * Maps the attribute value back to a size: 0, 1 and 2 give SMALL, MEDIUM and LARGE, and
         * any other value, such as 7, falls through to ADAPTIVE.
         */
        public static BannerSize getBannerSize(int source) {
            if (source == SMALL.size) {
                return SMALL;
            } else if (source == MEDIUM.size) {
                return MEDIUM;
            } else if (source == LARGE.size) {
                return LARGE;
            } else {
                return ADAPTIVE;
            }
        }
    }

    /**
     * Default size in dp, converted to pixels in the constructor and used for the layout when no
     * size was chosen.
     */
    private static final int mDefaultBannerHeightDP = 50;

    private static final int mDefaultBannerWidthDP = 320;

    /**
     * May be null at any time; every callback site checks it first.
     */
    private BeltaraAdexAdListener iBeltaraAdexAdListener;

    /**
     * Pixel sizes from setBannerSize; both stay 0 when no bannerSize attribute is given and
     * setBannerSize is not called.
     */
    private int mBannerHeight, mBannerWidth;

    private String mAdId = "";

    /**
     * Last ad response, null until a request succeeds; read by getClickUrl and passed to the CPV
     * and CPC tracker calls.
     */
    private BeltaraAdex mBeltaraAdex;

    /**
     * GIF and still-image children found in the inflated layout; both route clicks to
     * handleBannerClick.
     */
    private BeltaraGifView mGifView;
    private ImageView mBannerImage;

    @SuppressWarnings("EmptyMethod")
    public BeltaraAdexBanner(Context context) {
        this(context, null);
    }

    public BeltaraAdexBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BeltaraAdexBanner, 0, 0);
        // Despite their names both locals hold pixel values, the 50 dp and 320 dp defaults after
        // conversion.
        int bannerHeightDp = BeltaraUtils.convertDpToPixel(mDefaultBannerHeightDP, getContext());
        int bannerWidthDp = BeltaraUtils.convertDpToPixel(mDefaultBannerWidthDP, getContext());

        if (typedArray.hasValue(R.styleable.BeltaraAdexBanner_bannerSize)) {
            // The getInt fallback is never used here because hasValue already confirmed the
            // attribute.
            BannerSize bannerSize = BannerSize.getBannerSize(typedArray.getInt(R.styleable.BeltaraAdexBanner_bannerSize, bannerHeightDp));
            BeltaraLogUtils.i(TAG, "Banner size: " + bannerSize);
            // The pixel defaults go into the dp parameters, and SMALL, MEDIUM and ADAPTIVE store
            // the default width unchanged.
            setBannerSize(bannerSize, bannerHeightDp, bannerWidthDp);
        }

        // The close icon is shown unless the attribute is explicitly false.
        boolean showCloseButton = typedArray.getBoolean(R.styleable.BeltaraAdexBanner_showCloseIcon, true);

        if (typedArray.hasValue(R.styleable.BeltaraAdexBanner_adId)) {
            mAdId = typedArray.getString(R.styleable.BeltaraAdexBanner_adId);
        }

        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view and the layout's root becomes child 0,
        // the only child onMeasure and onLayout handle.
        View v = inflater.inflate(R.layout.beltara_banner_layout, this, true);

        // The cast requires the layout root to be a RelativeLayout; otherwise a ClassCastException
        // ends construction.
        RelativeLayout relativeLayout = (RelativeLayout) this.getChildAt(0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A zero field means no size was chosen; for example, LARGE gives 300 by 250 dp in pixels
        // here, while no attribute falls back to the 320 by 50 dp defaults.
        lp.height = mBannerHeight != 0 ? mBannerHeight : bannerHeightDp;
        lp.width = mBannerWidth != 0 ? mBannerWidth : bannerWidthDp;
        BeltaraLogUtils.i(TAG, "Banner height: " + lp.height);
        BeltaraLogUtils.i(TAG, "Banner width: " + lp.width);
        relativeLayout.setLayoutParams(lp);

        mBannerImage = v.findViewById(R.id.banner);
        mGifView = v.findViewById(R.id.beltara_gif);

        mGifView.setOnClickListener(v1 -> handleBannerClick(v1.getContext()));
        mBannerImage.setOnClickListener(v12 -> handleBannerClick(v12.getContext()));

        ImageButton mCloseIcon = v.findViewById(R.id.close_banner);

        if (showCloseButton) {
            mCloseIcon.setVisibility(View.VISIBLE);
            // Closing only hides the banner and notifies the listener; a later successful display
            // sets it visible again.
            mCloseIcon.setOnClickListener(v13 -> {
                setVisibility(GONE);
                if (iBeltaraAdexAdListener != null) {
                    iBeltaraAdexAdListener.onAdClosed();
                }
            });
        } else {
            mCloseIcon.setVisibility(GONE);
        }
    }

    @SuppressWarnings("unused")
    public BeltaraAdexBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public BeltaraAdexBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    /**
     * Centres the first child; for example, a 400 px wide banner with a 320 px child places it at
     * left 40 and right 360.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = this.getChildAt(0);
        if (child != null && child.getVisibility() != GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childLeft = (r - l - width) / 2;
            int childTop = (b - t - height) / 2;
            child.layout(childLeft, childTop, width + childLeft, height + childTop);
        }
    }

    /**
     * Sizes itself to the first child, no smaller than the suggested minimum, then lets the parent
     * spec decide: an exact 400 px width gives 400, and an at-most 300 px width with a 320 px
     * child gives 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = 0;
        int childHeight = 0;
        View child = this.getChildAt(0);
        if (child != null && child.getVisibility() != GONE) {
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
        }
        int measuredWidth = Math.max(childWidth, getSuggestedMinimumWidth());
        int measuredHeight = Math.max(childHeight, getSuggestedMinimumHeight());
        this.setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    /**
     * Opens the ad's click URL in an external viewer; FLAG_ACTIVITY_NEW_TASK allows starting from
     * a non-activity context. The CPC tracker call comes before startActivity, so it runs even if
     * the launch then throws, while onAdClicked fires only after a launch that did not throw;
     * exceptions inside the try go to postCrash instead of propagating.
     */
    private void handleBannerClick(final Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getClickUrl yields an empty string before any ad has loaded.
        intent.setData(Uri.parse(getClickUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPC, mBeltaraAdex);
            context.startActivity(intent);
            if (iBeltaraAdexAdListener != null) {
                iBeltaraAdexAdListener.onAdClicked();
            }
        } catch (Exception e) {
            BeltaraRequest.getInstance().postCrash(e.getMessage(), "handleBannerClick()");
        }
    }

    /**
     * Both guards only log and return, so the listener hears nothing when the zone is not
     * initialized or no ad id is set.
     */
    public void loadAd() {
        if (BeltaraPrefManager.getZoneTrackId().isEmpty()) {
            BeltaraLogUtils.w(TAG, "Adex not initialized.");
            return;
        }

        if (mAdId.isEmpty()) {
            BeltaraLogUtils.w(TAG, "loadAd: adId not set!");
            return;
        }

        // Success stores the response for later click and tracker use before decoding it; failure
        // is posted to the main looper so the listener runs on the UI thread.
        AdRequestListener iAdRequestListener = new AdRequestListener() {
            @Override
            public void onRequestSuccess(BeltaraAdex beltaraAdex) {
                BeltaraAdexBanner.this.mBeltaraAdex = beltaraAdex;
                getAdImage(beltaraAdex);
            }

            @Override
            public void onRequestFail() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (iBeltaraAdexAdListener != null) {
                        iBeltaraAdexAdListener.onAdLoadError("Request failed.");
                    }
                });
            }
        };
        // Sizes go out in dp, width first, converted back from the stored pixel fields.
        BeltaraRequest.getInstance().getAdexAd(mAdId, getBannerWidth(), getBannerHeight(), iAdRequestListener);
    }

    /**
     * Validates the response chain, uses only the first ad, and picks the GIF or bitmap path from
     * the text after the last dot of the image URL.
     */
    private void getAdImage(BeltaraAdex beltaraAdex) {
        String imageUrl;
        if (beltaraAdex == null) {
            BeltaraLogUtils.w(TAG, "BeltaraAdex is null!");
            // These early errors reach the listener via the main looper.
            postLoadError("Error");
            return;
        }

        if (beltaraAdex.getBeltaraAds().isEmpty()) {
            BeltaraLogUtils.w(TAG, "BeltaraAdex has not ads!");
            postLoadError("Error");
            return;
        }

        BeltaraAdexAd beltaraAdexAd = beltaraAdex.getBeltaraAds().get(0);

        if (beltaraAdexAd == null) {
            BeltaraLogUtils.w(TAG, "beltaraAdexAd has not ads!");
            postLoadError("Error");
            return;
        }
        // The ad's own size is passed on to both download paths.
        int width = beltaraAdexAd.getWidth();
        int height = beltaraAdexAd.getHeight();

        if (beltaraAdexAd.getBeltaraAdObject() == null) {
            BeltaraLogUtils.w(TAG, "BeltaraAdexAdObject is null!");
            postLoadError("Error");
            return;
        }
        imageUrl = beltaraAdexAd.getBeltaraAdObject().getImage();

        // A null image URL throws here, as does any exception from the download paths; this catch
        // calls the listener directly, not through the main looper.
        try {
            // For example, a path ending in a.gif gives gif, a.GIF gives GIF and a.gif?v=1 gives
            // gif?v=1, and the last two take the bitmap path; with no dot, lastIndexOf returns -1
            // and the whole URL is compared.
            String extension = imageUrl.substring(imageUrl.lastIndexOf(".") + 1);

            if (extension.equals("gif")) {
                getGif(imageUrl, width, height);
            } else {
                getImage(imageUrl, width, height);
            }

        } catch (Exception e) {
            BeltaraLogUtils.w(TAG, "BeltaraAdexAdObject url is not okey");
            if (iBeltaraAdexAdListener != null) {
                iBeltaraAdexAdListener.onAdLoadError("Error");
            }
        }
    }

    /**
     * Posts so the listener runs on the main thread whatever thread reports the error; the null
     * check happens when the post runs, so a listener removed in between is not called.
     */
    private void postLoadError(final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (iBeltaraAdexAdListener != null) {
                iBeltaraAdexAdListener.onAdLoadError(message);
            }
        });
    }

    /**
     * Fetches the bitmap synchronously through the shared LRU loader on the calling thread, then
     * posts either the error or displayAd to the main looper.
     */
    private void getImage(String adImageUrl, int width, int height) {
        final Bitmap adBitmapFromUrl = BeltaraHoood.getInstance().getLruImageLoader().getAdBitmapFromUrl(adImageUrl, width, height);

        Handler h = new Handler(Looper.getMainLooper());
        if (adBitmapFromUrl == null) {
            h.post(() -> {
                if (iBeltaraAdexAdListener != null) {
                    iBeltaraAdexAdListener.onAdLoadError("Error on downloading media from [" + adImageUrl + "]");
                }
            });
        } else {
            h.post(() -> displayAd(adBitmapFromUrl));
        }
    }

    /**
     * Downloads and decodes the GIF on the calling thread. If no decoder comes back, the same URL
     * is retried as a still image; otherwise the posted block shows the banner, fires the CPV
     * tracker and onAdLoaded, then starts the GIF view.
     */
    private void getGif(String adImageUrl, int width, int height) {
        StandardGifDecoder gifDecoder = new MediaHelper().downloadGif(adImageUrl);

        Handler h = new Handler(Looper.getMainLooper());
        if (gifDecoder == null) {
            getImage(adImageUrl, width, height);
        } else {
            h.post(() -> {

                setVisibility(VISIBLE);

                BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPV, mBeltaraAdex);

                if (iBeltaraAdexAdListener != null) {
                    iBeltaraAdexAdListener.onAdLoaded();
                }

                mGifView.setVisibility(VISIBLE);
                mGifView.setGifDecoder(gifDecoder);
                mGifView.play();
            });
        }
    }

    /**
     * Shows a still bitmap and touches views, so it belongs on the main thread. A null bitmap
     * reports an error directly; otherwise the CPV tracker and onAdLoaded run before the image
     * view replaces the GIF view.
     */
    public void displayAd(Bitmap bitmap) {
        if (bitmap == null) {
            if (iBeltaraAdexAdListener != null) {
                iBeltaraAdexAdListener.onAdLoadError("Bitmap is null!");
            }
            return;
        }

        BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPV, mBeltaraAdex);

        if (iBeltaraAdexAdListener != null) {
            iBeltaraAdexAdListener.onAdLoaded();
        }

        setVisibility(VISIBLE);
        mGifView.setVisibility(GONE);
        mBannerImage.setImageBitmap(bitmap);
        mBannerImage.setVisibility(VISIBLE);
    }

    /**
     * Replaces any ad id from XML; it takes effect on the next loadAd.
     */
    @SuppressWarnings("unused")
    public void setAdId(String zoneId) {
        mAdId = zoneId;
    }

    /**
     * The heightDp and widthDp arguments are stored unchanged into pixel fields, so they must
     * already be pixels, as the constructor passes them. SMALL and MEDIUM set 50 and 100 dp
     * heights, LARGE fixes 300 by 250 dp, ADAPTIVE derives the height from the display, and only a
     * null size reaches the last branch.
     */
    public void setBannerSize(BannerSize bannerSize, int heightDp, int widthDp) {
        if (bannerSize == BannerSize.SMALL) {
            mBannerWidth = widthDp;
            mBannerHeight = BeltaraUtils.convertDpToPixel(50, getContext());
        } else if (bannerSize == BannerSize.MEDIUM) {
            mBannerWidth = widthDp;
            mBannerHeight = BeltaraUtils.convertDpToPixel(100, getContext());
        } else if (bannerSize == BannerSize.LARGE) {
            mBannerWidth = BeltaraUtils.convertDpToPixel(300, getContext());
            mBannerHeight = BeltaraUtils.convertDpToPixel(250, getContext());
        } else if (bannerSize == BannerSize.ADAPTIVE) {
            mBannerWidth = widthDp;
            mBannerHeight = BeltaraUtils.calculateBannerSizeForDisplay(getContext());
        } else {
            mBannerHeight = heightDp;
            mBannerWidth = widthDp;
        }
    }

    /**
     * Converts the stored pixels back to dp for the request; if no size was set the field is 0 and
     * this converts 0, independent of the layout default chosen in the constructor.
     */
    public int getBannerHeight() {
        return BeltaraUtils.convertPixelsToDp(mBannerHeight, getContext());
    }

    public int getBannerWidth() {
        return BeltaraUtils.convertPixelsToDp(mBannerWidth, getContext());
    }

    /**
     * Returns an empty string until a response with a first ad and an ad object is stored;
     * otherwise returns that object's URL.
     */
    private String getClickUrl() {
        String url = "";
        if (mBeltaraAdex == null || mBeltaraAdex.getBeltaraAds().isEmpty()) {
            return url;
        }

        BeltaraAdexAd beltaraAdexAd = mBeltaraAdex.getBeltaraAds().get(0);
        if (beltaraAdexAd == null || beltaraAdexAd.getBeltaraAdObject() == null) {
            return url;
        }
        return beltaraAdexAd.getBeltaraAdObject().getUrl();
    }

    public void setBeltaraAdexAdListener(BeltaraAdexAdListener iBeltaraAdexAdListener) {
        this.iBeltaraAdexAdListener = iBeltaraAdexAdListener;
    }

    /**
     * Callbacks already posted to the main looper check the field when they run, so they become
     * no-ops after removal.
     */
    public void removeBeltaraAdexAdListener() {
        if (iBeltaraAdexAdListener != null) {
            iBeltaraAdexAdListener = null;
        }
    }

}
