package jp.co.privonia.gnadsdk.banner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One ad of the ad API's answer: its markup and size.
 */
public class GNBanner {

	/** Ad markup (HTML) */
	public final String html;
	public final int width;
	public final int height;

	GNBanner(String html, int width, int height) {
		this.html = html;
		this.width = width;
		this.height = height;
	}

	/**
	 * Replaces the contents of tags with the ads of the answer, a JSON array of ads or a single
	 * ad object ("html", "width", "height"), and returns tags.
	 *
	 * @throws JSONException when the answer is not such JSON
	 */
	public static ArrayList<GNBanner> fromJson(String json, ArrayList<GNBanner> tags) throws JSONException {
		// Trimmed so an array with leading whitespace is still recognised; anything else is parsed
		// as one object.
		String text = json == null ? "" : json.trim();
		JSONArray ads = text.startsWith("[") ? new JSONArray(text) : new JSONArray().put(new JSONObject(text));
		// Cleared after the top-level parse, so malformed JSON leaves tags as they were. An
		// element that is not an object still throws after the clear.
		tags.clear();
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = ads.getJSONObject(i);
			String html = ad.optString("html");
			// Ads without markup are dropped; a missing width or height becomes 0.
			if (html.length() > 0) {
				tags.add(new GNBanner(html, ad.optInt("width"), ad.optInt("height")));
			}
		}
		return tags;
	}
}
