/*
 * View holder for unselected categories that gives the adapter its title text view. The
 * constructor reads the user's theme from UserLocal once and picks the border drawable and the
 * plus-sign text color for the gray, pale or default theme. A holder keeps these choices until it
 * is recreated, so a theme change does not restyle holders that already exist.
 */
package m.sanook.com.viewPresenter.customCategoryPage;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import m.sanook.com.R;
import m.sanook.com.databinding.CustomNewCategoryNonSelectItemBinding;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.local.UserLocal;

public class CustomCategoryNonSelectViewHolder extends AbstractDraggableItemViewHolder {


    private final CustomNewCategoryNonSelectItemBinding binding;

    public TextView getTitleView() {
        return binding.categoryTitleTextView;
    }

    public CustomCategoryNonSelectViewHolder(CustomNewCategoryNonSelectItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        String theme = UserLocal.getInstance().getTheme();
        // Any theme value other than the gray or pale constants falls through to the default
        // orange border and colorPrimary.
        if (theme.equals(FeatureModel.GRAY_SCALE)) {
            binding.getRoot().setBackgroundResource(R.drawable.border_orange_gray);
            binding.plusTextView.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimaryGray));
        } else if (theme.equals(FeatureModel.PALE_SCALE)) {
            binding.getRoot().setBackgroundResource(R.drawable.border_orange_pale);
            binding.plusTextView.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimaryPale));
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.border_orange);
            binding.plusTextView.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary));
        }

    }
}
