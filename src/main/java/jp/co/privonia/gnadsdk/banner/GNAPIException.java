package jp.co.privonia.gnadsdk.banner;

/**
 * Failure of the ad API request.
 */
public class GNAPIException extends Exception {

	/**
	 * Carries only a message; no cause is kept with it.
	 */
	public GNAPIException(String message) {
		super(message);
	}
}
