/*
 * Binds the activity_setting layout, whose LinearLayout root contains a Toolbar, a ListView, an
 * ImageView, a TextView and a RelativeLayout, each found by id. inflate builds the tree and hands
 * the root to bind. bind looks up the five children in a fixed order and builds the holder only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ListView settingList;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView settingToolbarTitle;

  @NonNull
  public final RelativeLayout toolbarBack;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImageView,
      @NonNull ListView settingList, @NonNull Toolbar settingToolbar,
      @NonNull TextView settingToolbarTitle, @NonNull RelativeLayout toolbarBack) {
    this.rootView = rootView;
    this.leftImageView = leftImageView;
    this.settingList = settingList;
    this.settingToolbar = settingToolbar;
    this.settingToolbarTitle = settingToolbarTitle;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below so bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // For example, with leftImageView and setting_list found but setting_toolbar missing, id is
    // R.id.setting_toolbar at the break and the message names that entry, even if later views are
    // also absent.
    missingId: {
      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.setting_list;
      ListView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.setting_toolbar_title;
      TextView settingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The argument order must follow the
      // constructor's parameter order, and the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, leftImageView, settingList,
          settingToolbar, settingToolbarTitle, toolbarBack);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
