/*
 * Binds the footer_view layout, whose root LinearLayout is the only view it exposes. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind, which checks only for
 * null and casts.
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

public final class FooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so the root, not the parent, reaches bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup runs that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are resolved, so the only other failure is a ClassCastException if the root is not a
    // LinearLayout.
    return new FooterViewBinding((LinearLayout) rootView);
  }
}
