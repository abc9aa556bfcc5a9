package jp.co.privonia.gnadsdk.banner;

/**
 * Ad size in dp; a width of -1 means the full width and a height of -2 the height of the ad.
 */
public class GNAdSize {

	public final int w;
	public final int h;

	private GNAdSize(int w, int h) {
		this.w = w;
		this.h = h;
	}

	/**
	 * Values are not checked; GNAdMediationView treats any negative one as special.
	 */
	public static GNAdSize fromValue(int width, int height) {
		return new GNAdSize(width, height);
	}
}
