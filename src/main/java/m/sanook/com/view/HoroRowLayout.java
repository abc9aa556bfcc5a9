/*
 * Inflates a row layout into itself. For each model passed to addHoroView, it creates a HoroView,
 * binds the model's display name and image, appends it to the row's root and records it in
 * childViews. getChildViews hands out that same list, so the views and their models stay in the
 * order of the lists given.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.databinding.HoroLayoutBinding;
import m.sanook.com.databinding.HoroRowLayoutBinding;
import m.sanook.com.manager.ImageLoaderManager;
import m.sanook.com.model.HoroCategoryModel;

/**
 * One row of up to three horoscope items. childViews holds the item views in order, each with
 * the model it shows.
 */
public class HoroRowLayout extends LinearLayout {
    private HoroRowLayoutBinding binding;
    private final List<HoroView> childViews = new ArrayList<>();

    public HoroRowLayout(Context context) {
        super(context);
        initialView();
    }

    public HoroRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    private void initialView() {
        binding = HoroRowLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Each call appends and nothing is cleared. Two calls with two lists put both sets of items in
     * this one row, one after the other. No count is checked, so the caller decides how many items
     * a row holds.
     */
    public void addHoroView(ArrayList<HoroCategoryModel> list) {
        for (HoroCategoryModel model : list) {
            HoroView horoView = new HoroView(getContext());
            horoView.setHoroCategoryModel(model);
            binding.getRoot().addView(horoView);
            childViews.add(horoView);
        }
    }

    public List<HoroView> getChildViews() {
        // The returned list is the field itself, not a copy, so a change to it changes what later
        // callers see.
        return childViews;
    }

    /**
     * One horoscope item: its icon and name.
     */
    public static class HoroView extends RelativeLayout {
        /**
         * Public so code holding a HoroView from getChildViews can read which model it shows.
         */
        public HoroCategoryModel mHoroCategoryModel;
        private final HoroLayoutBinding binding;

        public HoroView(Context context) {
            super(context);
            binding = HoroLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        }

        void setHoroCategoryModel(HoroCategoryModel model) {
            mHoroCategoryModel = model;
            binding.horoTextView.setText(model.getCatNameDisplay());
            ImageLoaderManager.getInstance().load(model.getImageDisplay(), binding.horoImageView);
        }
    }
}
