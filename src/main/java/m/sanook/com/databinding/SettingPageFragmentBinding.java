/*
 * Binds the setting_page_fragment layout, a LinearLayout root with an app bar, toolbar, title and
 * settings list, to typed fields. inflate builds the tree from the layout and passes its root to
 * bind. bind resolves five children by id in a fixed order, and all five must be found before the
 * private constructor runs. The first one that is missing makes bind throw a NullPointerException
 * naming its resource id.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import m.sanook.com.R;

public final class SettingPageFragmentBinding implements ViewBinding {
  /**
   * Root of the page, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * List view found by the setting_list id.
   */
  @NonNull
  public final ListView settingList;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private SettingPageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ListView settingList,
      @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.settingList = settingList;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens below with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPageFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups run as appbar, setting_list, titleTextView, toolbar, toolbarLayout. If setting_list
    // and toolbar are both missing, only setting_list is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.setting_list;
      ListView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new SettingPageFragmentBinding((LinearLayout) rootView, appbar, settingList,
          titleTextView, toolbar, toolbarLayout);
    }
    // id holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
