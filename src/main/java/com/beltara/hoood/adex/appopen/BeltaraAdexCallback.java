/*
 * Optional callbacks with empty defaults, so subclasses override only what they need.
 */
package com.beltara.hoood.adex.appopen;

public abstract class BeltaraAdexCallback {

    public void onAdDismissedFullScreenContent() {}

    public void onAdClicked() {}

}
