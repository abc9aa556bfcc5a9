package jp.co.privonia.gnadsdk.banner;

/**
 * How a touch on the ad opens its click URL.
 */
public enum GNTouchType {
	/** A tap opens the click URL. */
	TAP
}
