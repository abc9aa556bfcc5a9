package com.cyratra.androidinternal.listeners;

/**
 * Callbacks a mediated ad uses to report its lifecycle to the hosting container.
 */
public interface MediationEventListener {

    void onAdClicked();                                 // Called when a user has clicked on the mediated ad.
    void onAdClosed();                                  // Called when an ad is closed.
    /**
     * The failure reason arrives as a plain string rather than an error object.
     */
    void onAdFailedToLoad(String adError);              // Called when an ad is failed to load into the Taboola container.
    void onAdLeftApplication();                         // Called when user will leave the mediated ad and return to an application.
    void onAdLoaded();                                  // Called when an ad is loaded into the Taboola container.
    void onAdOpened();                                  // Called when an ad is opened.
}
