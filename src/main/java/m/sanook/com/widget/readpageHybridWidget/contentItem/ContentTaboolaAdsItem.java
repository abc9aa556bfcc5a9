package m.sanook.com.widget.readpageHybridWidget.contentItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyratra.androidinternal.TaboolaWidget;

import m.sanook.com.R;
import m.sanook.com.databinding.LayoutTaboolaAdsBinding;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.widget.ContentArrTaboola;

/**
 * Read page row for the Taboola recommendations of the article at displayURL: the widget is
 * created with the app's publisher, mode (dark with theme colour 1) and placement and fetched into
 * the container, which joins the shared ContentArrTaboola list, as the WebView read page's does.
 */
public class ContentTaboolaAdsItem extends LinearLayout {
    public ContentTaboolaAdsItem(Activity activity, String displayURL) {
        super(activity);
        LayoutTaboolaAdsBinding binding = LayoutTaboolaAdsBinding.inflate(LayoutInflater.from(activity), this, true);
        // The container is registered in the shared list before the widget exists. The list
        // therefore holds every row, even one whose fetch fails.
        ContentArrTaboola.getInstance().getContentTaboola().add(binding.taboolaContainer);
        TaboolaWidget taboolaWidget = new TaboolaWidget(activity);
        binding.taboolaContainer.addView(taboolaWidget);
        // The mode follows the theme at construction time; switching theme later does not change a
        // row already built.
        taboolaWidget.setPublisher(activity.getString(R.string.setting_publisher_id))
                .setMode(activity.getString(UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME ? R.string.taboola_dark_mode : R.string.taboola_mode))
                .setPlacement(activity.getString(R.string.txt_content_taboola))
                .setPageType("article")
                .setPageUrl(displayURL)
                .fetchContent();
    }
}
