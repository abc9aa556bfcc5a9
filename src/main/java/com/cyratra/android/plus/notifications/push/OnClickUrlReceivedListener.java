package com.cyratra.android.plus.notifications.push;

/**
 * Called with the url a notification click should open.
 */
public interface OnClickUrlReceivedListener {

    /**
     *
     * @param url string url to open
     */
    void onClickUrlReceived(String url);

}
