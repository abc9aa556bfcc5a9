/*
 * Mutable holder for one ad's creative content: image, click url, three tracker url lists and
 * display strings such as title, rating, price and call to action. BeltaraAdexParser fills it
 * field by field from an md object, and every field starts as an empty string or empty list, so
 * absent keys read as empty rather than null. The url setter is the only one that transforms its
 * input, substituting the ${l2} placeholder.
 */
package com.beltara.hoood.adex;

import java.util.ArrayList;

public class BeltaraAdexAdObject {
    private String mImage = "";
    private String mUrl = "";
    /**
     * Tracker lists are replaced wholesale by their setters, not appended to; the parser has
     * already applied the ${l2} substitution to each entry.
     */
    private ArrayList<String> mCpvTrackers = new ArrayList<>(0);
    private ArrayList<String> mCpcTrackers = new ArrayList<>(0);
    private ArrayList<String> mCpmTrackers = new ArrayList<>(0);
    private String mTitle = "";
    private String mRating = "";
    private String mLikes = "";
    private String mDownloads = "";
    private String mPrice = "";
    private String mSalePrice = "";
    private String mPhone = "";
    private String mAddress = "";
    private String mDisplayUrl = "";
    private String mCallToAction = "";

    /**
     * Gives each tracker kind a fixed int code, CPV 0, CPC 1, CPM 2, matching the three tracker
     * list fields.
     */
    public enum TrackerType {
        CPV(0), CPC(1), CPM(2);

        private final int tracker;

        TrackerType(int tracker) {
            this.tracker = tracker;
        }
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Replaces every occurrence of ${l2} in url with l2, e.g. url a?id=${l2} with l2 7 becomes
     * a?id=7; a url without the placeholder is stored unchanged. Both arguments must be non-null,
     * since String.replace throws NullPointerException on a null receiver or replacement.
     */
    public void setUrl(String url, String l2) {
        mUrl = url.replace("${l2}", l2);
    }

    public ArrayList<String> getCpvTrackers() {
        return mCpvTrackers;
    }

    public void setCpvTrackers(ArrayList<String> cpvTrackers) {
        mCpvTrackers = cpvTrackers;
    }

    public ArrayList<String> getCpcTrackers() {
        return mCpcTrackers;
    }

    public void setCpcTrackers(ArrayList<String> cpcTrackers) {
        mCpcTrackers = cpcTrackers;
    }

    public ArrayList<String> getCpmTrackers() {
        return mCpmTrackers;
    }

    public void setCpmTrackers(ArrayList<String> cpmTrackers) {
        mCpmTrackers = cpmTrackers;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getRating() {
        return mRating;
    }

    public void setRating(String rating) {
        mRating = rating;
    }

    public String getLikes() {
        return mLikes;
    }

    public void setLikes(String likes) {
        mLikes = likes;
    }

    public String getDownloads() {
        return mDownloads;
    }

    public void setDownloads(String downloads) {
        mDownloads = downloads;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getSalePrice() {
        return mSalePrice;
    }

    public void setSalePrice(String salePrice) {
        mSalePrice = salePrice;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getDisplayUrl() {
        return mDisplayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        mDisplayUrl = displayUrl;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public void setCallToAction(String callToAction) {
        mCallToAction = callToAction;
    }

    /**
     * Prints only image, url and the tracker lists; the display strings are left out.
     */
    @Override
    public String toString() {
        return "BeltaraAdexAdObject{" +
                ", mImage='" + mImage + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mCpvTrackers=" + mCpvTrackers +
                ", mCpcTrackers=" + mCpcTrackers +
                ", mCpmTrackers=" + mCpmTrackers +
                '}';
    }
}
