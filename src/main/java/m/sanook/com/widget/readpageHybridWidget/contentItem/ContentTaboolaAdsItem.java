package m.sanook.com.widget.readpageHybridWidget.contentItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import m.sanook.com.databinding.LayoutTaboolaAdsBinding;
import m.sanook.com.widget.ContentArrTaboola;

/**
 * Read page row for the Taboola recommendations of the article at displayURL. The app configures
 * no Taboola publisher, so nothing is fetched into it; its container joins the shared
 * ContentArrTaboola list, as the WebView read page's does.
 */
public class ContentTaboolaAdsItem extends LinearLayout {
    public ContentTaboolaAdsItem(Activity activity, String displayURL) {
        super(activity);
        LayoutTaboolaAdsBinding binding = LayoutTaboolaAdsBinding.inflate(LayoutInflater.from(activity), this, true);
        ContentArrTaboola.getInstance().getContentTaboola().add(binding.taboolaContainer);
    }
}
