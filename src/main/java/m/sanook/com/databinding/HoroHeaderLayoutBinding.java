/*
 * Binds the horo_header_layout layout: a RelativeLayout root with four LinearLayout children found
 * by id. inflate builds the tree and calls bind. bind searches for parentCat1Layout,
 * parentCat2Layout, parentCat3Layout and parentLayout in that order, stopping at the first one
 * absent and throwing a NullPointerException with its resource name. Only when all four are found
 * is the root cast and the binding built.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class HoroHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout parentCat1Layout;

  @NonNull
  public final LinearLayout parentCat2Layout;

  @NonNull
  public final LinearLayout parentCat3Layout;

  /**
   * Unlike parentLayout in HoroGuessingGameFragmentBinding, this one is found by id below the
   * root, not taken from the root itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private HoroHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout parentCat1Layout, @NonNull LinearLayout parentCat2Layout,
      @NonNull LinearLayout parentCat3Layout, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.parentCat1Layout = parentCat1Layout;
    this.parentCat2Layout = parentCat2Layout;
    this.parentCat3Layout = parentCat3Layout;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoroHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoroHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the layout's root, not parent, is returned; attaching on request
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.horo_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoroHeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.parentCat1Layout;
      // The result is typed by the target variable, so a view with this id that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout parentCat1Layout = ViewBindings.findChildViewById(rootView, id);
      if (parentCat1Layout == null) {
        break missingId;
      }

      id = R.id.parentCat2Layout;
      LinearLayout parentCat2Layout = ViewBindings.findChildViewById(rootView, id);
      if (parentCat2Layout == null) {
        break missingId;
      }

      id = R.id.parentCat3Layout;
      LinearLayout parentCat3Layout = ViewBindings.findChildViewById(rootView, id);
      if (parentCat3Layout == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new HoroHeaderLayoutBinding((RelativeLayout) rootView, parentCat1Layout,
          parentCat2Layout, parentCat3Layout, parentLayout);
    }
    // Example: with the three cat layouts present but no parentLayout, id here is
    // R.id.parentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
