/*
 * Binds the horo_add_user_info_layout layout, whose only bound view is its RelativeLayout root.
 * Inflate creates the root and passes it to bind, which does no child lookups, only a null check
 * and a cast.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class HoroAddUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set by bind to the same object as rootView, so both names reach the root layout.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  private HoroAddUserInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroAddUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroAddUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horo_add_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroAddUserInfoLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than reaching the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException on this cast.
    RelativeLayout parentLayout = (RelativeLayout) rootView;

    return new HoroAddUserInfoLayoutBinding((RelativeLayout) rootView, parentLayout);
  }
}
