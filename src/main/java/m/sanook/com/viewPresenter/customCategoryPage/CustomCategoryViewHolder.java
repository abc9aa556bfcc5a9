/*
 * View holder for selected categories that gives the adapter its title view. The constructor picks
 * the rounded background drawable once from the user's theme in UserLocal: the gray or pale
 * variant, or the default for any other value.
 */
package m.sanook.com.viewPresenter.customCategoryPage;

import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import m.sanook.com.R;
import m.sanook.com.databinding.CustomNewCategoryItemBinding;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.local.UserLocal;

public class CustomCategoryViewHolder extends AbstractDraggableItemViewHolder {

    CustomNewCategoryItemBinding binding;

    public TextView getTitleView() {
        return binding.categoryTitleTextView;
    }


    public CustomCategoryViewHolder(CustomNewCategoryItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;


        String theme = UserLocal.getInstance().getTheme();
        if (theme.equals(FeatureModel.GRAY_SCALE)) {
            binding.getRoot().setBackgroundResource(R.drawable.round_orange_gray);
        } else if (theme.equals(FeatureModel.PALE_SCALE)) {
            binding.getRoot().setBackgroundResource(R.drawable.round_orange_pale);
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.round_orange);
        }
    }
}
