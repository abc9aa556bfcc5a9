/*
 * One ad entry from a response: its creative data object plus width, height and a layout string,
 * each set by the parser only when the matching JSON key is present.
 */
package com.beltara.hoood.adex;

public class BeltaraAdexAd {
    /**
     * Stays null when the entry has no md key, so callers must check it before use.
     */
    private BeltaraAdexAdObject mBeltaraAdObject;
    /**
     * Width and height default to zero when absent from the JSON.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private String mLayout = "";

    public BeltaraAdexAdObject getBeltaraAdObject() {
        return mBeltaraAdObject;
    }

    public void setBeltaraAdObject(BeltaraAdexAdObject beltaraAdObject) {
        mBeltaraAdObject = beltaraAdObject;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public String getLayout() {
        return mLayout;
    }

    public void setLayout(String layout) {
        mLayout = layout;
    }

    @Override
    public String toString() {
        return "BeltaraAdexAd{" +
                "mBeltaraAdObject=" + mBeltaraAdObject +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mLayout='" + mLayout + '\'' +
                '}';
    }
}
