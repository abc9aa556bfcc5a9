package jp.co.privonia.gnadsdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that shows GN ads.
 */
public class GNAdView extends FrameLayout {

	/**
	 * Only this constructor exists, so the view cannot be inflated from XML.
	 */
	public GNAdView(Context context) {
		super(context);
	}
}
