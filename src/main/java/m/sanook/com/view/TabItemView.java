/*
 * A tab header view that inflates one of two layouts: the badge layout when the model is a
 * CategoryCampaignModel, and the plain layout otherwise. Only one of the two bindings is ever set,
 * so setTitle and setIcon write to whichever one exists. setTitle picks the text colour list from
 * the theme stored in UserLocal.
 */
package m.sanook.com.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import m.sanook.com.R;
import m.sanook.com.databinding.TabTitleBadgeLayoutBinding;
import m.sanook.com.databinding.TabTitleLayoutBinding;
import m.sanook.com.model.BaseCategoryModel;
import m.sanook.com.model.CategoryCampaignModel;
import m.sanook.com.model.local.UserLocal;

public class TabItemView extends LinearLayout {

    private TabTitleLayoutBinding binding;
    private TabTitleBadgeLayoutBinding badgeBinding;

    /**
     * Only the model constructor sets this; the attribute constructors leave it null, so those
     * always get the plain layout.
     */
    BaseCategoryModel baseCategoryModel;

    public TabItemView(Context context, BaseCategoryModel baseCategoryModel) {
        super(context);
        // Must be assigned before initialView, which checks its type to pick the layout.
        this.baseCategoryModel = baseCategoryModel;
        initialView();
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialView();
    }

    private void initialView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (baseCategoryModel instanceof CategoryCampaignModel) {
            badgeBinding = TabTitleBadgeLayoutBinding.inflate(inflater, this, true);
        } else {
            binding = TabTitleLayoutBinding.inflate(inflater, this, true);
        }
    }

    public void setTitle(String title) {
        ColorStateList colorStateList;
        // Any theme value other than light or dark falls back to the light colour list.
        if (UserLocal.getInstance().getThemeColor() == UserLocal.LIGHT_THEME) {
            colorStateList = getResources().getColorStateList(R.color.tab_title_textview);
        } else if (UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME) {
            colorStateList = getResources().getColorStateList(R.color.tab_dark_title_textview);
        } else {
            colorStateList = getResources().getColorStateList(R.color.tab_title_textview);
        }

        if (binding != null) {
            binding.customTextSubmenu.setTextColor(colorStateList);
            binding.customTextSubmenu.setText(title);
        } else if (badgeBinding != null) {
            badgeBinding.customTextSubmenu.setTextColor(colorStateList);
            badgeBinding.customTextSubmenu.setText(title);
        }

        // Each call replaces the layout params with full width and content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int drawableResId) {
        if (binding != null) {
            binding.iconImageView.setImageResource(drawableResId);
            // No method in this class hides the icon again once it is shown.
            binding.iconImageView.setVisibility(VISIBLE);
        } else if (badgeBinding != null) {
            badgeBinding.iconImageView.setImageResource(drawableResId);
            badgeBinding.iconImageView.setVisibility(VISIBLE);
        }
    }
}
