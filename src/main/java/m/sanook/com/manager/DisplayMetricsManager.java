/*
 * Computes image and thumbnail sizes once, from the first Activity's screen, and serves them from
 * fields afterwards. Most sizes come in two forms: a stable one built from a fixed 960 px base
 * width and a transform one built from the real screen width, both scaled by ratios read from
 * integer resources. The constructor fills the fields in a set order because later sizes read
 * fields set earlier, and it needs ContextManager to hold a Context already. Static helpers turn
 * the action bar height from pixels into a density-scaled value using the stored scaled density.
 */
package m.sanook.com.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import m.sanook.com.R;

public class DisplayMetricsManager {

    /**
     * Set on the first getInstance call and never replaced, so every later caller gets the sizes
     * measured then.
     */
    private static DisplayMetricsManager instance;
    private double ratio = 1.0;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private double destinyX = 2.0;
    /**
     * Base width for every stable size; getWebViewThumbnailHeight turns it into 960 * 3 / 5 = 576.
     */
    private int stableWidth = 960;
    private int stableHeight = 576;
    private int imageWebViewWidth = 400;
    private int listThumbnailStableWidth = 0;
    private int listThumbnailTransformWidth = 0;
    private int listThumbnailStableHeight = 0;
    private int listThumbnailTransformHeight = 0;
    private int headListThumbnailStableWidth = 0;
    private int headListThumbnailTransformWidth = 0;
    private int headListThumbnailStableHeight = 0;
    private int headListThumbnailTransformHeight = 0;
    private int displayMetricsWidth;
    private int displayMetricsHeight;

    /**
     * Taken from ContextManager rather than the Activity and used for every resource ratio lookup;
     * a null here makes those lookups throw.
     */
    private Context cContext;

    private int displayThumbnailStableHeight = 0;
    private int displayThumbnailTransformHeight = 0;

    private int division3StableWidth = 0;
    private int division3TransformWidth = 0;

    private int galleryGridStableWidthHeight = 0;
    private int galleryGridTransformWidthHeight = 0;

    private int imgPartnerStableWidth = 0;
    private int imgPartnerTranformWidth = 0;
    private int imgPartnerStableHeight = 0;
    private int imgPartnerTranformHeight = 0;

    private int displayThumbnailContentHighlightTransformHeight = 0;

    /**
     * Static and holding the scaled density, not a dpi value, despite the getter and setter names;
     * it stays 0.0 until an instance is built.
     */
    private static double destiny;

    private int densityDpi;

    /**
     * The Activity is read only on the first call; later calls ignore it and return sizes measured
     * then, even after the screen size changes.
     */
    public static DisplayMetricsManager getInstance(Activity act) {
        if (instance == null) {
            instance = new DisplayMetricsManager(act);
        }
        return instance;
    }

    private DisplayMetricsManager(Activity act) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // These metrics supply only the density values; width and height come from Display.getSize
        // below.
        act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayMetricsWidth = size.x;
        displayMetricsHeight = size.y;
        // ContextManager.init must already have run, or the size calculations below throw on a
        // null context.
        cContext = ContextManager.getInstance().getContext();
        densityDpi = displayMetrics.densityDpi;

        // Stored statically so pxToDpDouble can use it without an instance reference.
        destiny = displayMetrics.scaledDensity;

        // Order matters: list thumbnail widths come first because the image-partner widths below
        // read their fields, and the head-list and image-partner heights read width fields filled
        // just above them.
        listThumbnailStableWidth = getListThumbnailStableWidthInClass();
        // Transform list sizes use the screen-width formula.
        listThumbnailTransformWidth = getListThumbnailTransformWidthInClass();

        listThumbnailStableHeight = getListThumbnailStableHeightInClass();
        listThumbnailTransformHeight = getListThumbnailTransformInClass();

        headListThumbnailStableWidth = getHeadListThumbnailStableWidthInClass();
        headListThumbnailTransformWidth = getHeadListThumbnailTransformWidthInClass();

        headListThumbnailStableHeight = getHeadListThumbnailStableHeightInClass();
        headListThumbnailTransformHeight = getHeadListThumbnailTransformHeightInClass();

        // The stable thumbnail height holds the stable-width result, the transform one the screen-width result.
        displayThumbnailStableHeight = getDisplayThumbnailStableHeightInClass();
        displayThumbnailTransformHeight = getDisplayThumbnailTransformHeightInClass();
        // Division3 and gallery-grid sizes share one formula, width divided by the division3
        // resource, so each pair holds equal values; a division of 4 would turn 960 into 240.
        division3StableWidth = getDivision3StableWidthInClass();
        division3TransformWidth = getDivision3TransformWidthInClass();

        galleryGridStableWidthHeight = getGalleryGridStableWidthHeightInClass();
        galleryGridTransformWidthHeight = getGalleryGridTransformWidthHeightInClass();

