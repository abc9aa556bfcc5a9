/*
 * Binds the new_custom_category_activity layout, whose only exposed view is its LinearLayout root,
 * published both through getRoot and as the container field. bind performs no child lookup, so it
 * cannot fail on a missing id. It only rejects a null root.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import m.sanook.com.R;

public final class NewCustomCategoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout container;

  private NewCustomCategoryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCustomCategoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomCategoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.new_custom_category_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustomCategoryActivityBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, and casting null does not fail. Without this check, a
    // null root would yield a binding whose references are all null instead of a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a LinearLayout.
    return new NewCustomCategoryActivityBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
