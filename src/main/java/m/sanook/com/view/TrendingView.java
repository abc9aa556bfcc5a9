/*
 * Trending strip label that inflates its item layout into itself when built; setTrending shows the
 * model's trending text and keeps the model in a public field for click handlers.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import m.sanook.com.databinding.TrendingItemLayoutBinding;
import m.sanook.com.model.TrendingSearchModel;

/**
 * One label of the trending strip; it keeps the model it shows for the click handler.
 */
public class TrendingView extends RelativeLayout {
    public TrendingSearchModel trendingSearchModel;
    private TrendingItemLayoutBinding binding;

    public TrendingView(Context context) {
        super(context);
        initialView();
    }

    public TrendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    private void initialView() {
        // Attached to this view at construction, so the binding exists before any setTrending
        // call.
        binding = TrendingItemLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setTrending(TrendingSearchModel model) {
        trendingSearchModel = model;
        binding.trendingTextView.setText(model.getMTrending());
    }
}