        // Image-partner widths are copies of the list thumbnail width fields, so those must be set
        // before this line.
        imgPartnerStableWidth = getImgPartnerStableWidthInClass();
        imgPartnerTranformWidth = getImgPartnerTransformWidthInClass();
        imgPartnerStableHeight = getImgPartnerStableHeightInClass();
        imgPartnerTranformHeight = getImgPartnerTransformHeightInClass();

        // This field is also computed from the real screen width.
        displayThumbnailContentHighlightTransformHeight = getDisplayThumbnailTransformHeightInClass();
    }

    public int getDisplayMetricsWidth() {
        return this.displayMetricsWidth;
    }

    /**
     * Returns the fixed base, not a measured value, so stable sizes do not depend on the screen.
     */
    public int getDisplayStableWidth() {
        return stableWidth;
    }

    public int getDisplayImageWebView() {
        return imageWebViewWidth;
    }

    /**
     * Same value as getDisplayMetricsWidth; every transform size is derived from it.
     */
    public int getDisplayTransformWidth() {
        return this.displayMetricsWidth;
    }

    public int getDisplayMetricsHeight() {
        return this.displayMetricsHeight;
    }

    /**
     * Overwrites the static scaled density that pxToDpDouble divides by, for all callers.
     */
    public void setDensityDpi(double densityDpi) {
        destiny = densityDpi;
    }

    public static double getDensityDpi() {
        return destiny;
    }

    public int getWebViewThumbnailWidth() {
        return stableWidth;
    }

    /**
     * Multiplies before dividing, so nothing is truncated early: 960 * 3 / 5 = 576.
     */
    public int getWebViewThumbnailHeight() {
        return (stableWidth * 3) / 5;
    }

    /**
     * Uses the scale_division and scale_multiple resources, and divides before multiplying, so any
     * remainder is dropped before scaling up.
     */
    private int getDisplayThumbnailStableHeightInClass() {
        return (getDisplayStableWidth() / cContext.getResources().getInteger(R.integer.scale_division)
                * cContext.getResources().getInteger(R.integer.scale_multiple));
    }

    /**
     * Same truncation on the real screen width with the normal ratio: a division of 16 and a
     * multiple of 9 turn 1080 px into 67 * 9 = 603, where multiplying first would give 607.
     */
    private int getDisplayThumbnailTransformHeightInClass() {
        return (getDisplayTransformWidth() / cContext.getResources().getInteger(R.integer.scale_normal_division)
                * cContext.getResources().getInteger(R.integer.scale_normal_multiple));
    }

    public int getDisplayThumbnailStableHeight() {
        return displayThumbnailStableHeight;
    }

    public int getDisplayThumbnailTransformHeight() {
        return displayThumbnailTransformHeight;
    }

    public int getDisplayThumbnailContentHighlightTransformHeight() { return displayThumbnailContentHighlightTransformHeight; }

    /**
     * Recomputed on every call with the transform-height formula instead of being read from a
     * field.
     */
    public int getDisplayThumbnailContentTransformHeight() {
        return (getDisplayTransformWidth() / cContext.getResources().getInteger(R.integer.scale_normal_division)
            * cContext.getResources().getInteger(R.integer.scale_normal_multiple));
    }

    private int getGalleryGridStableWidthHeightInClass() {
        return (getDisplayStableWidth() / cContext.getResources().getInteger(R.integer.division3));
    }

    private int getGalleryGridTransformWidthHeightInClass() {
        return (getDisplayTransformWidth() / cContext.getResources().getInteger(R.integer.division3));
    }

    public int getGalleryGridStableWidthHeight() {
        return galleryGridStableWidthHeight;
    }

    public int getGalleryGridTransformWidthHeight() {
        return galleryGridTransformWidthHeight;
    }

    private int getDivision3StableWidthInClass() {
        return (getDisplayStableWidth() / cContext.getResources().getInteger(R.integer.division3));
    }

    private int getDivision3TransformWidthInClass() {
        return (getDisplayTransformWidth() / cContext.getResources().getInteger(R.integer.division3));
    }

    public int getDivision3StableWidth() {
        return this.division3StableWidth;
    }

    public int getDivision3TransformWidth() {
        return this.division3TransformWidth;
    }

    private int getImgPartnerStableWidthInClass() {
        return (getListThumbnailStableWidth());
    }

    private int getImgPartnerTransformWidthInClass() {
        return (getListThumbnailTransformWidth());
    }

    public int getImgPartnerStableWidth() {
        return this.imgPartnerStableWidth;
    }

    public int getImgPartnerTransformWidth(){
        return this.imgPartnerTranformWidth;
    }

    /**
     * Multiplies before dividing, so only the final division truncates; reads the image-partner
     * width field, which must already be set.
     */
    private int getImgPartnerStableHeightInClass() {
        return (getImgPartnerStableWidth() * cContext.getResources().getInteger(R.integer.scale_image_partner_multiple))
                / cContext.getResources().getInteger(R.integer.scale_image_partner_division);
    }

    private int getImgPartnerTransformHeightInClass() {
        return (getImgPartnerTransformWidth() * cContext.getResources().getInteger(R.integer.scale_image_partner_multiple))
                / cContext.getResources().getInteger(R.integer.scale_image_partner_division);
    }

    public int getImgPartnerStableHeight() {
        return this.imgPartnerStableHeight;
    }

    public int getImgPartnerTransformHeight() {
        return this.imgPartnerTranformHeight;
    }

    /**
     * Splits the width by two weights, image share = width * img / (img + title); weights of 1 and
     * 2 give 960 * 1 / 3 = 320.
     */
    private int getListThumbnailStableWidthInClass() {
        return getDisplayStableWidth() * cContext.getResources().getInteger(R.integer.scale_normal_list_img_weight)
                / (cContext.getResources().getInteger(R.integer.scale_normal_list_img_weight) + (cContext.getResources().getInteger(R.integer.scale_normal_list_title_weight)));
    }

    private int getListThumbnailTransformWidthInClass() {
        return getDisplayTransformWidth() * cContext.getResources().getInteger(R.integer.scale_normal_list_img_weight)
                / (cContext.getResources().getInteger(R.integer.scale_normal_list_img_weight) + (cContext.getResources().getInteger(R.integer.scale_normal_list_title_weight)));
    }

    public int getListThumbnailStableWidth() {
        return this.listThumbnailStableWidth;
    }

    public int getListThumbnailTransformWidth() {
        return this.listThumbnailTransformWidth;
    }

    /**
     * Recomputes the width instead of reading the field, then applies multiple/division
     * multiplying first, unlike the display thumbnail height, which divides first.
     */
    private int getListThumbnailStableHeightInClass() {
        return (getListThumbnailStableWidthInClass() * cContext.getResources().getInteger(R.integer.scale_normal_multiple))
                / cContext.getResources().getInteger(R.integer.scale_normal_division);
    }

    private int getListThumbnailTransformInClass() {
        return (getListThumbnailTransformWidthInClass() * cContext.getResources().getInteger(R.integer.scale_normal_multiple))
                / cContext.getResources().getInteger(R.integer.scale_normal_division);
    }

    public int getListThumbnailStableHeight() {
        return this.listThumbnailStableHeight;
    }

    public int getListThumbnailTransformHeight() {
        return this.listThumbnailTransformHeight;
    }

    /**
     * Head-list widths are the full base or screen width; their heights below apply the same
     * multiple/division ratio as list thumbnails.
     */
    private int getHeadListThumbnailStableWidthInClass() {
        return getDisplayStableWidth();
    }

    private int getHeadListThumbnailTransformWidthInClass() {
        return getDisplayTransformWidth();
    }

    public int getHeadListThumbnailStableWidth() {
        return this.headListThumbnailStableWidth;
    }

    public int getHeadListThumbnailTransformWidth() {
        return this.headListThumbnailTransformWidth;
    }

    private int getHeadListThumbnailStableHeightInClass() {
        return (getHeadListThumbnailStableWidth() * cContext.getResources().getInteger(R.integer.scale_normal_multiple))
                / cContext.getResources().getInteger(R.integer.scale_normal_division);
    }

    private int getHeadListThumbnailTransformHeightInClass() {
        return (getHeadListThumbnailTransformWidth() * cContext.getResources().getInteger(R.integer.scale_normal_multiple))
                / cContext.getResources().getInteger(R.integer.scale_normal_division);
    }

    public int getHeadListThumbnailStableHeight() {
        return this.headListThumbnailStableHeight;
    }

    public int getHeadListThumbnailTransformHeight() {
        return this.headListThumbnailTransformHeight;
    }

    /**
     * 960 * 28 = 26880, and integer division by 100 truncates 268.8 to 268.
     */
    public int getWebViewGalleryWidthHeight() {
        return (stableWidth * 28) / 100;
    }

    /**
     * Resolves the theme's actionBarSize through the ContextManager Context, so init must have
     * run, and returns it divided by the scaled density.
     */
    public static double actionBarSizePixel() {
        TypedArray styledAttributes = ContextManager.getInstance().getContext().getTheme().obtainStyledAttributes(
                new int[]{
                        android.R.attr.actionBarSize
                }
        );
        // Falls back to 0 when the attribute is not set, and the int cast drops any fraction of a
        // pixel.
        int actionBarSizePixel = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray is recycled only after its last read, so the value is copied out first.
        styledAttributes.recycle();

        return pxToDpDouble(actionBarSizePixel);
    }

    /**
     * Divides by the static scaled density: 168 px at 3.0 gives 56.0; before any instance exists
     * the divisor is 0.0, giving Infinity for positive pixels and NaN for 0.
     */
    public static double pxToDpDouble(int pixel) {
        return pixel / getDensityDpi();
    }
}
