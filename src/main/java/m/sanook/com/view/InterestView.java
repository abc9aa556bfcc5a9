/*
 * Inflates the card layout into itself. setInterestView fills in the title, rank and thumbnail,
 * while the show and hide methods decide whether the rank is visible. The rank text is therefore
 * set even on cards that hide it.
 */
package m.sanook.com.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import m.sanook.com.R;
import m.sanook.com.databinding.InterestItemLayoutBinding;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.ContentDataModel;

/**
 * One card of the interest strip: thumbnail, title and, for the top-10 box, its rank.
 */
public class InterestView extends RelativeLayout {
    private InterestItemLayoutBinding binding;

    public InterestView(Context context) {
        super(context);
        initialView();
    }

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    private void initialView() {
        binding = InterestItemLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * index is the card's place in the strip; the rank shown is index + 1.
     */
    public void setInterestView(ContentDataModel model, int index) {
        // The title is parsed as HTML, so its markup and entities render as styled text instead of
        // raw tags.
        binding.titleTextView.setText(Html.fromHtml(model.title));
        binding.numberTextView.setText(String.valueOf(index + 1));
        // The requested size is the view's own screen-width 5:3 size; for example, 1080 by 648 on
        // a screen 1080 px wide.
        ImageLoaderManager.getInstance().loadImage(model.thumbnail, binding.imageView,
                binding.imageView.widthDisplayMetric, binding.imageView.heightDisplayMetric,
                R.color.backgroundGrey);
    }

    public void showNumberTextView() {
        binding.numberTextView.setVisibility(View.VISIBLE);
    }

    public void hideNumberTextView() {
        binding.numberTextView.setVisibility(View.GONE);
    }
}
